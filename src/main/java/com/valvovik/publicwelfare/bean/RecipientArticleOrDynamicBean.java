/*
 * Wraps an ArticleEntity slot and a RecipientDynamicBean slot alongside an int type. Both slots
 * are plain fields, so nothing here stops both, or neither, from being set.
 */
package com.valvovik.publicwelfare.bean;

public class RecipientArticleOrDynamicBean {


    private ArticleEntity tbArticleOutDto;
    private RecipientDynamicBean tbRecipientDynamicDto;
    /**
     * Nothing ties type to which slot is filled, and it is 0 until set.
     */
    private int type;

    public ArticleEntity getTbArticleOutDto() {
        return tbArticleOutDto;
    }

    public void setTbArticleOutDto(ArticleEntity tbArticleOutDto) {
        this.tbArticleOutDto = tbArticleOutDto;
    }

    public RecipientDynamicBean getTbRecipientDynamicDto() {
        return tbRecipientDynamicDto;
    }

    public void setTbRecipientDynamicDto(RecipientDynamicBean tbRecipientDynamicDto) {
        this.tbRecipientDynamicDto = tbRecipientDynamicDto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
