/*
 * Officer detail data: one WelfareOfficerEntity plus a list of articles. Each
 * OfficerArticleDtoBean holds an id, title, text, release time, read count and image URLs, all
 * read-only.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class WelfareOfficerInfoBean {

    private WelfareOfficerEntity welfareOfficer;
    /**
     * Null unless filled; check it before iterating.
     */
    private List<OfficerArticleDtoBean> officerArticleDto;

    public WelfareOfficerEntity getWelfareOfficer() {
        return welfareOfficer;
    }

    public List<OfficerArticleDtoBean> getOfficerArticleDto() {
        return officerArticleDto;
    }

    /**
     * Static nested class with getter-only fields; readCount is a string, so parse it before
     * comparing counts.
     */
    public static class OfficerArticleDtoBean {
        private String id;
        private String title;
        private String content;
        private String releaseTime;
        private String readCount;
        /**
         * Can be null or empty; handle both cases before showing images.
         */
        private List<String> urls;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getReadCount() {
            return readCount;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
