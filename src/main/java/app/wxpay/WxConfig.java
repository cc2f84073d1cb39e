/*
 * Static holder for the WeChat app id. Both the setter and the getter reject an empty or null id
 * by throwing NullPointerException.
 */
package app.wxpay;

import android.text.TextUtils;

public class WxConfig {

    public static String appId = "";

    public static void setAppId(String appId) {
        // The value is stored before the check, so an empty id is still assigned even though the
        // call then throws.
        WxConfig.appId = appId;
        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("微信APPID不能为NULL");
        }
    }

    public static String getAppId() {
        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("你还未调用WXClient.init()");
        }
        return appId;
    }
}
