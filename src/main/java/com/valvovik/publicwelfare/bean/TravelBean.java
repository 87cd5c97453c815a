/*
 * Read-only travel event record: three ids, a title, a count, start and end times, a place, an
 * introduction, a logo and a description. All are strings with no setters.
 */
package com.valvovik.publicwelfare.bean;

public class TravelBean {

    private String id;
    /**
     * articleId and travelArticleId are separate fields; nothing in the class links or checks
     * them.
     */
    private String articleId;
    private String travelArticleId;
    private String title;
    /**
     * The count is kept as text, so parse it before any arithmetic.
     */
    private String travelCount;
    /**
     * Start and end are not checked for order or format here.
     */
    private String travelStartTime;
    private String travelEndTime;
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

    public String getTravelArticleId() {
        return travelArticleId;
    }

    public String getTitle() {
        return title;
    }

    public String getTravelCount() {
        return travelCount;
    }

    public String getTravelStartTime() {
        return travelStartTime;
    }

    public String getTravelEndTime() {
        return travelEndTime;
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
