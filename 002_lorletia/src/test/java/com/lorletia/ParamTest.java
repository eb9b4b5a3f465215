/*
 * Checks the SQL that Param.Keywords and Param.Compare write into MyBatis-Plus wrappers. The sql
 * helper flattens a wrapper to its text, with numbered placeholders, followed by its bound values.
 * Each expected string therefore fixes the clause, its spacing, and the values in order. Keyword
 * types 0 to 3 choose an exact or LIKE match, and compare types 0 to 7 choose the bounds. Both
 * classes throw "参数不能为空" for an unknown type or a missing bound. Any column name that is not a
 * plain word makes them throw "参数不合法".
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.baomidou.mybatisplus.mapper.Wrapper;
import com.lorletia.currency_query.utils.Param;
import com.lorletia.utils.ParamsUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ParamTest {
    /**
     * Keywords and Compare are inner classes, so every instance is made through param.new.
     */
    private final Param param = new Param();

    private Param.Keywords keywords(int type) {
        Param.Keywords keywords = param.new Keywords();
        keywords.setK_type(type);
        keywords.setK_cloum("title");
        keywords.setK_value("v");
        return keywords;
    }

    private Param.Compare compare(int type, String low, String high) {
        Param.Compare compare = param.new Compare();
        compare.setCloum("count");
        compare.setType(type);
        compare.setL_value(low);
        compare.setS_value(high);
        return compare;
    }

    /** The wrapper's SQL with its placeholders numbered from 1, and its values in that order. */
    private String sql(Wrapper<?> wrapper) {
        // Rewrites each wrapper placeholder to ?n, so "title= #{ew.paramNameValuePairs.MPGENVAL1}"
        // becomes "title= ?1". Values are then looked up by name from MPGENVAL1 up to the map's
        // size, which expects them to be numbered from 1 with no gaps.
        String sql = wrapper.getSqlSegment().replaceAll("#\\{ew\\.paramNameValuePairs\\.MPGENVAL(\\d+)}", "?$1").trim();
        Map<String, Object> values = wrapper.getParamNameValuePairs();
        for (int i = 1; i <= values.size(); i++) {
            sql += " | " + values.get("MPGENVAL" + i);
        }
        return sql;
    }

    @Test
    void keywordsMatchExactlyOrLikeWithFiltersAndOrder() {
        // The value patterns show the four keyword types: 3 is equality, 0 is contains (%v%), 1 is
        // starts-with (v%) and 2 is ends-with (%v).
        assertEquals("AND (title= ?1) | v", sql(keywords(3).getCompareSentence()));
        assertEquals("AND (title LIKE ?1) | %v%", sql(keywords(0).getCompareSentence()));
        assertEquals("AND (title LIKE ?1) | v%", sql(keywords(1).getCompareSentence()));
        assertEquals("AND (title LIKE ?1) | %v", sql(keywords(2).getCompareSentence()));

        Param.Keywords keywords = keywords(3);
        // A LinkedHashMap keeps type ahead of level, so ParamsUtil numbers them {0} and {1}. In
        // the wrapper they follow the keyword's value and appear as ?2 and ?3, inside the same
        // parentheses.
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("type", 0);
        filters.put("level", 2);
        ParamsUtil paramsUtil = new ParamsUtil();
        paramsUtil.setParams(filters);
        keywords.setAdditionalMap(paramsUtil);
        // isAsc "false" gives DESC, and the ORDER BY clause follows the condition on a new line.
        keywords.setOrderBy(Map.of("cloum", "count", "isAsc", "false"));
        assertEquals("AND (title= ?1 AND type=?2 and level=?3)\nORDER BY count DESC | v | 0 | 2", sql(keywords.getCompareSentence()));
        keywords.setOrderBy(Map.of("cloum", "count"));
        // With no isAsc the order is ascending. The regex removes everything up to the last
        // newline and the " | values" tail, which leaves only the ORDER BY clause.
        assertEquals("ORDER BY count ASC", sql(keywords.getCompareSentence()).replaceAll("(?s).*\n| \\|.*", ""));
    }

    @Test
    void keywordsRefuseAnUnknownType() {
        // -1 and 4 lie just outside the accepted types 0 to 3.
        for (int type : List.of(-1, 4)) {
            assertEquals("参数不能为空", assertThrows(RuntimeException.class, () -> keywords(type).getCompareSentence()).getMessage());
        }
    }

    @Test
    void compareBuildsRangesAndBounds() {
        // l_value is the lower bound and s_value the upper. Type 0 includes both ends, 3 includes
        // only the lower, 4 only the upper and 5 neither. Types 1 and 6 give only >= and > on the
        // lower bound, and 2 and 7 give only <= and < on the upper.
        assertEquals("AND (count >=?1 and count <=?2) | 1 | 9", sql(compare(0, "1", "9").getCompareSentence()));
        assertEquals("AND (count >=?1 and count <?2) | 1 | 9", sql(compare(3, "1", "9").getCompareSentence()));
        assertEquals("AND (count >?1 and count <= ?2) | 1 | 9", sql(compare(4, "1", "9").getCompareSentence()));
        assertEquals("AND (count >?1 and count <?2) | 1 | 9", sql(compare(5, "1", "9").getCompareSentence()));
        assertEquals("AND (count >=?1) | 1", sql(compare(1, "1", null).getCompareSentence()));
        assertEquals("AND (count >?1) | 1", sql(compare(6, "1", null).getCompareSentence()));
        assertEquals("AND (count <=?1) | 9", sql(compare(2, null, "9").getCompareSentence()));
        assertEquals("AND (count <?1) | 9", sql(compare(7, null, "9").getCompareSentence()));
    }

    @Test
    void compareRefusesAMissingBound() {
        // A range type needs both bounds, and a one-sided type needs its own side. Type 0 without
        // a high bound, 5 without a low one, 1 given only a high bound and 7 given only a low
        // bound must all fail.
        for (Param.Compare compare : List.of(compare(0, "1", null), compare(5, null, "9"), compare(1, null, "9"), compare(7, "1", null))) {
            assertEquals("参数不能为空", assertThrows(RuntimeException.class, compare::getCompareSentence).getMessage());
        }
    }

    @Test
    void columnsMustBePlainNames() {
        // A column name enters the SQL in four places: the keyword column, the order-by column, a
        // filter key and the compare column. "title desc" has a space, so it fails a plain-word
        // check such as ParamsUtil.checkCloum, which accepts only \w+.
        Param.Keywords named = keywords(3), ordered = keywords(0), filtered = keywords(3);
        named.setK_cloum("title desc");
        ordered.setOrderBy(Map.of("cloum", "count desc"));
        ParamsUtil filters = new ParamsUtil();
        filters.setParams(Map.of("type desc", 0));
        filtered.setAdditionalMap(filters);
        Param.Compare compare = compare(1, "1", null);
        compare.setCloum("count desc");
        // The explicit List.<Executable> type makes each method reference target Executable, so
        // assertThrows can run it.
        for (Executable sentence : List.<Executable>of(named::getCompareSentence, ordered::getCompareSentence, filtered::getCompareSentence, compare::getCompareSentence)) {
            assertEquals("参数不合法", assertThrows(RuntimeException.class, sentence).getMessage());
        }
    }
}
