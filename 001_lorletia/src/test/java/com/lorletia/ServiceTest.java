/*
 * Serves as the base of the end-to-end tests. Before each test it deletes all rows from the listed
 * tables and removes three Redis keys. Subclasses then drive the application with post, postJson,
 * json and call, each answering the response body parsed for JsonPath reads.
 */
package com.lorletia;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The whole service on the real MariaDB and Redis, called over MockMvc; each test starts on empty tables.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ServiceTest {
    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected StringRedisTemplate redis;

    @BeforeEach
    void emptyStore() {
        // Any new table or Redis key a test writes must be added to these lists for later tests to
        // start empty.
        for (String table : List.of("admin", "article", "category", "article_comment", "system_logs", "diary", "friend_chain", "user")) {
            jdbc.execute("DELETE FROM " + table);
        }
        redis.delete(List.of("indexDashBoard", "waitForDeleteArticleIds", "articleCommentEmails"));
    }

    /** POST with form parameters given as name, value pairs. */
    protected DocumentContext post(String url, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
        // Parameters come in name, value pairs, and an odd count reads past the end and throws.
        // Values pass through toString, so pageNo 1 is sent as "1".
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), params[i + 1].toString());
        }
        return call(request);
    }

    protected DocumentContext postJson(String url, String body) throws Exception {
        return json(MockMvcRequestBuilders.post(url), body);
    }

    protected DocumentContext json(MockHttpServletRequestBuilder request, String body) throws Exception {
        // Single quotes become double quotes so bodies can be written inline; any apostrophe
        // inside a value turns into a quote as well.
        return call(request.contentType(MediaType.APPLICATION_JSON).content(body.replace('\'', '"')));
    }

    protected DocumentContext call(MockHttpServletRequestBuilder request) throws Exception {
        // The body is read as UTF-8 so non-ASCII messages compare equal. The HTTP status is not
        // checked, so errors show only through the JSON.
        return JsonPath.parse(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** Adds an article through /createArticle and answers its id. */
    protected String article(String body) throws Exception {
        // Reads $.data as the article id; a body carrying an existing id answers that same id.
        return postJson("/createArticle", body).read("$.data");
    }
}
