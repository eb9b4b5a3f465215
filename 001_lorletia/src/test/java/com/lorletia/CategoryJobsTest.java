/*
 * Exercises the category endpoints with two top-level categories, Java and Go, plus two children
 * under Java. It covers paged listing, level filters, the parent-to-children tree, name uniqueness
 * per level, lookup by id and deletion.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;

class CategoryJobsTest extends ServiceTest {

    /**
     * Answers the whole reply, so callers can read either the new id in $.data or an error message
     * in $.msg.
     */
    private DocumentContext add(String name, int level, String parentId) throws Exception {
        return postJson("/category/addCategory", "{'name':'" + name + "','level':" + level + ",'type':1,'parentId':'" + parentId + "'}");
    }

    @Test
    void categoryListsAndTree() throws Exception {
        String java = add("Java", 0, "").read("$.data");
        String go = add("Go", 0, "").read("$.data");
        add("Spring", 1, java);
        add("JVM", 1, java);
        // Four categories with pageSize 3 give total 4, with 3 rows on page 1 and 1 row on page 2.
        assertEquals(4, (int) post("/queryCategoryList", "pageNo", 1, "pageSize", 3).read("$.data.total"));
        assertEquals(3, (int) post("/queryCategoryList", "pageNo", 1, "pageSize", 3).read("$.data.data.length()"));
        assertEquals(1, (int) post("/queryCategoryList", "pageNo", 2, "pageSize", 3).read("$.data.data.length()"));
        assertEquals(2, (int) call(get("/queryOneLevelCategory")).read("$.data.length()"));
        assertEquals(2, (int) post("/category/queryListByLevel", "level", 1).read("$.data.length()"));
        // The tree has one entry per top-level category. Java lists its 2 children, each with
        // parentId set to Java's id, and Go gets an empty list rather than none.
        DocumentContext tree = call(get("/queryCategorysByOTM"));
        assertEquals(2, (int) tree.read("$.data.length()"));
        assertEquals(List.of(2), tree.read("$.data[?(@.id=='" + java + "')].categoryOTMs.length()"));
        assertEquals(List.of(java, java), tree.read("$.data[?(@.id=='" + java + "')].categoryOTMs[*].parentId"));
        assertEquals(List.of(0), tree.read("$.data[?(@.id=='" + go + "')].categoryOTMs.length()"));
    }

    @Test
    void nameIsUniqueAtItsLevel() throws Exception {
        String java = add("Java", 0, "").read("$.data");
        // A second Java at level 0 is refused with a message, but the same name at level 1 answers
        // code 200, so uniqueness holds per level.
        assertEquals("当前分类等级下的分类名已存在", add("Java", 0, "").read("$.msg"));
        assertEquals(200, (int) add("Java", 1, java).read("$.code"));
        assertEquals("Java", post("/category/queryCategory", "id", java).read("$.data.name"));
        call(delete("/category/" + java));
        assertNull(post("/category/queryCategory", "id", java).read("$.data"));
    }
}
