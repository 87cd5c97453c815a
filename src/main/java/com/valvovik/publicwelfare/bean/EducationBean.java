/*
 * Read-only record of a teaching event: two ids, a title, start and end times, a place and text
 * fields, all strings with no setters.
 */
package com.valvovik.publicwelfare.bean;

public class EducationBean {

    private String id;
    private String articleId;
    private String title;
    /**
     * Times are plain strings; the class does no parsing, so any format check or start-before-end
     * check falls to the caller.
     */
    private String teachStartTime;
    private String teachEndTime;
    private String detailPlace;
    private String introduction;
    private String logo;
    private String description;

    public String getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getTeachStartTime() {
        return teachStartTime;
    }

    public String getTeachEndTime() {
        return teachEndTime;
    }

    public String getDetailPlace() {
        return detailPlace;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }
}
