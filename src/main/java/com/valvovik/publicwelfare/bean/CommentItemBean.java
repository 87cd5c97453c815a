/*
 * Holds one comment with its author, text, images and like state, and its replies as CommentBean
 * items. Only isThumb and thumbNum have setters, so the like state is the one part code can change
 * after the object is filled. The other fields have no setter or constructor, so they can only be
 * set through reflection.
 */
package com.valvovik.publicwelfare.bean;

import java.util.List;

/**
 * A top-level comment with its answers (commentList).
 */
public class CommentItemBean {

    private String commentId;
    private String commentUserId;
    private String userName;
    private String userImg;
    private String commentTime;
    private String commentContent;
    private String commentImg;
    private String curtailImg;
    /**
     * Like state kept as an int; the class gives its values no meaning, and an unset field reads
     * 0.
     */
    private int isThumb;
    /**
     * The count is text, so changing it means writing a new string rather than adding to a number.
     */
    private String thumbNum;
    /**
     * Null unless filled, because reference fields default to null; check it before iterating.
     */
    private List<CommentBean> commentList;

    public String getCommentId() {
        return commentId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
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

    public int getIsThumb() {
        return isThumb;
    }

    /**
     * Setting isThumb leaves thumbNum as it was, so callers must update both to keep them in step.
     */
    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public String getThumbNum() {
        return thumbNum;
    }

    public void setThumbNum(String thumbNum) {
        this.thumbNum = thumbNum;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }
}
