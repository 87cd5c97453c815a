/*
 * Describes one image or video file by its path, name, size, thumbnail, modify time and duration,
 * and derives its parent directory from the path. Sorting puts the newest modify time first.
 * Equality and hashing both depend only on the path, so two entries for the same file collapse
 * into one in hash-based sets.
 */
package com.valvovik.publicwelfare.util;

import java.io.File;
import java.io.Serializable;

public class Media implements Serializable, Comparable<Media> {

    private MediaType mediaType;

    private int id;
    private String data;//图片或视频的路径
    private String name;//图片或视频的名称
    private String parent;//父目录路径

    private int width;//图片宽度
    private int height;//图片高度

    private String thumbPath;
    private int modifyTime;//时间
    private long duration;//时长(仅视频)

    public Media(MediaType mediaType, int id, String data, String name, int width, int height, String thumbPath, int modifyTime, long duration) {
        this.mediaType = mediaType;
        this.id = id;
        this.data = data;
        this.name = name;
        this.width = width;
        this.height = height;
        // The parent is everything before the last separator, so "/sdcard/DCIM/a.jpg" gives
        // "/sdcard/DCIM". A path without a separator makes lastIndexOf return -1 and substring
        // throw, and a null path throws as well.
        this.parent = data.substring(0, data.lastIndexOf(File.separator));
        this.thumbPath = thumbPath;
        this.modifyTime = modifyTime;
        this.duration = duration;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getModifyTime() {
        return modifyTime;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int compareTo(Media another) {
        // Sorts in descending order. With this at 200 and another at 100 the result is -100, so
        // this sorts first.
        return another.modifyTime - this.modifyTime;
    }

    /**
     * 按路径判断是否相等
     *
     * @param o {@link Object}
     * @return true/false
     */
    @Override
    public boolean equals(Object o) {

        if (null == o) {
            return false;
        }

        // A null path never equals anything, not even another Media whose path is also null.
        if ((o instanceof Media) && data != null) {
            return data.equals(((Media) o).data);
        }

        return false;

    }

    /**
     * Follows equals: equal paths give equal hash codes.
     */
    @Override
    public int hashCode() {
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        return "Media{" +
                "id=" + id +
                ", data='" + data + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
