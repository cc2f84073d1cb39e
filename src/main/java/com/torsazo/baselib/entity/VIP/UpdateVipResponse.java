package com.torsazo.baselib.entity.VIP;

import com.torsazo.baselib.entity.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the VIP-to-SVIP upgrade order request: the WeChat pay parameters.
 */
public class UpdateVipResponse extends BaseResponse<UpdateVipResponse.UpdateVipData> {
    /**
     * WeChat app-pay parameters of the upgrade order. orderId is a decimal number as text.
     */
    public static class UpdateVipData {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String nonceStr;
        public String timestamp;
        /**
         * "package" is a Java keyword, so the key is mapped onto packages.
         */
        @SerializedName("package")
        public String packages;
        public String orderId;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackages() {
            return packages;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSign() {
            return sign;
        }
    }
}
