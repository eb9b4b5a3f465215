/*
 * Serves the public and admin article endpoints: paged lists of articles, drafts, categories and
 * search results, plus saving, deleting and looking up articles, view and like counters, comments,
 * and an edit-copy workflow. Two article services with the same simple name are injected:
 * com.lorletia.service.IArticleService runs the custom paged queries, and
 * article.service.IArticleService does generic CRUD with EntityWrapper conditions. Most list
 * endpoints return a map whose "total" comes from a separate count call and whose "data" comes
 * from the page query. addArticleIdToRedis and updateArticle work as a pair through the Redis hash
 * "waitForDeleteArticleIds", which maps an article id to the id of its editable copy.
 */
package com.lorletia.controller;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.lorletia.article.entity.Article;
import com.lorletia.article_comment.entity.ArticleComment;
import com.lorletia.article_comment.service.IArticleCommentService;
import com.lorletia.category.service.ICategoryService;
import com.lorletia.http.Response;
import com.lorletia.service.IArticleService;
import com.lorletia.service.impl.ArticleServiceImpl;
import com.lorletia.utils.ApplicationContextUtil;
import com.lorletia.utils.RedisUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ArticleController {

    private IArticleService iArticleService;
    /**
     * CRUD service from the article.service package, used for counts, inserts, updates and deletes
     * built with EntityWrapper.
     */
    private com.lorletia.article.service.IArticleService iArticleCrudService;

    private ICategoryService iCategoryService;

    @Autowired
    public void setIArticleService(IArticleService iArticleService) {
        this.iArticleService = iArticleService;
    }

    @Autowired
    public void setIArticleCrudService(com.lorletia.article.service.IArticleService iArticleCrudService) {
        this.iArticleCrudService = iArticleCrudService;
    }

    @Autowired
    public void setICategoryService(ICategoryService iCategoryService) {
        this.iCategoryService = iCategoryService;
    }

    /**
     * iArticleCommentService is also field-autowired below; both injections target the same field.
     */
    @Autowired
    public void setIArticleCommentService(IArticleCommentService iArticleCommentService) {
        this.iArticleCommentService = iArticleCommentService;
    }

    private static final Log log = LogFactory.get();

    @Autowired
    private IArticleCommentService iArticleCommentService;
    /**
     * 分页查询发布的文章列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @PostMapping("/queryList")
    public Response queryList(Integer pageNo, Integer pageSize) {
        // The total counts type=0 rows on its own and sits beside the page rows; it is not derived
        // from the page query.
        int total = iArticleCrudService.selectCount(new EntityWrapper().where("type={0}", 0));
        Map<String, Object> data = new HashMap<>();
        data.put("total", total);
        data.put("data", iArticleService.queryListByPage(pageNo, pageSize));
        return Response.success(data);
    }

    /**
     * 分页查询草稿列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @PostMapping("/queryDraftList")
    public Response queryDraftList(Integer pageNo, Integer pageSize) {
        // Same pattern as queryList, but the count filters type=1, the draft rows.
        int total = iArticleCrudService.selectCount(new EntityWrapper().where("type={0}", 1));
        Map<String, Object> data = new HashMap<>();
        data.put("total", total);
        data.put("data", iArticleService.queryDraftListByPage(pageNo, pageSize));
        return Response.success(data);
    }

    /**
     * 分页查询分类列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @PostMapping("/queryCategoryList")
    public Response queryCategoryList(@RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        // Counts every category row, with no level or type condition.
        int total = iCategoryService.selectCount(null);
        Map<String, Object> data = new HashMap<>();
        data.put("total", total);
        data.put("data", iArticleService.queryCategoryListByPage(pageNo, pageSize));
        return Response.success(data);
    }

    /**
     * 查询分类级联选择结构
     * @return
     */
    @GetMapping("/queryCategorysByOTM")
    public Response queryCategorysByOTM() {
        return Response.success(iCategoryService.selectCategorysByOTM());
    }

    /**
     * 保存/修改文章
     * @param article
     * @return
     */
    @PostMapping("/createArticle")
    public Response createArticle(@RequestBody Article article) {
        // A non-empty id updates the row with that id; a null or empty id inserts a new row
        // instead.
        if (!StringUtils.isEmpty(article.getId())) {
            iArticleCrudService.update(article, new EntityWrapper().where("id={0}", article.getId()));
        } else {
            iArticleCrudService.insert(article);
        }
        // After an insert, the returned id is whatever insert populated on the object. The cast to
        // Object selects the data overload of Response.success instead of the one that takes a
        // String message.
        return Response.success((Object) article.getId());
    }

    /**
     * 通过文章id删除文章
     * @param id
     * @return
     */
    @PostMapping("/deleteArticle")
    public Response deleteArticle(@RequestParam String id) {
        iArticleCrudService.deleteById(id);
        return Response.success();
    }

    /**
     * 通过id查询文章
     * @param id
     * @return
     */
    @PostMapping("/queryArticle")
    public Response queryArticle(@RequestParam String id) {
        //按bean名从容器中取出实现类
        ArticleServiceImpl articleService = (ArticleServiceImpl) ApplicationContextUtil.getBean("ArticleServiceImpl2");
        return Response.success(articleService.dgRelationCategoryIds(iArticleCrudService.selectById(id)));
    }

    /**
     * 查询第一级分类列表
     * @return
     */
    @GetMapping("/queryOneLevelCategory")
    public Response queryOneLevelCategory() {
        // Top-level categories are the rows with level=0.
        return Response.success(iCategoryService.selectList(new EntityWrapper().where("level={0}", 0)));
    }

    /**
     * 查询分类下的文章
     * @param id
     * @param pageNo
     * @param pageSize
     * @return
     */
    @PostMapping("/queryArticlesBOLC")
    public Response queryArticlesBOLC(@RequestParam String id, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Map<String, Object> data = new HashMap<>();
        // The total and the page come from two separate service calls that both receive the same
        // category id.
        data.put("total", iArticleService.selectArticleCountBOLC(id));
        data.put("data", iArticleService.queryArticlesBOLC(id, pageNo, pageSize));
        return Response.success(data);
    }

    @PostMapping("/queryArticlesByres")
    public Response queryArticlesByres(@RequestParam String id, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Map<String, Object> data = new HashMap<>();
        data.put("total", iArticleService.queryArticlesByresCount(id));
        data.put("data", iArticleService.queryArticlesByres(id, pageNo, pageSize));
        return Response.success(data);
    }

    /**
     * 模糊查询文章
     * @param name
     * @param pageNo
     * @param pageSize
     * @return
     */
    @PostMapping("/likeArticles")
    public Response likeArticles(String name, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Map<String, Object> data = new HashMap<>();
        // name has no @RequestParam, so it is optional and arrives as null when absent; the same
        // value is passed to both the count call and the page call.
        data.put("total", iArticleService.likeTitleCount(name));
        data.put("data", iArticleService.likeArticles(name, pageNo, pageSize));
        return Response.success(data);
    }

    /**
     * 模糊查询文章
     * @param name
     * @param pageNo
     * @param pageSize
     * @param id
     * @return
     */
    @PostMapping("/likeArticlesByCate")
    public Response likeArticlesByCate(String name, @RequestParam Integer pageNo, @RequestParam Integer pageSize, @RequestParam String id) {
        Map<String, Object> data = new HashMap<>();
        data.put("total", iArticleService.likeTitleByCateCount(name, id));
        data.put("data", iArticleService.likeArticlesByCate(name, id, pageNo, pageSize));
        return Response.success(data);
    }

    /**
     * 查询热门文章
     * @return
     */
    @GetMapping("/queryHotArticles")
    public Response queryHotArticles() {
        // Returns the first 10 type=0 articles ordered by count descending, as column maps instead
        // of Article entities.
        return Response.success(iArticleCrudService.selectMapsPage(new Page(1, 10)
            , new EntityWrapper().where("type={0}", 0).orderBy("count", false)).getRecords());
    }

    @GetMapping("/queryToppingArticles")
    public Response queryToppingArticles() {
        // Topped articles are those with is_topping=1 and type=0, at most 10, ordered by count
        // descending.
        return Response.success(iArticleCrudService.selectMapsPage(new Page(1, 10)
            , new EntityWrapper().orderBy("count", false)
                .where("is_topping={0} and type={1}", 1, 0)).getRecords());
    }

    @PostMapping("/plusCount")
    public Response plusCount(@RequestParam String id) {
        // The increment is done in SQL as count=count+1, so concurrent requests don't overwrite
        // each other as a read-then-write would; an unknown id updates no row and still returns
        // success.
        iArticleCrudService.updateForSet("count=count+1", new EntityWrapper().where("id={0}", id));
        return Response.success();
    }

    @PostMapping("/plusPraise")
    public Response plusPraise(@RequestParam String id) {
        iArticleCrudService.updateForSet("praise=praise+1", new EntityWrapper().where("id={0}", id));
        return Response.success();
    }

    @PostMapping("/publishComment")
    public Response publishComment(@RequestBody ArticleComment articleComment) {
        // The comment insert and the comments=comments+1 update are two separate calls, and the
        // counter is bumped on the article named by articleId.
        iArticleCommentService.insert(articleComment);
        iArticleCrudService.updateForSet("comments=comments+1", new EntityWrapper().where("id={0}", articleComment.getArticleId()));
        return Response.success(articleComment);
    }

    @PostMapping("/queryCommentsAndReplys")
    public Response queryCommentsAndReplys(@RequestParam String id, @RequestParam Integer pageNo, @RequestParam Integer pageSize) {
        Map<String, Object> data = new HashMap<>();
        // The total counts only type=0 comments of this article, while getCommentsAndReplys counts
        // rows of every type.
        data.put("total", iArticleCommentService.selectCount(new EntityWrapper().where("article_id={0} and type={1}", id, 0)));
        data.put("data", iArticleService.queryCommentsAndReplys(id, pageNo, pageSize));
        return Response.success(data);
    }

    @PostMapping("/getCommentsAndReplys")
    public Response getCommentsAndReplys(@RequestParam String id) {
        // Returns one number: every comment row with this article_id, whatever its type.
        return Response.success(iArticleCommentService
            .selectCount(new EntityWrapper().where("article_id={0}", id)));
    }

    @PostMapping("/addArticleIdToRedis")
    public Response addArticleIdToRedis(@RequestParam String id) {
        RedisUtil redisUtil = RedisUtil.init();
        String key = "waitForDeleteArticleIds";
        String uid;
        // uid is assigned inside the condition only when the key exists. Suppose the first call
        // for article A inserts copy B and stores A→B; any later call finds B and returns it, so
        // repeated calls for A reuse one copy.
        if (!redisUtil.hasKey(key) || StringUtils.isEmpty(uid = (String) redisUtil.hget(key, id))) {
            Article article = iArticleCrudService.selectById(id);
            if (article == null) return Response.error("文章不存在");
            // Clearing the id makes insert create a new row rather than overwrite the original,
            // and type 1 marks it with the same value that queryDraftList filters on.
            article.setId(null);
            article.setType(1);
            iArticleCrudService.insert(article);
            // The copy's id is read back after insert and stored in the hash under the original
            // id.
            uid = article.getId();
            redisUtil.hset(key, id, uid);
            return Response.success((Object) uid);
        }
        return Response.success((Object) uid);
    }

    @PostMapping("/updateArticle")
    public Response updateArticle(@RequestBody Article article, @RequestParam("id") String id) {
        // The body carries the copy's id and the request param carries the original's. With copy B
        // and original A, row B is deleted, row A is overwritten with the body fields, and the A
        // entry is removed from the hash, so the next addArticleIdToRedis call for A makes a fresh
        // copy.
        iArticleCrudService.deleteById(article.getId());
        article.setId(id);
        iArticleCrudService.update(article,
            new EntityWrapper().where("id={0}", id));
        RedisUtil redisUtil = RedisUtil.init();
        redisUtil.hdel("waitForDeleteArticleIds", id);
        return Response.success((Object) id);
    }
}
