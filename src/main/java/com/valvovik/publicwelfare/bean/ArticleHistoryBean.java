/*
 * Holds an article entry with id, title, read count, content, release time, an optional video and
 * a list of image URLs. It has getters only, and readCount is kept as a String.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class ArticleHistoryBean {

    private String id;
    private String title;
    private String readCount;
    private String content;
    private String releaseTime;
    private VideoBean video;
    private List<String> urls;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getContent() {
        return content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public VideoBean getVideo() {
        return video;
    }

    public List<String> getUrls() {
        return urls;
    }
}
