/*
 * Holds a login reply: a token, an error code and message, and a BaseInfo block of account
 * details. Gson's SerializedName renames snake_case JSON keys such as err_code and base_info onto
 * camelCase fields. Fields without the annotation are matched by their own spelling. The accessors
 * only read and write the public fields.
 */
package com.torsazo.baselib.entity.Login;

import com.google.gson.annotations.SerializedName;

public class LoginResultResponse {
    public String token;
    @SerializedName("err_code")
    public int  errCode;
    @SerializedName("err_msg")
    public String errMsg;
    @SerializedName("base_info")
    public BaseInfo baseInfo;

    /**
     * Static nested class, so it can be built on its own without a LoginResultResponse instance.
     */
    public static class BaseInfo{//用户信息
        /**
         * accountId and account_id are two independent fields filled from different JSON keys.
         * Neither getter falls back to the other, so a caller reads zero from whichever key the
         * reply lacked.
         */
        public long accountId;
        public boolean agree;
        /**
         * Unlike updateTime, createTime has no annotation, so it is filled only from a key spelled
         * createTime. referralCode is likewise filled only from referralCode.
         */
        public String createTime;
        public String nickname;
        public boolean oversea;
        public String phone;
        public boolean pii;
        public String referralCode;
        /**
         * sex is an int and the boolean flags default to false when their keys are absent. A
         * missing key therefore looks the same as a false or zero value.
         */
        public int sex;
        @SerializedName("update_time")
        public String updateTime;
        public String wwid;
        public long  account_id;

        public long getAccountId() {
            return accountId;
        }

        public long getAccount_id() {
            return account_id;
        }

        public boolean getAgree() {
            return agree;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean getOversea() {
            return oversea;
        }

        public String getPhone() {
            return phone;
        }

        public boolean getPii() {
            return pii;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public int getSex() {
            return sex;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWwid() {
            return wwid;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        public void setAgree(boolean agree) {
            this.agree = agree;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOversea(boolean oversea) {
            this.oversea = oversea;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPii(boolean pii) {
            this.pii = pii;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWwid(String wwid) {
            this.wwid = wwid;
        }
    }
    public String getToken() {
        return token;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
