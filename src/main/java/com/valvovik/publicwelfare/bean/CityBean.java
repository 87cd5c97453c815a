/*
 * Province id and name. Only the name has a setter, so code can rename the province but cannot
 * change its id.
 */
package com.valvovik.publicwelfare.bean;

public class CityBean {

    private String provinceId;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
