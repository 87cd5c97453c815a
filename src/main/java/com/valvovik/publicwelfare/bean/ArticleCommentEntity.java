/*
 * Getter-only holder for one comment and what it refers to. Every field is private, with no setter
 * or constructor, so values can only arrive by reflection, as a JSON mapper does.
 * RevertMessageEntity extends it, reusing every field and adding who answered. The nested
 * ArticleDataBean keeps the commented item's id, title and URL, plus optional video or
 * trip-and-teaching details.
 */
package com.valvovik.publicwelfare.bean;

/**
 * One of my comments with the article, video, trip or teaching it was left on (articleData).
 * personType 1 is a comment on an officer (welfareOfficer), 2 on a child (tbRecipientOutDto).
 */
public class ArticleCommentEntity {

    private String userImg;
    private String userName;
    private String commentTime;
    private String commentContent;
    private String commentImg;
    private String curtailImg;
    /**
     * A plain int, so an absent value reads as 0, which matches neither 1 nor 2.
     */
    private int personType;
    private WelfareOfficerEntity welfareOfficer;
    private RecipientChildEntity tbRecipientOutDto;
    /**
     * A reference field, so it is null whenever no item data was filled in.
     */
    private ArticleDataBean articleData;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentImg() {
        return commentImg;
    }

    public String getCurtailImg() {
        return curtailImg;
    }

    public int getPersonType() {
        return personType;
    }

    public WelfareOfficerEntity getWelfareOfficer() {
        return welfareOfficer;
    }

    public RecipientChildEntity getTbRecipientOutDto() {
        return tbRecipientOutDto;
    }

    public ArticleDataBean getArticleData() {
        return articleData;
    }

    /**
     * commentArticleType: 1 article, 2 video, 3 trip, 4 teaching.
     */
    public static class ArticleDataBean {
        private String acticleId;
        private String acticleTitle;
        private String acticleUrl;
        /**
         * Also an int that reads as 0 when missing, outside the 1 to 4 range.
         */
        private int commentArticleType;
        private VideoBean articleVideoDto;
        private TravelAndTeachDtoBean travelAndTeachDto;

        public String getActicleId() {
            return acticleId;
        }

        public String getActicleTitle() {
            return acticleTitle;
        }

        public String getActicleUrl() {
            return acticleUrl;
        }

        public int getCommentArticleType() {
            return commentArticleType;
        }

        public VideoBean getArticleVideoDto() {
            return articleVideoDto;
        }

        public TravelAndTeachDtoBean getTravelAndTeachDto() {
            return travelAndTeachDto;
        }
    }

    public static class TravelAndTeachDtoBean {
        private String id;
        private String title;
        /**
         * count is a String, so any arithmetic on it needs parsing first.
         */
        private String count;
        private String logo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }

        public String getLogo() {
            return logo;
        }
    }
}
