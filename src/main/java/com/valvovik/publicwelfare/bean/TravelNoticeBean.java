/*
 * Read-only notice holding text content and a URL string.
 */
package com.valvovik.publicwelfare.bean;

public class TravelNoticeBean {

    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
