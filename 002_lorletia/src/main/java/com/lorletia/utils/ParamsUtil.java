package com.lorletia.utils;

import java.util.Map;

/**
 * Turns a map of column values into a where sentence with numbered placeholders, for Wrapper.where.
 */
public class ParamsUtil {
    private Map<String, Object> params;

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * "key={0} and key2={1} ...", in the map's order.
     */
    public String getSqlWhere() {
        StringBuilder sql = new StringBuilder();
        int i = 0;
        for (String key : params.keySet()) {
            if (i > 0) {
                sql.append(" and ");
            }
            sql.append(checkCloum(key)).append("={").append(i++).append("}");
        }
        return sql.toString();
    }

    /**
     * A column name goes into the sentence as it is, so only letters, digits and underscores pass.
     */
    public static String checkCloum(String cloum) {
        if (cloum != null && !cloum.matches("\\w+")) {
            throw new RuntimeException("参数不合法");
        }
        return cloum;
    }

    /**
     * The values in the same order as getSqlWhere's placeholders.
     */
    public Object[] getSqlValues() {
        return params.values().toArray();
    }
}
