package com.torsazo.baselib.entity.Login;

/**
 * Reply to the SMS captcha request. err_code 0 means the code was sent; err_msg is the server's
 * message either way.
 */
public class SmsCodeResponse {
    public int err_code;
    public String err_msg;

    public int getErrCode() {
        return err_code;
    }

    /**
     * Same value as getErrMsg.
     */
    public String getMsg() {
        return err_msg;
    }

    public String getErrMsg() {
        return err_msg;
    }
}
