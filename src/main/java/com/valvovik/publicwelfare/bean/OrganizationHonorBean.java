/*
 * Honour content as a list of rows, where each row carries either text or image URLs depending on
 * contentType.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

public class OrganizationHonorBean {

    private List<RowContentDtoListBean> rowContentDtoList;

    public List<RowContentDtoListBean> getRowContentDtoList() {
        return rowContentDtoList;
    }

    /**
     * Replaces the whole row list. The list is stored as passed, not copied, so later changes made
     * through the caller's reference show here.
     */
    public void setRowContentDtoList(List<RowContentDtoListBean> rowContentDtoList) {
        this.rowContentDtoList = rowContentDtoList;
    }

    /**
     * contentType 1 is text (content), 2 is images (urlList).
     */
    public static class RowContentDtoListBean {
        /**
         * Read content when this is 1 and urlList when it is 2; a field never filled reads 0 and
         * matches neither case.
         */
        private int contentType;
        private String content;
        private List<String> urlList;

        public int getContentType() {
            return contentType;
        }

        public String getContent() {
            return content;
        }

        public List<String> getUrlList() {
            return urlList;
        }
    }
}
