/*
 * Declares one paged comment query, taking a page number that counts from 1 and a page size.
 */
package com.lorletia.service;

import com.lorletia.article_comment.entity.ArticleComment;

import java.util.List;

public interface IRemarkService {

    List<ArticleComment> pageRemarks(Integer pageno, Integer pagesize);

}
