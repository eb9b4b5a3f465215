/*
 * Calls CurrencyQueryService directly rather than over HTTP, on three published articles. It
 * checks keyword searches, with paging for k_type 0 and row maps for k_type 3, a compare search
 * over a numeric range, and that a Param with neither part answers null data.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorletia.article.entity.Article;
import com.lorletia.currency_query.service.CurrencyQueryService;
import com.lorletia.currency_query.utils.Param;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CurrencyQueryServiceTest extends ServiceTest {
    private final CurrencyQueryService service = new CurrencyQueryService();

    @BeforeEach
    void articles() throws Exception {
        for (String title : List.of("alpha", "beta", "gamma")) {
            article("{'title':'" + title + "','type':0}");
        }
        // Counts become title lengths: alpha 5, beta 4, gamma 5, which the compare test relies on.
        jdbc.update("UPDATE article SET count = LENGTH(title)");
    }

    private Param keywords(int type, String cloum, String value) {
        Param param = new Param();
        // Keywords is an inner class, so it is created through the Param instance with param.new.
        param.keywords = param.new Keywords();
        param.keywords.setK_type(type);
        param.keywords.setK_cloum(cloum);
        param.keywords.setK_value(value);
        return param;
    }

    @Test
    @SuppressWarnings("unchecked")
    void keywordsAnswerEntitiesPagedAndMapsUnpaged() {
        // All three titles contain 'a', so page 2 of size 2 holds the single leftover.
        Param param = keywords(0, "title", "a");
        param.setPageNo(2);
        param.setPageSize(2);
        List<Article> page = (List<Article>) service.searchCurr("article", param).getData();
        assertEquals(1, page.size());
        param = keywords(3, "title", "beta");
        List<Map<String, Object>> rows = (List<Map<String, Object>>) service.searchCurr("article", param).getData();
        assertEquals("beta", rows.get(0).get("title"));
        assertEquals(1, rows.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    void compareAnswersTheRangeAndNeitherAnswersNothing() {
        Param param = new Param();
        param.compare = param.new Compare();
        param.compare.setCloum("count");
        // With bounds "4" and "5", only the count-5 rows alpha and gamma come back, so beta at 4
        // falls outside the range as type 4 applies it.
        param.compare.setType(4);
        param.compare.setL_value("4");
        param.compare.setS_value("5");
        List<Map<String, Object>> rows = (List<Map<String, Object>>) service.searchCurr("article", param).getData();
        assertEquals(List.of("alpha", "gamma"), rows.stream().map(r -> r.get("title")).sorted().toList());
        assertNull(service.searchCurr("article", new Param()).getData());
    }
}
