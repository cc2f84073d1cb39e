/*
 * Holds a reply that carries a token, an error code and message, an origin string and a TokenData
 * block of account details. Gson's SerializedName maps err_code, err_msg and base_info onto
 * camelCase fields. The other fields match JSON keys by their own spelling, which is why TokenData
 * keeps snake_case names such as create_time. The accessors only read and write the public fields.
 */
package com.torsazo.baselib.entity.Login;

import com.google.gson.annotations.SerializedName;

//携带token信息的回复
public class TokenResponse {
    public String token;
    @SerializedName("err_code")
    public int  errCode;
    @SerializedName("err_msg")
    public String errMsg;
    /**
     * origin is a plain string copied from the reply's origin key, with no parsing here.
     */
    public String origin;
    @SerializedName("base_info")
    public TokenData baseInfo;

    /**
     * Static nested class, so it can be built without an enclosing TokenResponse.
     */
    public static class TokenData{//token携带的账号信息
        /**
         * Both account id fields are int, so ids above 2147483647 do not fit, whereas
         * LoginResultResponse stores the same keys as long. accountId and account_id are filled
         * independently, and neither getter falls back to the other.
         */
        public  int accountId;
        public boolean agree;
        public String create_time;
        public String nickname;
        public boolean oversea;
        public String phone;
        public boolean pii;
        public String referral_code;
        public int sex;
        /**
         * update_time and create_time stay strings; this class does no date parsing.
         */
        public String update_time;
        public String wwid;
        public int  account_id;

        public int getAccountId() {
            return accountId;
        }

        public int getAccount_id() {
            return account_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getWwid() {
            return wwid;
        }

        public boolean isAgree() {
            return agree;
        }

        public boolean isOversea() {
            return oversea;
        }

        public boolean isPii() {
            return pii;
        }

        /**
         * Returns the int sex field unchanged. The boolean flags agree, oversea and pii are read
         * through the is accessors above.
         */
        public int isSex() {
            return sex;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public void setAgree(boolean agree) {
            this.agree = agree;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setWwid(String wwid) {
            this.wwid = wwid;
        }
    }

    public String getToken() {
        return token;
    }

    public String getOrigin() {
        return origin;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public TokenData getBaseInfo() {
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

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setBaseInfo(TokenData baseInfo) {
        this.baseInfo = baseInfo;
    }
}
