package com.torsazo.baselib.entity;

/**
 * Common reply envelope {code, message, data}. Success is code 200 (see isOk); data may be null
 * on failure.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * True when code is 200.
     */
    public boolean isOk() {
        return code == 200;
    }
}
