package com.belrovio.loginlib.net;

/**
 * Envelope of every server answer: {code, msg, data, time, csrf_token}. code 0 is success; time is
 * the server time in seconds; csrf_token, when present, is the csrf token to send from now on.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;
    private long time;
    private String csrf_token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
