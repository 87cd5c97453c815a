/*
 * Carries fund, material and officer data plus a list of organization entries as a Serializable
 * value object. Every member is a field with a plain getter and setter and no logic, and each
 * setter stores the reference it is given. Serializing a whole WelfareArtBean also writes its
 * lists and their elements. It fails with NotSerializableException if any WelfareOfficerEntity or
 * list object in it is not itself Serializable.
 */
package com.valvovik.publicwelfare.bean;

import java.io.Serializable;
import java.util.List;

public class WelfareArtBean implements Serializable {


    /**
     * This is kept as an int rather than a boolean, so any value can be stored, and the bean gives
     * no values a meaning.
     */
    private int isShowExternalOfficer;
    /**
     * This list is separate from officerList below. Both hold WelfareOfficerEntity items, and the
     * bean never merges or copies between them.
     */
    private List<WelfareOfficerEntity> externalOfficerList;

    /**
     * This is a boxed Double, so unlike the int fields it stays null when never set. A caller that
     * unboxes getFund() to a double would then throw NullPointerException.
     */
    private Double fund;
    private String fundDetail;
    /**
     * This value is held as text, not a number, so the bean does no parsing or range check on it.
     * The same holds for recipienNum and materialWeight.
     */
    private String materialMoney;
    private String recipienNum;
    private String materialWeight;

    private List<WelfareOfficerEntity> officerList;

    private List<TbOrganizationDtoListBean> tbOrganizationDtoList;

    public int getIsShowExternalOfficer() {
        return isShowExternalOfficer;
    }

    public void setIsShowExternalOfficer(int isShowExternalOfficer) {
        this.isShowExternalOfficer = isShowExternalOfficer;
    }

    public List<WelfareOfficerEntity> getExternalOfficerList() {
        return externalOfficerList;
    }

    public void setExternalOfficerList(List<WelfareOfficerEntity> externalOfficerList) {
        this.externalOfficerList = externalOfficerList;
    }

    public Double getFund() {
        return fund;
    }

    public void setFund(Double fund) {
        this.fund = fund;
    }

    public String getFundDetail() {
        return fundDetail;
    }

    public void setFundDetail(String fundDetail) {
        this.fundDetail = fundDetail;
    }

    public String getMaterialMoney() {
        return materialMoney;
    }

    public void setMaterialMoney(String materialMoney) {
        this.materialMoney = materialMoney;
    }

    public String getRecipienNum() {
        return recipienNum;
    }

    public void setRecipienNum(String recipienNum) {
        this.recipienNum = recipienNum;
    }

    public String getMaterialWeight() {
        return materialWeight;
    }

    public void setMaterialWeight(String materialWeight) {
        this.materialWeight = materialWeight;
    }

    public List<WelfareOfficerEntity> getOfficerList() {
        return officerList;
    }

    public void setOfficerList(List<WelfareOfficerEntity> officerList) {
        this.officerList = officerList;
    }

    public List<TbOrganizationDtoListBean> getTbOrganizationDtoList() {
        return tbOrganizationDtoList;
    }

    public void setTbOrganizationDtoList(List<TbOrganizationDtoListBean> tbOrganizationDtoList) {
        this.tbOrganizationDtoList = tbOrganizationDtoList;
    }

    /**
     * This is a static nested class, so it can be built, for example by a JSON parser, without an
     * outer WelfareArtBean instance. It is Serializable, as the WelfareArtBean that holds it is.
     */
    public static class TbOrganizationDtoListBean implements Serializable {
        private String contact;
        private String fullName;
        private String joinTime;
        private String logo;
        private String name;
        private String organizationDetail;
        /**
         * This is the only primitive field in the nested class, so it reads 0 when never set,
         * while the String fields read null.
         */
        private int organizationId;
        private String slogon;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrganizationDetail() {
            return organizationDetail;
        }

        public void setOrganizationDetail(String organizationDetail) {
            this.organizationDetail = organizationDetail;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public String getSlogon() {
            return slogon;
        }

        public void setSlogon(String slogon) {
            this.slogon = slogon;
        }
    }
}
