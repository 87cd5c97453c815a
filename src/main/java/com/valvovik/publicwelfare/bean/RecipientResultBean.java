/*
 * Holds a total money string, a total count and a list of RecipientChildEntity items. totalNum is
 * a separate field and is not the list's size.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class RecipientResultBean {

    /**
     * A fresh instance reports "0元" instead of null. Passing null to the setter replaces that
     * default with null.
     */
    private String studentTotalMoney = "0元";
    private int totalNum;
    private List<RecipientChildEntity> recipientOutInfoDtoList;

    public String getStudentTotalMoney() {
        return studentTotalMoney;
    }

    public void setStudentTotalMoney(String studentTotalMoney) {
        this.studentTotalMoney = studentTotalMoney;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<RecipientChildEntity> getRecipientOutInfoDtoList() {
        return recipientOutInfoDtoList;
    }

    public void setRecipientOutInfoDtoList(List<RecipientChildEntity> recipientOutInfoDtoList) {
        this.recipientOutInfoDtoList = recipientOutInfoDtoList;
    }
}
