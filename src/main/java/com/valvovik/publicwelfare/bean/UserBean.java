/*
 * User profile. id and phone are read-only, while userName, userImg, sex and provinceName have
 * setters, so those four can change after the object is filled.
 */
package com.valvovik.publicwelfare.bean;

public class UserBean {

    private String id;
    private String phone;
    private String userName;
    private String userImg;
    /**
     * An int code whose values the class does not define; an unset field reads 0.
     */
    private int sex;
    private String provinceName;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters change only this object; nothing here passes the change on.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
