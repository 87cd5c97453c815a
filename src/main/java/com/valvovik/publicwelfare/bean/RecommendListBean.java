/*
 * Holds an article id and title, a search count, and two String fields (recommendType and sort),
 * each read and written directly.
 */
package com.valvovik.publicwelfare.bean;

public class RecommendListBean {

    private String articleId;
    private int articleSearchCount;
    private String articleTitle;
    private String recommendType;
    /**
     * sort is a String, so ordering entries by it compares text. For example, "10" sorts before
     * "9" unless the values are padded or parsed to numbers first.
     */
    private String sort;

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public int getArticleSearchCount() {
        return articleSearchCount;
    }

    public void setArticleSearchCount(int articleSearchCount) {
        this.articleSearchCount = articleSearchCount;
    }
}
