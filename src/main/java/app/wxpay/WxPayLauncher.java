/*
 * Single call to start a WeChat payment: it builds PayParams from the order map with showLoading
 * on and the given callback, then hands them to the shared WxClient.
 */
package app.wxpay;

import android.content.Context;

import java.util.Map;

public class WxPayLauncher {

    public static void pay(Context context, Map data, PayCallback callback) {
        WxClient client = WxClient.getInstance(context);
        PayParams.Builder params = new PayParams.Builder();
        params.fromMap(data);
        params.setShowLoading(true);
        params.setCallback(callback);
        client.pay(params.build());
    }
}
