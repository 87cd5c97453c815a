package com.valvovik.publicwelfare.bean;

/**
 * showType 2 shows the video; jumpType 1 opens url in a web page, 2 opens the article businessId.
 */
public class BannerEntity {

    private int showType;
    private VideoBean video;
    private String imgUrl;
    private int jumpType;
    private String url;
    private String name;
    private String businessId;

    public int getShowType() {
        return showType;
    }

    public VideoBean getVideo() {
        return video;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getBusinessId() {
        return businessId;
    }
}
