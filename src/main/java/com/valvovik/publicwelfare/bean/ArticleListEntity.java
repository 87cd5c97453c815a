/*
 * Groups a HomeTopBean with three lists (articles, officers and recipient children) in one mutable
 * holder. Each getter hands back the stored reference, and each setter replaces it with no copying
 * or checks.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class ArticleListEntity {

    /**
     * This field is null until setHomeTopBean is called. HomeTopBean can itself hold an
     * ArticleListEntity, so the two types may point at each other.
     */
    private HomeTopBean homeTopBean;

    private List<ArticleEntity> articleList;
    private List<WelfareOfficerEntity> officerList;

    private List<RecipientChildEntity> recipientList;




    public HomeTopBean getHomeTopBean() {
        return homeTopBean;
    }

    public void setHomeTopBean(HomeTopBean homeTopBean) {
        this.homeTopBean = homeTopBean;
    }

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
}
