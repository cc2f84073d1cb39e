/*
 * Checks the payment launcher and the app-id setting under Robolectric, where no WeChat app is
 * installed. The pay test builds a complete order map and records whichever callback fires. The
 * app-id test blanks the static id and puts it back afterwards.
 */
package app.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayLauncherTest {

    @Test
    public void payWithoutWeChatInstalledFailsWithCode3() {
        Map<String, String> order = new HashMap<>();
        order.put("appid", "wx1");
        order.put("partnerid", "p1");
        order.put("prepayid", "pre1");
        order.put("noncestr", "n1");
        order.put("timestamp", "1700000000");
        order.put("package", "Sign=WXPay");
        order.put("sign", "abc");
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals; it stays null if neither callback runs.
        String[] result = new String[1];
        WxPayLauncher.pay(RuntimeEnvironment.getApplication(), order, new PayCallback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailure(int code, String info) {
                result[0] = code + " " + info;
            }
        });
        // Read straight after pay returns, so the failure callback must have been called before
        // pay came back.
        assertEquals("3 微信尚未安装！", result[0]);
    }

    @Test
    public void appIdIsRequired() {
        String appId = WxConfig.appId;
        WxConfig.appId = "";
        try {
            assertThrows(NullPointerException.class, WxConfig::getAppId);
            assertThrows(NullPointerException.class, () -> WxConfig.setAppId(""));
        } finally {
            // Restored in finally so later tests in the same JVM see the original static id even
            // when an assertion fails.
            WxConfig.appId = appId;
        }
    }
}
