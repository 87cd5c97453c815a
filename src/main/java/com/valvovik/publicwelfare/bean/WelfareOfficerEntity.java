/*
 * Read-only officer profile with an id, name, URL, duty, work place and text content.
 */
package com.valvovik.publicwelfare.bean;

import java.io.Serializable;

/**
 * Serializable because WelfareArtBean, which is Serializable, holds lists of it.
 */
public class WelfareOfficerEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing fields changes it, and older serialized copies then fail to read.
     */
    private String id;
    private String name;
    private String url;
    private String duty;
    private String workPlace;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDuty() {
        return duty;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public String getContent() {
        return content;
    }
}
