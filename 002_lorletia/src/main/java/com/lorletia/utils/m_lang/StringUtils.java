/*
 * A single shared instance that turns underscored table names into CamelCase class names.
 */
package com.lorletia.utils.m_lang;

public class StringUtils {
    /**
     * Created eagerly when the class loads, and handed out by getInstance because the constructor
     * is private.
     */
    private static final StringUtils INSTANCE = new StringUtils();

    private StringUtils() {
    }

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Table name to class name: "article" -> "Article", "article_comment" -> "ArticleComment".
     */
    public String tableToClassName(String tableName) {
        StringBuilder sb = new StringBuilder();
        for (String part : tableName.split("_")) {
            // Empty parts from leading, doubled or trailing underscores are skipped, so "_a__b_"
            // gives "AB". Only the first letter of each part is upper-cased, so "user_ID" gives
            // "UserID".
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }
}
