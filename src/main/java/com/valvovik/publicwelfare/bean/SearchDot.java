/*
 * Collects six result lists of different types (articles, officers, organization events, recipient
 * children, teach entries and travels) in one mutable holder. Each list is set and read on its
 * own. A category that was never set is null rather than empty, so readers must check for both.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class SearchDot {

    private List<ArticleEntity> articleList;
    private List<WelfareOfficerEntity> officerList;
    private List<OrganizationEventEntity> organizationList;
    private List<RecipientChildEntity> recipientList;
    private List<EducationBean> teachList;
    private List<TravelBean> travelList;


    /**
     * The getter returns the list itself, so adding to or clearing it changes what every other
     * holder of this SearchDot sees.
     */
    public List<ArticleEntity> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleEntity> articleList) {
        this.articleList = articleList;
    }

    public List<WelfareOfficerEntity> getOfficerList() {
        return officerList;
    }

    public void setOfficerList(List<WelfareOfficerEntity> officerList) {
        this.officerList = officerList;
    }

    public List<RecipientChildEntity> getRecipientList() {
        return recipientList;
    }

    public void setRecipientList(List<RecipientChildEntity> recipientList) {
        this.recipientList = recipientList;
    }

    public List<OrganizationEventEntity> getOrganizationList() {
        return organizationList;
    }

    public void setOrganizationList(List<OrganizationEventEntity> organizationList) {
        this.organizationList = organizationList;
    }

    public List<TravelBean> getTravelList() {
        return travelList;
    }

    public void setTravelList(List<TravelBean> travelList) {
        this.travelList = travelList;
    }

    public List<EducationBean> getTeachList() {
        return teachList;
    }

    public void setTeachList(List<EducationBean> teachList) {
        this.teachList = teachList;
    }
}
