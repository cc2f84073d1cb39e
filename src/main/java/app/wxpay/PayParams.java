/*
 * Bundles a WeChat PayReq, a result callback and a showLoading flag for WxClient. The nested
 * Builder collects these, with fromMap filling the request from server-supplied order data.
 * build() passes the builder to the constructor, which copies the three values through the static
 * extract methods. After that, changes to the builder's fields do not reach an already built
 * instance, although the request and callback objects themselves are shared.
 */
package app.wxpay;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayParams {
    /**
     * Public and writable, so code can still change a built instance after construction.
     */
    public PayCallback callback = null;
    public PayReq request = null;
    public Boolean showLoading = false;

    public PayParams(Builder builder) {
        request = Builder.extractRequest(builder);
        showLoading = Builder.extractShowLoading(builder);
        callback = Builder.extractCallback(builder);
    }

    public Boolean getShowLoading() {
        return showLoading;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public PayReq getRequest() {
        return request;
    }

    public static final class Builder {
        /**
         * Defaults to false. The request stays null until fromMap runs, and the callback stays
         * null until setCallback runs.
         */
        public Boolean showLoading = false;
        public PayCallback callback;
        public PayReq request;

        public static PayReq extractRequest(Builder builder) {
            return builder.request;
        }

        public static Boolean extractShowLoading(Builder builder) {
            return builder.showLoading;
        }

        public static PayCallback extractCallback(Builder builder) {
            return builder.callback;
        }

        /**
         * Every one of the seven keys must be present, or toString on the missing value throws
         * NullPointerException. Values go through toString, so numeric timestamps in the map are
         * accepted as well as strings.
         */
        public Builder fromMap(Map map) {
            request = new PayReq();
            request.appId = map.get("appid").toString();
            request.partnerId = map.get("partnerid").toString();
            request.prepayId = map.get("prepayid").toString();
            request.nonceStr = map.get("noncestr").toString();
            request.timeStamp = map.get("timestamp").toString();
            request.packageValue = map.get("package").toString();
            request.sign = map.get("sign").toString();
            return this;
        }

        public Builder setShowLoading(Boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public Builder setCallback(PayCallback callback) {
            this.callback = callback;
            return this;
        }

        public PayParams build() {
            return new PayParams(this);
        }
    }
}
