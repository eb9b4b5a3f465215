/*
 * Drives the article endpoints end to end: create, edit and delete; paged lists with topped
 * articles first and drafts kept apart; view and praise counters; comments with replies; and title
 * and category search. It also covers editing a published article through a draft copy tracked in
 * Redis. Type 0 is used as published and type 1 as draft, as the assertions show.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ArticleJobsTest extends ServiceTest {

    /**
     * Answers the new category id from $.data; an empty parentId makes a top-level category.
     */
    private String category(String name, int level, String parentId) throws Exception {
        return postJson("/category/addCategory", "{'name':'" + name + "','level':" + level + ",'type':1,'parentId':'" + parentId + "'}").read("$.data");
    }

    @Test
    void listsArePagedToppedFirstWithRelationCategories() throws Exception {
        String java = category("Java", 0, "");
        article("{'title':'plain','type':0,'relationCategoryIds':'" + java + "'}");
        String topped = article("{'title':'topped','type':0,'isTopping':1}");
        article("{'title':'third','type':0}");
        String draft = article("{'title':'draft','type':1}");
        // Four articles exist but one is a draft, so total is 3. With pageSize 2, page 1 holds 2
        // rows and page 2 the remaining 1. The topped article leads page 1 although it was created
        // second.
        DocumentContext page = post("/queryList", "pageNo", 1, "pageSize", 2);
        assertEquals(3, (int) page.read("$.data.total"));
        assertEquals(2, (int) page.read("$.data.data.length()"));
        assertEquals(topped, page.read("$.data.data[0].id"));
        assertEquals(1, (int) post("/queryList", "pageNo", 2, "pageSize", 2).read("$.data.data.length()"));
        // A filter expression answers a list, hence List.of; the relationCategoryIds value comes
        // back resolved as relationCategorys with the category's name.
        assertEquals(List.of("Java"), post("/queryList", "pageNo", 1, "pageSize", 9).read("$.data.data[?(@.title=='plain')].relationCategorys[0].name"));
        DocumentContext drafts = post("/queryDraftList", "pageNo", 1, "pageSize", 5);
        assertEquals(1, (int) drafts.read("$.data.total"));
        assertEquals(draft, drafts.read("$.data.data[0].id"));
    }

    @Test
    void writeReadAndDeleteAnArticle() throws Exception {
        String java = category("Java", 0, "");
        String id = article("{'title':'first','type':0,'relationCategoryIds':'" + java + "'}");
        assertEquals("first", post("/queryArticle", "id", id).read("$.data.title"));
        assertEquals("Java", post("/queryArticle", "id", id).read("$.data.relationCategorys[0].name"));
        // Posting an existing id to /createArticle updates that article and answers the same id
        // rather than creating a second one.
        assertEquals(id, article("{'id':'" + id + "','title':'second'}"));
        assertEquals("second", post("/queryArticle", "id", id).read("$.data.title"));
        post("/deleteArticle", "id", id);
        // Deletion removes the row itself, since a count over all rows gives 0.
        assertEquals(0, (int) jdbc.queryForObject("SELECT count(0) FROM article", Integer.class));
        assertNull(post("/queryArticle", "id", id).read("$.data"));
    }

    @Test
    void hotAndToppedArticles() throws Exception {
        String cold = article("{'title':'cold','type':0}");
        String hot = article("{'title':'hot','type':0,'isTopping':1}");
        article("{'title':'topped draft','type':1,'isTopping':1}");
        // hot gets two views and one praise and cold one view, so the hot list reads hot then
        // cold. The topped draft stays out of the topped list.
        post("/plusCount", "id", hot);
        post("/plusCount", "id", hot);
        post("/plusPraise", "id", hot);
        post("/plusCount", "id", cold);
        assertEquals(List.of(hot, cold), call(get("/queryHotArticles")).read("$.data[*].id"));
        assertEquals(List.of(hot), call(get("/queryToppingArticles")).read("$.data[*].id"));
        assertEquals(2, (int) post("/queryArticle", "id", hot).read("$.data.count"));
        assertEquals(1, (int) post("/queryArticle", "id", hot).read("$.data.praise"));
    }

    @Test
    void commentsAreStoredCountedAndReadWithTheirReplies() throws Exception {
        String id = article("{'title':'talk','type':0}");
        String first = postJson("/publishComment", "{'articleId':'" + id + "','type':0,'content':'first'}").read("$.data.id");
        postJson("/publishComment", "{'articleId':'" + id + "','type':1,'commentId':'" + first + "','content':'reply'}");
        // Backdating the first comment makes 'second' newer, so newest-first paging puts 'second'
        // on page 1 and 'first' on page 2.
        jdbc.update("UPDATE article_comment SET create_date = '2020-01-01' WHERE id = ?", first);
        postJson("/publishComment", "{'articleId':'" + id + "','type':0,'content':'second'}");
        // The comment count and getCommentsAndReplys both include the reply, giving 3.
        // queryCommentsAndReplys pages only the 2 top-level comments and nests the reply under its
        // parent.
        assertEquals(3, (int) post("/queryArticle", "id", id).read("$.data.comments"));
        assertEquals(3, (int) post("/getCommentsAndReplys", "id", id).read("$.data"));
        DocumentContext page = post("/queryCommentsAndReplys", "id", id, "pageNo", 1, "pageSize", 1);
        assertEquals(2, (int) page.read("$.data.total"));
        assertEquals("second", page.read("$.data.data[0].content"));
        page = post("/queryCommentsAndReplys", "id", id, "pageNo", 2, "pageSize", 1);
        assertEquals("first", page.read("$.data.data[0].content"));
        assertEquals(List.of("reply"), page.read("$.data.data[0].replys[*].content"));
    }

    @Test
    void publishedArticleIsEditedThroughOneDraftCopy() throws Exception {
        String id = article("{'title':'original','type':0}");
        // Asking twice for the same published id answers the same copy id, so there is one copy
        // per article, and that copy is a draft.
        String copy = post("/addArticleIdToRedis", "id", id).read("$.data");
        assertEquals(copy, post("/addArticleIdToRedis", "id", id).read("$.data"));
        assertEquals(1, (int) post("/queryArticle", "id", copy).read("$.data.type"));
        // The original id goes as a parameter and the copy as the body. Afterwards the original
        // holds the edited title, one row remains, and the original id is no longer in the
        // waitForDeleteArticleIds hash.
        json(MockMvcRequestBuilders.post("/updateArticle").param("id", id),
                "{'id':'" + copy + "','title':'edited','type':0}");
        assertEquals("edited", post("/queryArticle", "id", id).read("$.data.title"));
        assertEquals(1, (int) jdbc.queryForObject("SELECT count(0) FROM article", Integer.class));
        assertNull(redis.opsForHash().get("waitForDeleteArticleIds", id));
    }

    @Test
    void articlesOfACategory() throws Exception {
        String java = category("Java", 0, "");
        String other = category("Go", 0, "");
        article("{'title':'a','type':0,'parentCategoryId':'" + java + "'}");
        String topped = article("{'title':'b','type':0,'isTopping':1,'parentCategoryId':'" + java + "'}");
        article("{'title':'draft','type':1,'parentCategoryId':'" + java + "'}");
        String related = article("{'title':'c','type':0,'parentCategoryId':'" + other + "','relationCategoryIds':'" + java + "'}");
        // In Java's category the published articles are a and topped b: total 2, with b on page 1.
        // The draft is not counted, and neither is c, whose parent is Go.
        DocumentContext page = post("/queryArticlesBOLC", "id", java, "pageNo", 1, "pageSize", 1);
        assertEquals(2, (int) page.read("$.data.total"));
        assertEquals(List.of(topped), page.read("$.data.data[*].id"));
        assertEquals(1, (int) post("/queryArticlesBOLC", "id", java, "pageNo", 2, "pageSize", 1).read("$.data.data.length()"));
        // By parent or relation, Go finds only c. Java finds 4: a, b, the draft, and c through its
        // relation ids.
        page = post("/queryArticlesByres", "id", other, "pageNo", 1, "pageSize", 5);
        assertEquals(1, (int) page.read("$.data.total"));
        assertEquals(List.of(related), page.read("$.data.data[*].id"));
        assertEquals(4, (int) post("/queryArticlesByres", "id", java, "pageNo", 1, "pageSize", 5).read("$.data.total"));
        // Ids '1' and '11' test whole-id matching in the comma list. e relates to 'other,11', so
        // id 11 finds e, while id 1, a prefix of 11, finds nothing.
        jdbc.update("INSERT INTO category(id, name, level) VALUES ('1', 'One', 0), ('11', 'Eleven', 0)");
        String eleven = article("{'title':'e','type':0,'relationCategoryIds':'" + other + ",11'}");
        assertEquals(List.of(eleven), post("/queryArticlesByres", "id", "11", "pageNo", 1, "pageSize", 5).read("$.data.data[*].id"));
        page = post("/queryArticlesByres", "id", "1", "pageNo", 1, "pageSize", 5);
        assertEquals(0, (int) page.read("$.data.total"));
        assertEquals(0, (int) page.read("$.data.data.length()"));
    }

    @Test
    void titleSearchLeavesDraftsOut() throws Exception {
        String java = category("Java", 0, "");
        String spring = article("{'title':'Spring tips','type':0,'parentCategoryId':'" + java + "'}");
        String elsewhere = article("{'title':'Spring elsewhere','type':0}");
        article("{'title':'Spring draft','type':1,'parentCategoryId':'" + java + "'}");
        article("{'title':'Other','type':0,'parentCategoryId':'" + java + "'}");
        // 'Spring' finds the two published matches and skips the draft; within Java only 'Spring
        // tips' matches. With no name, all 3 published articles count.
        DocumentContext found = post("/likeArticles", "name", "Spring", "pageNo", 1, "pageSize", 5);
        assertEquals(2, (int) found.read("$.data.total"));
        assertEquals(2, (int) found.read("$.data.data.length()"));
        found = post("/likeArticlesByCate", "name", "Spring", "id", java, "pageNo", 1, "pageSize", 5);
        assertEquals(1, (int) found.read("$.data.total"));
        assertEquals(List.of(spring), found.read("$.data.data[*].id"));
        assertEquals(List.of(elsewhere), post("/likeArticles", "name", "elsewhere", "pageNo", 1, "pageSize", 5).read("$.data.data[*].id"));
        assertEquals(3, (int) post("/likeArticles", "pageNo", 1, "pageSize", 5).read("$.data.total"));
    }
}
