/*
 * Groups a count, a title and an id with one article entity and two lists, of LovePhotoBean and
 * TravelBean items. They are plain fields, read and written only through getters and setters, and
 * nothing is computed or checked.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class TravelCenterBean {

    /**
     * This is a primitive int, so it reads 0 until set, while the reference fields stay null until
     * set.
     */
    private int travelConunt;
    private String travelTitle;
    private String travelId;
    private ArticleListEntity articel;
    private List<LovePhotoBean> photoList;
    private List<TravelBean> travelList;

    public int getTravelConunt() {
        return travelConunt;
    }

    public void setTravelConunt(int travelConunt) {
        this.travelConunt = travelConunt;
    }

    public String getTravelTitle() {
        return travelTitle;
    }

    public void setTravelTitle(String travelTitle) {
        this.travelTitle = travelTitle;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public List<LovePhotoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<LovePhotoBean> photoList) {
        this.photoList = photoList;
    }

    public ArticleListEntity getArticel() {
        return articel;
    }

    public void setArticel(ArticleListEntity articel) {
        this.articel = articel;
    }

    public List<TravelBean> getTravelList() {
        return travelList;
    }

    public void setTravelList(List<TravelBean> travelList) {
        this.travelList = travelList;
    }


}
