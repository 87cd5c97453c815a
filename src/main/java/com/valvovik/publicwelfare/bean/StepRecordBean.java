/*
 * Top-level run count and converted amount, plus a list of RecordListBean entries. Each entry has
 * its own image, project name, run count, amount, date and donate time, all read-only.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

/**
 * convertAmount is a number here but text in each RecordListBean.
 */
public class StepRecordBean {

    private String runNum;
    /**
     * A float, so money values can carry rounding error; for example, 0.1f prints as 0.1 but is
     * stored slightly off, and sums of such values can drift.
     */
    private float convertAmount;
    private List<RecordListBean> runUserList;

    public String getRunNum() {
        return runNum;
    }

    public float getConvertAmount() {
        return convertAmount;
    }

    /**
     * Null unless filled; check it before iterating.
     */
    public List<RecordListBean> getRunUserList() {
        return runUserList;
    }

    /**
     * Static nested class, so it can exist without a StepRecordBean instance; its fields are
     * getter-only.
     */
    public static class RecordListBean {
        private String imgUrl;
        private String projectName;
        private String runNum;
        private String convertAmount;
        /**
         * date and donateTime are separate strings; the class does not relate or parse them.
         */
        private String date;
        private String donateTime;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRunNum() {
            return runNum;
        }

        public String getConvertAmount() {
            return convertAmount;
        }

        public String getDate() {
            return date;
        }

        public String getDonateTime() {
            return donateTime;
        }
    }
}
