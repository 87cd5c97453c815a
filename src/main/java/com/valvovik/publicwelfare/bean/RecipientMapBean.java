/*
 * Holds counts of cities, provinces, travels and students together with a list of
 * ProvinceRecipientBean entries. The counts are independent ints, not computed from the list, so
 * they can disagree with its size or contents.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class RecipientMapBean {

    private int cityNum;
    private int provinceNum;
    /**
     * The list is stored and returned by reference and is null until set.
     */
    private List<ProvinceRecipientBean> recipientTotalList;
    private int travelNum;
    private int studentNum;


    public List<ProvinceRecipientBean> getRecipientTotalList() {
        return recipientTotalList;
    }

    public void setRecipientTotalList(List<ProvinceRecipientBean> recipientTotalList) {
        this.recipientTotalList = recipientTotalList;
    }

    public int getTravelNum() {
        return travelNum;
    }

    public void setTravelNum(int travelNum) {
        this.travelNum = travelNum;
    }

    public int getProvinceNum() {
        return provinceNum;
    }

    public void setProvinceNum(int provinceNum) {
        this.provinceNum = provinceNum;
    }

    public int getCityNum() {
        return cityNum;
    }

    public void setCityNum(int cityNum) {
        this.cityNum = cityNum;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }
}
