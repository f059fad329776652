/*
 * Generic response envelope holding a code, a message and typed data, exposed through getters
 * only.
 */
package com.obravex.https;

/**
 * 接口返回数据，code 为 "0000" 时成功
 * @param <T>
 */
public class HttpResponseSuccess<T> {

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
