package com.valvovik.publicwelfare.adapter;

import com.valvovik.publicwelfare.bean.ArticleCommentEntity;

/**
 * An answer to one of my comments: the comment shape plus who answered.
 */
public class RevertMessageEntity extends ArticleCommentEntity {

    private String revertPeopleImg;
    private String revertPeopleName;

    public String getRevertPeopleImg() {
        return revertPeopleImg;
    }

    public String getRevertPeopleName() {
        return revertPeopleName;
    }
}
