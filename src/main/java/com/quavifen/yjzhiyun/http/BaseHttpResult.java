package com.quavifen.yjzhiyun.http;

/**
 * The envelope of every reply: code 0 for success, otherwise msg tells why; data is the payload.
 */
public class BaseHttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
