/*
 * Holds one day's entry as two Strings, sevenDay and sevenDayFormat, plus an int isSeven that
 * defaults to 0.
 */
package com.valvovik.publicwelfare.bean;

public class StepDayStatusBean {

    private String sevenDay;
    private String sevenDayFormat;

    /**
     * Any int is accepted, and the class does not restrict isSeven to 0 and 1.
     */
    private int isSeven;

    public String getSevenDay() {
        return sevenDay;
    }

    public void setSevenDay(String sevenDay) {
        this.sevenDay = sevenDay;
    }

    public String getSevenDayFormat() {
        return sevenDayFormat;
    }

    public void setSevenDayFormat(String sevenDayFormat) {
        this.sevenDayFormat = sevenDayFormat;
    }

    public int getIsSeven() {
        return isSeven;
    }

    public void setIsSeven(int isSeven) {
        this.isSeven = isSeven;
    }
}
