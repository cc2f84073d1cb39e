/*
 * Process-wide WeChat payment client. Creating it builds the SDK API and registers the app id from
 * WxConfig. pay() records the params, checks that WeChat is installed and recent enough, validates
 * the request, and sends it. The result comes back through onNewIntent: it attaches the current
 * activity to ActivityRespHandler and lets the SDK call onResp. onResp reports to the callback of
 * whichever pay call ran last, because currentPay is overwritten on each call.
 */
package app.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxClient {

    public IWXAPI api;
    public PayParams currentPay;
    public ActivityRespHandler respHandler;

    public static WxClient instance;

    /**
     * Lazy singleton that is not synchronized; only the first caller's context is used to build
     * the API.
     */
    public static WxClient getInstance(Context context) {
        if (instance == null) {
            instance = new WxClient(context);
        }
        return instance;
    }

    public WxClient(Context context) {
        // WxConfig.getAppId throws while no app id is set, so setAppId must run before the first
        // getInstance.
        api = WXAPIFactory.createWXAPI(context, WxConfig.getAppId(), true);
        api.registerApp(WxConfig.getAppId());
        respHandler = new ActivityRespHandler();
    }

    public void onNewIntent(Activity activity, Intent intent) {
        respHandler.setActivity(activity);
        api.handleIntent(intent, respHandler);
    }

    public void pay(PayParams pay) {
        currentPay = pay;
        // WeChat missing or its API level too old
        if (api.getWXAppSupportAPI() < 570425345
                || !api.isWXAppInstalled()) {
            // Codes 3 and 4 are local failure codes. 3 means WeChat is unavailable and 4 means
            // invalid parameters. In both cases nothing is sent.
            pay.getCallback().onFailure(3, "微信尚未安装！");
            return;
        }
        // checkArgs validates the PayReq fields before sending.
        boolean ret = pay.getRequest().checkArgs();
        if (ret)
            api.sendReq(pay.getRequest());
        else {
            pay.getCallback().onFailure(4, "支付参数不合法！");
        }
    }

    public class ActivityRespHandler implements IWXAPIEventHandler {
        public Activity activity;

        public ActivityRespHandler() {
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReq(BaseReq baseReq) {

        }

        @Override
        public void onResp(BaseResp baseResp) {
            int code = baseResp.errCode;
            switch (code) {
                case BaseResp.ErrCode.ERR_OK:
                    // ERR_OK maps to success, and a user cancel maps to failure with a fixed
                    // message. Any other code is passed through together with the SDK's error
                    // text.
                    WxClient.this.currentPay.getCallback().onSuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    WxClient.this.currentPay.getCallback().onFailure(baseResp.errCode, "取消支付");
                    break;
                default:
                    WxClient.this.currentPay.getCallback().onFailure(baseResp.errCode, baseResp.errStr);
                    break;
            }
            // Finishes the result activity only when showLoading was requested; WxPayLauncher
            // always sets it to true.
            if (activity != null && currentPay.getShowLoading()) {
                activity.finish();
            }
            // Clears the reference so a later response cannot finish an activity from an earlier
            // intent.
            activity = null;
        }
    }

}
