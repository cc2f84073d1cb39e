/*
 * Holds the fields of a payment order reply: ids, a nonce, a signature and its type, a package
 * string and a timestamp, all kept as strings. Several accessors do not match their field's name;
 * for example, getPaySign returns sign and getTimeStamp returns timestamp.
 */
package com.torsazo.baselib.entity.Price;

import com.google.gson.annotations.SerializedName;

public class OrderData {
    public String appid;
    public String nonceStr;
    public String orderId;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String signType;
    /**
     * package is a Java keyword and cannot be a field name, so the annotation lets Gson fill
     * wxPackage from the JSON key "package".
     */
    @SerializedName("package")
    public String wxPackage;

    /**
     * The timestamp is kept as a string, so no numeric conversion or overflow happens here.
     */
    public String timestamp;

    public String getAppId() {
        return appid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPartnerId() {
        return partnerid;
    }

    public String getPaySign() {
        return sign;
    }

    public String getPrepayId() {
        return prepayid;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    public String getWxPackage() {
        return wxPackage;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartnerId(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPaySign(String sign) {
        this.sign = sign;
    }

    public void setPrepayId(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWxPackage(String wxPackage) {
        this.wxPackage = wxPackage;
    }
}
