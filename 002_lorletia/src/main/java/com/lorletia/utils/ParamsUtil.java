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
            sql.append(key).append("={").append(i++).append("}");
        }
        return sql.toString();
    }

    /**
     * The values in the same order as getSqlWhere's placeholders.
     */
    public Object[] getSqlValues() {
        return params.values().toArray();
    }
}
