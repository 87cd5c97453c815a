/*
 * Read-only video description: ids, a name and text, the video and frame URLs, times and duration
 * as strings, pixel width and height as ints, and size as a string.
 */
package com.valvovik.publicwelfare.bean;

public class VideoBean {

    private String videoId;
    private String attachId;
    private String attachName;
    private String describe;
    private String url;
    private String frameUrl;
    /**
     * times, duration and size are text; the class does not parse them.
     */
    private String times;
    private String duration;
    /**
     * Width and height read 0 when never filled, so guard any ratio against a zero divisor; for
     * example, 1280 / 0 on ints throws ArithmeticException.
     */
    private int width;
    private int height;
    private String size;

    public String getVideoId() {
        return videoId;
    }

    public String getAttachId() {
        return attachId;
    }

    public String getAttachName() {
        return attachName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrl() {
        return url;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public String getTimes() {
        return times;
    }

    public String getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSize() {
        return size;
    }
}
