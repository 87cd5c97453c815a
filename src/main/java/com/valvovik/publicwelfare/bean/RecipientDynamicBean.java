/*
 * Read-only update post with a title, release time, text, image URLs and a VideoBean.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class RecipientDynamicBean {

    private String title;
    private String releaseTime;
    private String content;
    private List<String> imgList;
    /**
     * Null unless filled, so check it before reading the video's fields.
     */
    private VideoBean video;

    public String getTitle() {
        return title;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public VideoBean getVideo() {
        return video;
    }
}
