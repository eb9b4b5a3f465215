/*
 * Builds the uniform reply body. Static factories set code 200 with a message and optional data,
 * or code 500 with a message and no data. toJsonString then serialises the whole object with
 * fastjson through its getters.
 */
package com.lorletia.http;

import com.alibaba.fastjson.JSON;

/**
 * The answer of every endpoint: code 200 on success, 500 on error.
 */
public class Response {
    private int code;
    private String msg;
    private Object data;

    public static Response success() {
        return success("成功", null);
    }

    public static Response success(Object data) {
        return success("成功", data);
    }

    public static Response success(String msg) {
        return success(msg, null);
    }

    /**
     * Every success overload ends here. A String argument binds to success(String) as the message,
     * not as data, because that overload is the more specific one.
     */
    public static Response success(String msg, Object data) {
        Response response = new Response();
        response.code = 200;
        response.msg = msg;
        response.data = data;
        return response;
    }

    public static Response error() {
        return error("失败");
    }

    /**
     * Data stays null, so an error reply carries only code 500 and the message.
     */
    public static Response error(String msg) {
        Response response = new Response();
        response.code = 500;
        response.msg = msg;
        return response;
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
