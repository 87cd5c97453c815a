/*
 * Getter-only record of one article. Only isThumb and video also have setters, so they are the
 * only fields that can be changed through this class after it is filled. Besides text and counts
 * it carries images (photo), an optional video, row contents that reuse OrganizationHonorBean's
 * row type, and lists of linked organizations, children and officers.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

/**
 * An article as the server sends it. The "acticle" spelling of the id, title and create time is the
 * JSON name and is kept as is.
 */
public class ArticleEntity {

    private String acticleId;
    private String acticleTitle;
    private String acticleCreateTime;
    private String deLabelContent;
    private String releaseTime;
    /**
     * readCount and thumbNum are Strings while isThumb is an int, so the counts need parsing
     * before any arithmetic.
     */
    private String readCount;
    /**
     * isTop is a String, not a boolean.
     */
    private String isTop;
    private int isThumb;
    private String thumbNum;
    private String summary;
    private List<String> photo;
    private VideoBean video;
    /**
     * The row type is nested in OrganizationHonorBean, so its shape follows that class.
     */
    private List<OrganizationHonorBean.RowContentDtoListBean> rowContentDtoList;
    private List<OrganizationListBean> organizationList;
    private List<RecipientChildEntity> recipientList;
    private List<WelfareOfficerInfoBean> welfareOfficerList;

    public String getActicleId() {
        return acticleId;
    }

    public String getActicleTitle() {
        return acticleTitle;
    }

    public String getActicleCreateTime() {
        return acticleCreateTime;
    }

    public String getDeLabelContent() {
        return deLabelContent;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getIsTop() {
        return isTop;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public String getThumbNum() {
        return thumbNum;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public List<OrganizationHonorBean.RowContentDtoListBean> getRowContentDtoList() {
        return rowContentDtoList;
    }

    public List<OrganizationListBean> getOrganizationList() {
        return organizationList;
    }

    public List<RecipientChildEntity> getRecipientList() {
        return recipientList;
    }

    public List<WelfareOfficerInfoBean> getWelfareOfficerList() {
        return welfareOfficerList;
    }

    /**
     * A linked-organization entry with short name, full name and id, all Strings.
     */
    public static class OrganizationListBean {
        private String name;
        private String fullName;
        private String organizationId;

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }

        public String getOrganizationId() {
            return organizationId;
        }
    }
}
