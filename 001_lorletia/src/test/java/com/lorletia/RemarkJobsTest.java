/*
 * Checks message-board remarks. Publishing one stores it and, when an email is given, appends the
 * id and email to a Redis list. An admin reply is stored as a further comment and mailed only when
 * the remark had an email. Listing pages remarks newest first, with their replies and an answered
 * status.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class RemarkJobsTest extends ServiceTest {
    /**
     * GreenMail runs a test SMTP server that records received mails, which the reply test reads
     * back.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    /**
     * Publishes a type 2 remark and checks the reply echoes the content before answering its id.
     */
    private String remark(String content, String email) throws Exception {
        DocumentContext answer = postJson("/publishRemark", "{'type':2,'userName':'reader','content':'" + content + "','email':'" + email + "'}");
        assertEquals(200, (int) answer.read("$.code"));
        assertEquals(content, answer.read("$.data.content"));
        return answer.read("$.data.id");
    }

    @Test
    void remarkIsStoredItsEmailKeptAndTheAdminCentreNotified() throws Exception {
        String id = remark("hello", "reader@example.com");
        assertEquals("hello", call(get("/remark/" + id)).read("$.data.content"));
        // The stored entry carries quotes, as a JSON-serialised string does, and the string
        // template reads it back verbatim.
        assertEquals(List.of("\"" + id + ",reader@example.com\""), redis.opsForList().range("articleCommentEmails", 0, -1));
    }

    @Test
    void replyIsMailedToTheRemarksAuthorOnly() throws Exception {
        String id = remark("my question", "reader@example.com");
        // A remark with an empty email still gets its reply stored but no mail, so exactly one
        // message arrives.
        String silent = remark("no address", "");
        postJson("/adminReplyRemark", "{'type':3,'userId':'0','commentId':'" + id + "','content':'my answer'}");
        postJson("/adminReplyRemark", "{'type':3,'userId':'0','commentId':'" + silent + "','content':'unsent'}");
        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("reader@example.com", mails[0].getAllRecipients()[0].toString());
        String body = ((MimeMultipart) mails[0].getContent()).getBodyPart(0).getContent().toString();
        assertTrue(body.contains("my question") && body.contains("my answer"), body);
        // Two remarks plus two replies make 4 rows, so replies share article_comment with remarks.
        assertEquals(4, (int) jdbc.queryForObject("SELECT count(0) FROM article_comment", Integer.class));
    }

    @Test
    void remarksArePagedWithRepliesAndAnsweredStatus() throws Exception {
        String answered = remark("answered", "");
        // Backdating 'answered' puts 'open' first. Only 'answered' gets a reply, so remarkStatus
        // reads 0 then 1.
        jdbc.update("UPDATE article_comment SET create_date = '2020-01-01' WHERE id = ?", answered);
        String open = remark("open", "");
        postJson("/adminReplyRemark", "{'type':3,'userId':'0','commentId':'" + answered + "','content':'done'}");
        DocumentContext page = call(get("/remark/1/5"));
        assertEquals(2, (int) page.read("$.data.total"));
        assertEquals(List.of(open, answered), page.read("$.data.data[*].id"));
        assertEquals(List.of(0, 1), page.read("$.data.data[*].remarkStatus"));
        // The reply is not counted as a remark: total stays 2, and page 2 of size 1 is 'answered'
        // with its 'done' reply.
        page = post("/pageRemarks", "pageNo", 2, "pageSize", 1);
        assertEquals(2, (int) page.read("$.data.total"));
        assertEquals(List.of("done"), page.read("$.data.data[0].replys[*].content"));
        call(delete("/remark/" + open));
        assertNull(call(get("/remark/" + open)).read("$.data"));
    }
}
