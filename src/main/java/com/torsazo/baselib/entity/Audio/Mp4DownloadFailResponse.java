/*
 * Holds the return code and error message of a failed download reply, with capitalized public
 * fields and matching accessors.
 */
package com.torsazo.baselib.entity.Audio;

public class Mp4DownloadFailResponse {
    public  int RetCode;
    public String ErrMsg;

    public String getErrMsg() {
        return ErrMsg;
    }

    public int getRetCode() {
        return RetCode;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setRetCode(int retCode) {
        RetCode = retCode;
    }
}
