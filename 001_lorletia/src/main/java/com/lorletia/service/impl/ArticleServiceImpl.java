/*
 * Serves article, category and comment queries through two paths: the generic query service, which
 * builds a filtered and ordered page from a Param, and direct mapper calls that take a row offset
 * of (pageNo-1)*pageSize. Article lists then pass through dgRelationCategoryIds, which splits each
 * article's comma-separated relation category ids, loads every referenced category in one batch
 * and attaches a matching id-and-name list to each article. Count methods call the mappers
 * directly.
 */
package com.lorletia.service.impl;

import com.lorletia.article.entity.Article;
import com.lorletia.article.mapper.ArticleMapper;
import com.lorletia.article_comment.entity.ArticleComment;
import com.lorletia.article_comment.mapper.ArticleCommentMapper;
import com.lorletia.category.entity.Category;
import com.lorletia.category.mapper.CategoryMapper;
import com.lorletia.currency_query.service.CurrencyQueryService;
import com.lorletia.currency_query.utils.Param;
import com.lorletia.service.IArticleService;
import com.lorletia.utils.PageUtil;
import com.lorletia.utils.ParamsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Registered under the bean name ArticleServiceImpl2, which callers that inject by name must use.
 */
@Service("ArticleServiceImpl2")
public class ArticleServiceImpl implements IArticleService{

    /**
     * Instantiated with new, unlike the mappers below, which Spring injects.
     */
    private CurrencyQueryService currencyQueryService=new CurrencyQueryService();

    private CategoryMapper categoryMapper;

    @Resource
    private ArticleMapper articleMapper;

    @Resource
    private ArticleCommentMapper articleCommentMapper;

    @Autowired
    public void setCategoryMapper(CategoryMapper categoryMapper) {
        this.categoryMapper = categoryMapper;
    }

    /**
     * Gathers the ids of all articles into one set, so an id shared by several articles adds only
     * one key to the single batch query.
     */
    private List<Article> dgRelationCategoryIds(List<Article> datas){
        Set<String> ids=new HashSet<>();
        datas.forEach(item->{
            if(item.getRelationCategoryIds()!=null){
                ids.addAll(Arrays.asList(item.getRelationCategoryIds().split(",")));
            }
        });
        // When no article has ids, no query runs and every article keeps its previous
        // relationCategorys.
        if(!ids.isEmpty()){
            List<Category> categories=categoryMapper.selectBatchIds(ids);
            datas.forEach(item->{
                // Articles whose id string is null get null here, because the two-argument
                // overload returns null for them.
                item.setRelationCategorys(dgRelationCategoryIds(item,categories));
            });
        }
        return datas;
    }

    /**
     * Single-article variant: a missing article, or a null or empty id string, returns early, so no
     * query runs and relationCategorys keeps its old value.
     */
    public Article dgRelationCategoryIds(Article article){
        if(article == null || StringUtils.isEmpty(article.getRelationCategoryIds())){
            return article;
        }
        Set<String> ids=new HashSet<>();
        ids.addAll(Arrays.asList(article.getRelationCategoryIds().split(",")));
        if(!ids.isEmpty()){
            // Unlike the list variant, the Category objects from the mapper are attached as
            // returned, not copied.
            List<Category> categories=categoryMapper.selectBatchIds(ids);
            article.setRelationCategorys(categories);
        }
        return article;
    }

    /**
     * Builds the list in the order of the article's own id string and copies only id and name. Ids
     * with no loaded category are dropped: "3,7" with only category 7 loaded gives [7]. A repeated
     * id such as "3,3" adds two entries.
     */
    private List<Category> dgRelationCategoryIds(Article article,List<Category> categories){
        if(article.getRelationCategoryIds()==null){
            return null;
        }
        String[] ids=article.getRelationCategoryIds().split(",");
        List<Category> relationCategorys=new ArrayList<>();
        for (String id:ids){
            categories.forEach(item->{
                if(id.equals(item.getId())){
                    Category c=new Category();
                    c.setName(item.getName());
                    c.setId(item.getId());
                    relationCategorys.add(c);
                }
            });
        }
        return relationCategorys;
    }

    @Override
    public List<Article> queryListByPage(Integer pageNo, Integer pageSize) {
        return queryArticlesByType(pageNo,pageSize,0);
    }

    @Override
    public List<Article> queryDraftListByPage(Integer pageNo, Integer pageSize) {
        return queryArticlesByType(pageNo,pageSize,1);
    }

    // type 0: published articles, type 1: drafts
    private List<Article> queryArticlesByType(Integer pageNo,Integer pageSize,int type){
        Param param=new Param();
        param.keywords=param.new Keywords();
        // Results are ordered on is_topping with isAsc false, so they come back descending.
        param.keywords.setK_type(3);
        Map<String,Object> m=new HashMap<>();
        m.put("isAsc","false");
        m.put("cloum","is_topping");
        param.keywords.setOrderBy(m);
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);
        ParamsUtil paramsUtil=new ParamsUtil();
        Map<String,Object> map=new HashMap<>();
        // The type filter is carried in the additional parameter map, not in the keyword column
        // and value pair.
        map.put("type",type);
        paramsUtil.setParams(map);
        param.keywords.setAdditionalMap(paramsUtil);
        PageUtil pageUtil=currencyQueryService.searchCurr("article",param );
        // Raw cast: the query service's data is treated as a list of Article before its category
        // ids are resolved.
        return dgRelationCategoryIds((List) pageUtil.getData());
    }

    @Override
    public List<Category> queryCategoryListByPage(Integer pageNo, Integer pageSize) {
        Param param=new Param();
        param.keywords=param.new Keywords();
        param.keywords.setK_type(3);
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);
        Map<String,Object> orderby=new HashMap<>();
        // Newest categories come first, ordered by create_date descending; category rows get no
        // relation lookup.
        orderby.put("cloum","create_date");
        orderby.put("isAsc","false");
        param.keywords.setOrderBy(orderby);
        PageUtil pageUtil=currencyQueryService.searchCurr("category",param );
        return (List) pageUtil.getData();
    }

    @Override
    public List<Article> queryArticlesBOLC(String id,Integer pageNo,Integer pageSize) {
        // Mapper calls take a row offset that counts from zero: page 3 with size 10 becomes offset
        // 20, limit 10. A null pageNo or pageSize throws NullPointerException on unboxing.
        return dgRelationCategoryIds(categoryMapper.selectArticleBOLC(id,(pageNo-1)*pageSize,pageSize));
    }

    @Override
    public int selectArticleCountBOLC(String id) {
        return categoryMapper.selectArticleCountBOLC(id);
    }

    @Override
    public List<Article> likeArticles(String col,Integer pageNo,Integer pageSize) {
        Param param=new Param();
        param.keywords=param.new Keywords();
        Map<String,Object> m=new HashMap<>();
        m.put("isAsc","false");
        m.put("cloum","is_topping");
        param.keywords.setOrderBy(m);
        // Keyword type 0 on column title with the search text is combined with the fixed filter
        // type 0, which the published list also uses.
        param.keywords.setK_type(0);
        param.keywords.setK_cloum("title");
        param.keywords.setK_value(col);
        ParamsUtil paramsUtil=new ParamsUtil();
        Map<String,Object> map=new HashMap<>();
        map.put("type",0);
        paramsUtil.setParams(map);
        param.keywords.setAdditionalMap(paramsUtil);
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);
        PageUtil pageUtil=currencyQueryService.searchCurr("article",param );
        return dgRelationCategoryIds((List) pageUtil.getData());
    }

    @Override
    public int likeTitleCount(String col) {
        // The count comes from the article mapper, a different query path from the generic search
        // that builds the likeArticles page.
        return articleMapper.likeTitleCount(col);
    }

    @Override
    public List<Article> likeArticlesByCate(String name, String cloum,Integer pageNo, Integer pageSize) {
        // The arguments reach the mapper in swapped order: cloum first, then name.
        return dgRelationCategoryIds(categoryMapper.selectArticleBOLCLT(cloum,name,(pageNo-1)*pageSize,pageSize));
    }

    @Override
    public int likeTitleByCateCount(String name, String cloum) {
        // Uses the same swapped argument order as likeArticlesByCate, so the count matches that
        // list's filter.
        return categoryMapper.selectArticleCountBOLCLT(cloum,name);
    }

    @Override
    public List<ArticleComment> queryCommentsAndReplys(String aid,Integer pageNo,Integer pageSize) {
        // Comments are returned as the mapper gives them, with no category resolution, and use the
        // same offset arithmetic.
        return articleCommentMapper.getHasReplysComments2(aid,(pageNo-1)*pageSize,pageSize);
    }

    @Override
    public List<Article> queryArticlesByres(String aid,Integer pageNo,Integer pageSize) {
        // Found articles go through the same batch category resolution as the other article lists.
        return dgRelationCategoryIds(articleMapper.selectArticleByRes(aid,(pageNo-1)*pageSize,pageSize));
    }

    @Override
    public int queryArticlesByresCount(String key) {
        return articleMapper.selectArticleByResCount(key);
    }
}
