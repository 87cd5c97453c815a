/*
 * Read-only wrapper around a list of donated material entries. Each MaterialsBean holds goods,
 * donor, value, beneficiary, donor time and a count, all as strings.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class SupportMaterialBean {

    /**
     * Null unless filled; check it before iterating.
     */
    private List<MaterialsBean> materials;

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public static class MaterialsBean {
        private String goods;
        private String donor;
        /**
         * value and nums are text, so any totals need parsing by the caller first.
         */
        private String value;
        private String beneficiary;
        private String donorTime;
        private String nums;

        public String getGoods() {
            return goods;
        }

        public String getDonor() {
            return donor;
        }

        public String getValue() {
            return value;
        }

        public String getBeneficiary() {
            return beneficiary;
        }

        public String getDonorTime() {
            return donorTime;
        }

        public String getNums() {
            return nums;
        }
    }
}
