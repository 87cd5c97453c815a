/*
 * Holds one String value, allThumbNum, behind a plain getter and setter.
 */
package com.valvovik.publicwelfare.bean;

public class ThumbBean {

    private String allThumbNum;

    public String getAllThumbNum() {
        return allThumbNum;
    }

    public void setAllThumbNum(String allThumbNum) {
        this.allThumbNum = allThumbNum;
    }
}
