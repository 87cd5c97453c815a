/*
 * Serializable pair of image addresses, one for the thumbnail and one for the full image, each
 * read and written only through its own getter and setter.
 */
package com.valvovik.publicwelfare.image.bean;

import java.io.Serializable;

/**
 * 大图预览的一张图片：缩略图与原图的地址。
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;// 缩略图
    private String originUrl;// 原图

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
