/*
 * Carries a page request or a page of results between layers. data is an untyped Object, and
 * pageNo and pageSize are Integers that stay null until they are set. The class applies no
 * defaults and no range checks.
 */
package com.lorletia.utils;

public class PageUtil {
    /**
     * Callers must cast data back to whatever type they stored in it.
     */
    private Object data;
    private Integer pageNo;
    private Integer pageSize;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
