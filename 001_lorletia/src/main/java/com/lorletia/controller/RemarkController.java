/*
 * Handles the blog's guestbook remarks, stored as article comments of type 2, through
 * IArticleCommentService. publishRemark stores a remark and pushes it to the "bk_ht_center"
 * service's /api/sendAdmin endpoint. When the remark carries an email, it also appends a
 * "commentId,email" entry to the Redis list "articleCommentEmails". adminReplyRemark stores a
 * reply and mails every address in that list whose id matches the reply's commentId, so a mail
 * goes out only for remarks published after an email was recorded. The listing endpoints pair a
 * total count of type-2 rows with one page of rows, and getRemarks marks each row with whether a
 * user_id 0 reply exists.
 */
package com.lorletia.controller;

import cn.hutool.extra.mail.MailUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.lorletia.article_comment.entity.ArticleComment;
import com.lorletia.article_comment.service.IArticleCommentService;
import com.lorletia.entity.ArticleCommentsA;
import com.lorletia.feign.WebSocketFeign;
import com.lorletia.http.Response;
import com.lorletia.service.IRemarkService;
import com.lorletia.utils.RedisUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class RemarkController {
    @Autowired
    private IArticleCommentService iArticleCommentService;
    @Autowired
    private LoadBalancerClient loadBalancerClient;
    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private WebSocketFeign webSocketFeign;
    @Autowired
    private IRemarkService iRemarkService;

    /**
     * Registers a plain RestTemplate with no load-balancing attached. That is why publishRemark
     * looks up host and port through loadBalancerClient itself and builds the URL by hand.
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @PostMapping("/publishRemark")
    public Response publishRemark(@RequestBody ArticleComment articleComment) {
        // The insert comes before the Redis entry and the notification because both of them read
        // the id that the stored comment carries afterwards.
        iArticleCommentService.insert(articleComment);
        if (!StringUtils.isEmpty(articleComment.getEmail())) {
            RedisUtil redisUtil = RedisUtil.init();
            redisUtil.lSet("articleCommentEmails", articleComment.getId() + "," + articleComment.getEmail());
        }

        // The notification is a form post with a single field "d". It holds a Response JSON whose
        // code is set to 1 and whose data is a subset of the remark's fields.
        MultiValueMap<String, String> param = new LinkedMultiValueMap<String, String>();
        JSONObject d = new JSONObject();
        d.put("id", articleComment.getId());
        d.put("type", articleComment.getType());
        d.put("userId", articleComment.getUserId());
        d.put("userName", articleComment.getUserName());
        d.put("userImage", articleComment.getUserImage());
        d.put("content", articleComment.getContent());
        d.put("createDate", articleComment.getCreateDate());
        Response re = Response.success(d);
        re.setCode(1);
        param.add("d", re.toJsonString());
        HttpEntity<MultiValueMap<String, String>> request = new HttpEntity<MultiValueMap<String, String>>(param, null);
        ServiceInstance instance = loadBalancerClient.choose("bk_ht_center");
        ResponseEntity<JSONObject> responseEntity = restTemplate.postForEntity("http://" + instance.getHost() + ":" + instance.getPort() + "/api/sendAdmin", request, JSONObject.class);
        if (responseEntity.getStatusCode().is2xxSuccessful()) {
            Map<String, Object> r = responseEntity.getBody();
            System.out.println(r.toString());
            // Any status other than 0 in the reply body makes this endpoint return an error,
            // though the remark and its Redis entry have already been written.
            if ((int) r.get("status") != 0) {
                return Response.error();
            }
        }
        return Response.success(articleComment);
    }

    @PostMapping("/adminReplyRemark")
    public Response adminReplyRemark(@RequestBody ArticleComment articleComment) {
        iArticleCommentService.insert(articleComment);
        RedisUtil redisUtil = RedisUtil.init();
        // entries are stored as "commentId,email"
        List<Object> list = redisUtil.lGet("articleCommentEmails", 0, -1);
        // Scans the whole list, so a remark recorded twice gets one mail per matching entry. The
        // original remark is looked up again for each match.
        for (Object item : list) {
            String str = item.toString();
            if (articleComment.getCommentId().equals(str.substring(0, str.indexOf(",")))) {
                MailUtil.send(str.substring(str.indexOf(",") + 1), "青柳博客回复留言", "<p>您的留言内容：" + iArticleCommentService.selectById(articleComment.getCommentId()).getContent() + "</p><p>我的回复：" + articleComment.getContent() + "</p>", true);
            }
        }

        return Response.success();
    }

    @PostMapping("/pageRemarks")
    public Response pageRemarks(@RequestParam int pageNo, @RequestParam int pageSize) {
        Map<String, Object> data = new HashMap<>();
        // The total counts every type-2 row, not only the rows on the requested page.
        data.put("total", iArticleCommentService.selectCount(
                new EntityWrapper<ArticleComment>()
                        .where("type={0}", 2)
        ));
        data.put("data", iRemarkService.pageRemarks(pageNo, pageSize));
        return Response.success(data);
    }

    /**
     * An empty page yields an empty list at once; otherwise the recursion runs once per record, so
     * stack depth equals the page size.
     */
    private List<ArticleCommentsA> dgPageRemarks(List<ArticleComment> articleComments) {
        List<ArticleCommentsA> articleCommentsAS = new ArrayList<>();
        if (articleComments.isEmpty()) return articleCommentsAS;
        return dgPageRemarks(articleCommentsAS, articleComments, 0, articleComments.size());
    }

    /**
     * Walks the records from index up to length, appending one converted entry per step and
     * returning the same accumulating list at the end.
     */
    private List<ArticleCommentsA> dgPageRemarks(List<ArticleCommentsA> articleCommentsAS, List<ArticleComment> articleComments, int index, int length) {
        if (index >= length) {
            return articleCommentsAS;
        }
        ArticleCommentsA articleCommentsA = new ArticleCommentsA();
        ArticleComment articleComment = articleComments.get(index);
        articleCommentsA.setId(articleComment.getId());
        articleCommentsA.setCommentId(articleComment.getCommentId());
        articleCommentsA.setContent(articleComment.getContent());
        articleCommentsA.setCreateDate(articleComment.getCreateDate());
        articleCommentsA.setUserId(articleComment.getUserId());
        articleCommentsA.setUserName(articleComment.getUserName());
        // remarkStatus is 1 when a reply with user_id 0 exists for this comment
        if (iArticleCommentService.selectCount(
                new EntityWrapper<ArticleComment>()
                        .where("comment_id={0} and user_id={1}", articleComment.getId(), 0)
        ) > 0) {
            articleCommentsA.setRemarkStatus(1);
        } else {
            articleCommentsA.setRemarkStatus(0);
        }

        articleCommentsAS.add(articleCommentsA);
        index++;
        return dgPageRemarks(articleCommentsAS, articleComments, index, length);
    }

    @GetMapping(value = "/remark/{pageNo}/{pageSize}")
    public Response getRemarks(@PathVariable int pageNo, @PathVariable int pageSize) {
        Map<String, Object> data = new HashMap<>();
        data.put("total", iArticleCommentService.selectCount(
                new EntityWrapper<ArticleComment>()
                        .where("type={0}", 2)
        ));
        // Rows come newest first by create_date. pageNo is passed to MyBatis-Plus Page as its
        // current page number.
        data.put("data", dgPageRemarks(
                        iArticleCommentService.selectPage(
                                new Page<>(pageNo, pageSize),
                                new EntityWrapper<ArticleComment>()
                                        .where("type={0}", 2)
                                        .orderBy("create_date", false)
                        ).getRecords()
                )
        );
        return Response.success(data);
    }

    @DeleteMapping(value = "/remark/{id}")
    public Response delete(@PathVariable String id) {
        // Deletes only the row with this id; replies pointing at it through comment_id and the
        // Redis entries are left in place.
        iArticleCommentService.deleteById(id);
        return Response.success();
    }

    @GetMapping(value = "/remark/{id}")
    public Response get(@PathVariable String id) {

        return Response.success(iArticleCommentService.selectById(id));
    }
}
