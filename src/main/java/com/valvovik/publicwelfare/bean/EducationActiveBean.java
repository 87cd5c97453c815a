/*
 * Gathers one teaching entry: a title, introduction, id and count string, plus lists of videos,
 * photos and related teach entries and a nested ArticleListEntity. The getters return the stored
 * references, so a caller that changes a returned list changes the bean's content too.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class EducationActiveBean {

    /**
     * teachConunt is a String and must be parsed before it is used as a number.
     */
    private String teachConunt;
    private String teachTitle;
    private String introduction;
    private String teachId;
    /**
     * The three lists and articel stay null until set. Code that reads them must handle null as
     * well as an empty list.
     */
    private List<VideoBean> videoList;
    private List<LovePhotoBean> photoList;
    private List<EducationBean> teachList;
    private ArticleListEntity articel;

    public String getTeachConunt() {
        return teachConunt;
    }

    public void setTeachConunt(String teachConunt) {
        this.teachConunt = teachConunt;
    }

    public String getTeachTitle() {
        return teachTitle;
    }

    public void setTeachTitle(String teachTitle) {
        this.teachTitle = teachTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTeachId() {
        return teachId;
    }

    public void setTeachId(String teachId) {
        this.teachId = teachId;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public List<LovePhotoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<LovePhotoBean> photoList) {
        this.photoList = photoList;
    }

    public List<EducationBean> getTeachList() {
        return teachList;
    }

    public void setTeachList(List<EducationBean> teachList) {
        this.teachList = teachList;
    }

    public ArticleListEntity getArticel() {
        return articel;
    }

    public void setArticel(ArticleListEntity articel) {
        this.articel = articel;
    }
}
