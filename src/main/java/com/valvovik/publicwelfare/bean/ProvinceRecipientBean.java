/*
 * Province name with its count of students, the count kept as a string; read-only.
 */
package com.valvovik.publicwelfare.bean;

public class ProvinceRecipientBean {

    private String provinceName;
    private String studentNum;

    public String getProvinceName() {
        return provinceName;
    }

    public String getStudentNum() {
        return studentNum;
    }
}
