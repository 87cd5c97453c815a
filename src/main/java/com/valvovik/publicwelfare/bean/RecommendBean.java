/*
 * Groups one RecommendListBean with two lists of them, recommendList and hotRecommendList. The
 * lists are independent, so the same entry can appear in both, and each is null until set.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class RecommendBean {

    /**
     * This single entry is kept apart from both lists and is not drawn from them by this class.
     */
    private RecommendListBean articleRecommendInfoDto;
    private List<RecommendListBean> recommendList;
    private List<RecommendListBean> hotRecommendList;

    public RecommendListBean getArticleRecommendInfoDto() {
        return articleRecommendInfoDto;
    }

    public void setArticleRecommendInfoDto(RecommendListBean articleRecommendInfoDto) {
        this.articleRecommendInfoDto = articleRecommendInfoDto;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<RecommendListBean> getHotRecommendList() {
        return hotRecommendList;
    }

    public void setHotRecommendList(List<RecommendListBean> hotRecommendList) {
        this.hotRecommendList = hotRecommendList;
    }
}
