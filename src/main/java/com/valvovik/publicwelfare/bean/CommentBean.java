/*
 * Holds the fields of one comment as a mutable, Serializable value: text, identifiers, names,
 * photo and image strings, a time, reply-target fields and two int flags. Each accessor plainly
 * reads or writes a single field. Nothing is derived, validated or kept in step between fields.
 */
package com.valvovik.publicwelfare.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written with the earlier shape then
 * fail to deserialize.
 */
public class CommentBean implements Serializable {

    /**
     * Every String field starts as null and every int field as 0 until its setter runs.
     */
    private String commentContent;
    private String commentId;
    private String commentName;
    private String commentPeopleId;
    private String commentPhoto;
    private String commentTime;
    /**
     * The three commentToComent fields are set one by one, so nothing keeps the id, name and
     * people id consistent with each other. Callers must set them together.
     */
    private String commentToComentId;
    private String commentToComentName;

    private String commentImg;
    /**
     * thumbNum is kept as a String rather than a number, so any counting or comparing needs
     * parsing first.
     */
    private String thumbNum;
    private String curtailImg;
    private String commentToComentPeopleId;

    private String peopleId;
    /**
     * isRevert and isThumb are plain ints with no range check. The class accepts any value, and a
     * fresh instance reports 0 for both.
     */
    private int isRevert;
    private int isThumb;


    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public int getIsRevert() {
        return isRevert;
    }

    public void setIsRevert(int isRevert) {
        this.isRevert = isRevert;
    }

    public String getCurtailImg() {
        return curtailImg;
    }

    public void setCurtailImg(String curtailImg) {
        this.curtailImg = curtailImg;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentToComentId() {
        return commentToComentId;
    }

    public void setCommentToComentId(String commentToComentId) {
        this.commentToComentId = commentToComentId;
    }

    public String getCommentToComentName() {
        return commentToComentName;
    }

    public void setCommentToComentName(String commentToComentName) {
        this.commentToComentName = commentToComentName;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentPhoto() {
        return commentPhoto;
    }

    public void setCommentPhoto(String commentPhoto) {
        this.commentPhoto = commentPhoto;
    }

    public String getCommentToComentPeopleId() {
        return commentToComentPeopleId;
    }

    public void setCommentToComentPeopleId(String commentToComentPeopleId) {
        this.commentToComentPeopleId = commentToComentPeopleId;
    }

    public String getCommentPeopleId() {
        return commentPeopleId;
    }

    public void setCommentPeopleId(String commentPeopleId) {
        this.commentPeopleId = commentPeopleId;
    }

    public String getCommentImg() {
        return commentImg;
    }

    public void setCommentImg(String commentImg) {
        this.commentImg = commentImg;
    }

    public String getThumbNum() {
        return thumbNum;
    }

    public void setThumbNum(String thumbNum) {
        this.thumbNum = thumbNum;
    }
}
