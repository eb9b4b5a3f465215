/*
 * Covers the smaller site resources through REST paths ending in /{pageNo}/{pageSize}: diary
 * entries paged newest first, friend links listed in full and filtered to adopted ones after a
 * status update, and visit logs added, paged and deleted.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;

class SiteJobsTest extends ServiceTest {

    @Test
    void diaryAnswersTheNewIdAndPagesNewestFirst() throws Exception {
        String old = postJson("/diary/", "{'content':'old'}").read("$.data");
        // Backdating 'old' makes 'recent' newer, so page 1 of size 1 is recent and page 2 is old.
        jdbc.update("UPDATE diary SET create_date = '2020-01-01' WHERE id = ?", old);
        String recent = postJson("/diary/", "{'content':'recent'}").read("$.data");
        DocumentContext page = call(get("/diary/1/1"));
        assertEquals(2, (int) page.read("$.data.total"));
        assertEquals(List.of(recent), page.read("$.data.data[*].id"));
        assertEquals(List.of("old"), call(get("/diary/2/1")).read("$.data.data[*].content"));
    }

    @Test
    void friendLinksAreAddedPagedAdoptedAndUpdated() throws Exception {
        String a = postJson("/friend_chain/", "{'name':'a','url':'http://a'}").read("$.data");
        postJson("/friend_chain/", "{'name':'b','url':'http://b'}");
        assertEquals(2, (int) call(get("/friend_chain/1/5")).read("$.data.total"));
        // New links start unadopted; a PUT setting status 1 makes 'a' the only adopted link.
        assertEquals(0, (int) call(get("/friend_chain/getAdopt/1/5")).read("$.data.total"));
        json(put("/friend_chain/"), "{'id':'" + a + "','status':1}");
        DocumentContext adopted = call(get("/friend_chain/getAdopt/1/5"));
        assertEquals(1, (int) adopted.read("$.data.total"));
        assertEquals(List.of("a"), adopted.read("$.data.data[*].name"));
    }

    @Test
    void visitLogsAreAddedPagedAndRemoved() throws Exception {
        String one = postJson("/systemlogs/", "{'content':'one'}").read("$.data");
        postJson("/systemlogs/", "{'content':'two'}");
        // Two logs with pageSize 1 give total 2 but a single row.
        assertEquals(2, (int) call(get("/systemlogs/1/1")).read("$.data.total"));
        assertEquals(1, (int) call(get("/systemlogs/1/1")).read("$.data.data.length()"));
        // Deleting by the id in the path leaves only 'two'.
        call(delete("/systemlogs/" + one));
        assertEquals(List.of("two"), call(get("/systemlogs/1/5")).read("$.data.data[*].content"));
    }
}
