/*
 * Read-only album entry: its name, the URLs of its first photo, its province and city, a photo
 * count and the list of PhotoBean items.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class LovePhotoBean {

    private String photoName;
    private String firstPhotoUrl;
    private String firstCurtailUrl;
    private String provinceName;
    private String cityName;
    /**
     * The count is held as text, apart from photoList, so nothing here checks that the two agree.
     */
    private String photoNum;
    private List<PhotoBean> photoList;

    public String getPhotoName() {
        return photoName;
    }

    public String getFirstPhotoUrl() {
        return firstPhotoUrl;
    }

    public String getFirstCurtailUrl() {
        return firstCurtailUrl;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    /**
     * Null unless filled; check it before iterating.
     */
    public List<PhotoBean> getPhotoList() {
        return photoList;
    }
}
