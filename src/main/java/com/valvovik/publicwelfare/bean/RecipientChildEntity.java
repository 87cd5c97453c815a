/*
 * Read-only profile of a helped child: personal data, province and city, support status and time,
 * school, description, images, and two lists of linked content made of ArticleEntity and
 * RecipientArticleOrDynamicBean items. No field has a setter or constructor, so values can only be
 * set through reflection, and they stay as loaded.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

/**
 * A helped child. The "recipinet" spelling of the id is the JSON name and is kept as is.
 */
public class RecipientChildEntity {

    private int recipinetId;
    private String name;
    /**
     * An int code whose values this class does not define; an unset field reads 0.
     */
    private int sex;
    private String nation;
    private String correctAge;
    private String provinceName;
    private String cityName;
    private String economyStatus;
    /**
     * ageStatus and fundStatus are int codes with no meaning given here; a field never filled
     * reads 0, so 0 cannot be told apart from missing.
     */
    private int ageStatus;
    private int fundStatus;
    /**
     * supportTime and supportMonth are text, so any sum or comparison needs parsing by the caller.
     */
    private String supportTime;
    private String supportMonth;
    private String title;
    private String releaseTime;
    /**
     * List fields are null unless filled; check them before iterating.
     */
    private List<ArticleEntity> articleList;
    private String school;
    private String describe;
    private List<String> imgList;
    private List<RecipientArticleOrDynamicBean> dynamicList;

    public int getRecipinetId() {
        return recipinetId;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getCorrectAge() {
        return correctAge;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEconomyStatus() {
        return economyStatus;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public int getFundStatus() {
        return fundStatus;
    }

    public String getSupportTime() {
        return supportTime;
    }

    public String getSupportMonth() {
        return supportMonth;
    }

    public String getTitle() {
        return title;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public List<ArticleEntity> getArticleList() {
        return articleList;
    }

    public String getSchool() {
        return school;
    }

    public String getDescribe() {
        return describe;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public List<RecipientArticleOrDynamicBean> getDynamicList() {
        return dynamicList;
    }
}
