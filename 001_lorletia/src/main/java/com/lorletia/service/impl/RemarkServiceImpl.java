/*
 * Pages through comments by turning a page number that counts from 1 into a row offset for the
 * comment mapper; page 2 with size 15 starts at row 15.
 */
package com.lorletia.service.impl;

import com.lorletia.article_comment.entity.ArticleComment;
import com.lorletia.article_comment.mapper.ArticleCommentMapper;
import com.lorletia.service.IRemarkService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RemarkServiceImpl implements IRemarkService {
    @Resource
    private ArticleCommentMapper articleCommentMapper;

    @Override
    public List<ArticleComment> pageRemarks(Integer pageno, Integer pagesize) {
        return articleCommentMapper.getHasReplysComments3((pageno-1)*pagesize,pagesize);
    }
}
