/*
 * Starts the real application through main and checks its start line and the dashboard counts it
 * stores in Redis. It then checks that /index/ computes the dashboard when Redis holds none and
 * serves the Redis values once they are present.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.jayway.jsonpath.DocumentContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class StartTest extends ServiceTest {

    @Test
    void mainWritesTheDashboardAndPrintsItsStartLine() throws Exception {
        article("{'title':'a','type':0}");
        article("{'title':'b','type':1}");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so later output goes to the
        // console even if startup throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Port 0 lets the server take a free port instead of clashing with the port already in
            // use.
            ArticleApplication.main(new String[]{"--server.port=0"});
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("启动成功"));
        // The draft counts too, giving articleNumber 2, stored as the string "2".
        assertEquals("2", redis.opsForHash().get("indexDashBoard", "articleNumber"));
        assertEquals("0", redis.opsForHash().get("indexDashBoard", "remarkNumber"));
    }

    @Test
    void dashboardIsComputedWhenRedisHasNoneAndReadFromRedisOtherwise() throws Exception {
        String published = article("{'title':'hot','type':0}");
        post("/plusCount", "id", published);
        postJson("/systemlogs/", "{'content':'visit'}");
        DocumentContext dash = call(get("/index/"));
        assertEquals(1, (int) dash.read("$.data.articleNumber"));
        assertEquals(1, (int) dash.read("$.data.visits"));
        assertEquals(1, (int) dash.read("$.data.jr"));
        assertEquals(1, (int) dash.read("$.data.7tq.今天"));
        // The 7tq object answers 8 keys, and the key read above counts the single visit log.
        assertEquals(8, (int) dash.read("$.data.7tq.length()"));
        assertEquals(published, dash.read("$.data.q5p[0].id"));

        // Overwriting the hash field shows that a later read comes from Redis rather than being
        // recomputed.
        redis.opsForHash().put("indexDashBoard", "articleNumber", "42");
        assertEquals(42, (int) call(get("/index/")).read("$.data.articleNumber"));
    }
}
