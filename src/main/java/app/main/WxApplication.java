/*
 * On startup, runs BaseApplication's setup and then registers the app id with WxConfig.
 */
package app.main;

import com.torsazo.baselib.BaseApplication;

import app.wxpay.WxConfig;

public class WxApplication extends BaseApplication {
    public void init() {
        WxConfig.setAppId("YOUR_WECHAT_APP_ID");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }
}
