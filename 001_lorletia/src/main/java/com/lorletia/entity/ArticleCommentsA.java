/*
 * Extends the article comment entity with one integer remark status, read and written through a
 * plain getter and setter.
 */
package com.lorletia.entity;

import com.lorletia.article_comment.entity.ArticleComment;

public class ArticleCommentsA extends ArticleComment {
    private int remarkStatus;

    public int getRemarkStatus() {
        return remarkStatus;
    }

    public void setRemarkStatus(int remarkStatus) {
        this.remarkStatus = remarkStatus;
    }
}
