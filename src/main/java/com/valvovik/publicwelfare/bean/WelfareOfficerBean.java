/*
 * Pairs an int officer count with a list of WelfareOfficerEntity. The two are set independently,
 * so nothing keeps officerNumber equal to the list's size.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class WelfareOfficerBean {


    private int officerNumber;

    private List<WelfareOfficerEntity> list;

    public int getOfficerNumber() {
        return officerNumber;
    }

    public void setOfficerNumber(int officerNumber) {
        this.officerNumber = officerNumber;
    }

    public List<WelfareOfficerEntity> getList() {
        return list;
    }

    public void setList(List<WelfareOfficerEntity> list) {
        this.list = list;
    }


}
