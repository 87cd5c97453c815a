/*
 * Stores material quantities by category (clothing, oilGrain, schoolSupplies, schoolUniform) plus
 * a total, an id and create and update times, all as Strings. Each accessor reads or writes one
 * field.
 */
package com.valvovik.publicwelfare.bean;

public class MaterialEntity {

    private String clothing;
    /**
     * The times are Strings in whatever format the caller supplies. Comparing them as text orders
     * them correctly only if they share one fixed-width format.
     */
    private String createTime;
    private String id;
    private String oilGrain;
    private String schoolSupplies;
    private String schoolUniform;
    /**
     * totalMaterial is stored on its own and not computed from the category fields. It can differ
     * from their sum unless the setter is given a matching value.
     */
    private String totalMaterial;
    private String updateTime;

    public String getClothing() {
        return clothing;
    }

    public void setClothing(String clothing) {
        this.clothing = clothing;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOilGrain() {
        return oilGrain;
    }

    public void setOilGrain(String oilGrain) {
        this.oilGrain = oilGrain;
    }

    public String getSchoolSupplies() {
        return schoolSupplies;
    }

    public void setSchoolSupplies(String schoolSupplies) {
        this.schoolSupplies = schoolSupplies;
    }

    public String getSchoolUniform() {
        return schoolUniform;
    }

    public void setSchoolUniform(String schoolUniform) {
        this.schoolUniform = schoolUniform;
    }

    public String getTotalMaterial() {
        return totalMaterial;
    }

    public void setTotalMaterial(String totalMaterial) {
        this.totalMaterial = totalMaterial;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
