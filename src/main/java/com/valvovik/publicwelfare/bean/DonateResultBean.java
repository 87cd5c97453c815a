/*
 * Carries project and progress figures as a mutable holder: project id, name and image URL, day
 * counts, run counts and two amounts. Each accessor reads or writes one field, and no value is
 * computed from another.
 */
package com.valvovik.publicwelfare.bean;

public class DonateResultBean {

    /**
     * The amounts are float, which holds about seven significant decimal digits, so large or
     * finely divided sums are rounded. Both start at 0.0f.
     */
    private float alreadyConvertAmount;
    private int alreadyDays;
    /**
     * alreadyRunNum is an int, while alreadyProjectRunNum and nowAlreadyRunNum are Strings. Run
     * counts therefore come in two forms, and the String ones must be parsed before any
     * arithmetic.
     */
    private int alreadyRunNum;
    private String imgUrl;
    /**
     * needDay and alreadyDays are independent ints, and nothing in this class ties one to the
     * other.
     */
    private int needDay;
    private String projectId;
    private String projectName;

    private String alreadyProjectRunNum;
    private float nowAlreadyConvertAmount;
    private String nowAlreadyRunNum;


    public String getNowAlreadyRunNum() {
        return nowAlreadyRunNum;
    }

    public void setNowAlreadyRunNum(String nowAlreadyRunNum) {
        this.nowAlreadyRunNum = nowAlreadyRunNum;
    }

    public float getNowAlreadyConvertAmount() {
        return nowAlreadyConvertAmount;
    }

    public void setNowAlreadyConvertAmount(float nowAlreadyConvertAmount) {
        this.nowAlreadyConvertAmount = nowAlreadyConvertAmount;
    }


    public String getAlreadyProjectRunNum() {
        return alreadyProjectRunNum;
    }

    public void setAlreadyProjectRunNum(String alreadyProjectRunNum) {
        this.alreadyProjectRunNum = alreadyProjectRunNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getNeedDay() {
        return needDay;
    }

    public void setNeedDay(int needDay) {
        this.needDay = needDay;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAlreadyRunNum() {
        return alreadyRunNum;
    }

    public void setAlreadyRunNum(int alreadyRunNum) {
        this.alreadyRunNum = alreadyRunNum;
    }

    public int getAlreadyDays() {
        return alreadyDays;
    }

    public void setAlreadyDays(int alreadyDays) {
        this.alreadyDays = alreadyDays;
    }

    public float getAlreadyConvertAmount() {
        return alreadyConvertAmount;
    }

    public void setAlreadyConvertAmount(float alreadyConvertAmount) {
        this.alreadyConvertAmount = alreadyConvertAmount;
    }
}
