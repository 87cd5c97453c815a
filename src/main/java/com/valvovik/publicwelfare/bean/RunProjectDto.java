/*
 * Read-only project record: an image, names, a title and detail, progress in two forms, the
 * current amount, a target, an id and a minimum run count. Every field is getter-only.
 */
package com.valvovik.publicwelfare.bean;

public class RunProjectDto {

    private String imgUrl;
    private String name;
    private String projectTitle;
    private String projectDetail;
    /**
     * projectProcess and projectProcessPoint hold progress separately; the class does not derive
     * one from the other, so they can disagree.
     */
    private int projectProcess;
    private String projectProcessPoint;
    /**
     * Amount and target are strings; parse them before comparing or computing progress.
     */
    private String currentAmount;
    private String projectTarget;
    private String id;
    private int minRunNum;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getProjectDetail() {
        return projectDetail;
    }

    public int getProjectProcess() {
        return projectProcess;
    }

    public String getProjectProcessPoint() {
        return projectProcessPoint;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getProjectTarget() {
        return projectTarget;
    }

    public String getId() {
        return id;
    }

    public int getMinRunNum() {
        return minRunNum;
    }
}
