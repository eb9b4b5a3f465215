/*
 * Serves the dashboard statistics at /index/ from the Redis hash "indexDashBoard". When the hash
 * has no fields, it calls ArticleApplication.setIndexDash to rebuild the statistics and then reads
 * the hash again.
 */
package com.lorletia.controller;

import com.lorletia.ArticleApplication;
import com.lorletia.http.Response;
import com.lorletia.utils.ApplicationContextUtil;
import com.lorletia.utils.RedisUtil;

import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/index")
public class IndexController {
    @GetMapping("/")
    public Response get() {
        RedisUtil redisUtil = RedisUtil.init();
        String key = "indexDashBoard";
        Map<Object, Object> map = redisUtil.hmget(key);
        // An empty hash is recomputed synchronously inside this request, so that request waits for
        // all the count queries.
        if (map.isEmpty()) {
            // The bean is fetched by name so that setIndexDash runs on the Spring-managed
            // instance, which has its services injected.
            ArticleApplication articleApplication = (ArticleApplication) ApplicationContextUtil.getBean("ArticleApplication");
            articleApplication.setIndexDash();
            map = redisUtil.hmget(key);
        }
        return Response.success(map);
    }
}
