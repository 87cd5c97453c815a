package com.example.skn.framework.http;

/**
 * 接口返回数据的外层: {"code":"200","msg":"...","data":...}
 * <p>
 * code "200" is success; any other code is a server error described by msg.
 */
public class BaseEntity<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
