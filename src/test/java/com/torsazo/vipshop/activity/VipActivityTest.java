/*
 * Robolectric tests for the VIP membership shop, all logged in with one phone number. open goes
 * through the main screen's route, builds the shop from the captured intent and waits until the
 * pay button has text, which marks the packages as loaded. The tests check the package tabs,
 * privilege rows and prices, and the order with its signed WeChat request. They also check that
 * only a server-confirmed payment opens the success page and that a dead server leaves the content
 * hidden. The activity field is set by open and read by payButton.
 */
package com.torsazo.vipshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torsazo.vipshop.R;
import com.torsazo.vipshop.VipPaySucActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.main2.MainActivity2;
import app.wxpay.WxClient;
import stubserver.StubServer;
import stubserver.UserApi;
import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends AppTest {
    /**
     * Every test logs in with this number, and the success page shows it as the account.
     */
    private final String phone = "13700000008";
    private VipActivity activity;

    /** Opens the shop as the Mine tab's 成为会员 does: the route, CLEAR_TOP, request code 1. */
    private VipActivity open() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        login(phone);
        ARouter.getInstance().build("/vipShop/VipActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(main, 1);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // The queue is emptied here so that later getNextStartedActivity calls see only what the
        // shop itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity = Robolectric.buildActivity(VipActivity.class, started.intent).setup().get();
        // The button text is filled only once the packages arrive.
        await(() -> activity.binding.vipPayBtn.getText().length() > 0);
        return activity;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String payButton() {
        return activity.binding.vipPayBtn.getText().toString();
    }

    @Test
    public void showsTheServersPackagesAndPrivilegesAndTheChosenPrice() {
        open();
        // The shop draws its own title bar, so it has no action bar.
        assertNull(activity.getSupportActionBar());
        TabLayout packages = activity.findViewById(R.id.tabGroup);
        ViewGroup rows = activity.findViewById(R.id.vipItemContent);
        assertEquals(3, packages.getTabCount());
        // The yearly package at index 2 is preselected.
        assertEquals(2, packages.getSelectedTabPosition());
        View yearly = packages.getTabAt(2).getCustomView();
        assertEquals("298", text(yearly, R.id.totalPrice));
        // 298 spread over 365 days is about 0.816, shown as 0.82.
        assertEquals("0.82/天", text(yearly, R.id.perTimePrice));
        assertEquals("一年", text(yearly, R.id.time));
        assertEquals("立即开通 ¥298", payButton());
        assertEquals("解锁10项权益", text(activity.getWindow().getDecorView(), R.id.rightCounts));
        // There is one row per privilege, so the row count matches the number in rightCounts.
        assertEquals(10, rows.getChildCount());
        assertEquals("纵享好声音", text(rows.getChildAt(0), R.id.vipItemName));
        assertEquals("体验声音 >", text(rows.getChildAt(0), R.id.vipItemAction));
        assertEquals("（会员期间续费享受原价8.5折优惠）", text(rows.getChildAt(4), R.id.vipItemDes));
        assertEquals("尊享音质", text(rows.getChildAt(9), R.id.vipItemName));

        // Selecting the monthly tab updates the button, the privilege count and the rows to that
        // package.
        packages.getTabAt(0).view.performClick();
        assertEquals("立即开通 ¥38", payButton());
        assertEquals("1个月", text(packages.getTabAt(0).getCustomView(), R.id.time));
        assertEquals("解锁9项权益", text(activity.getWindow().getDecorView(), R.id.rightCounts));
        assertEquals(9, rows.getChildCount());
        // The renewal discount in row 4 differs by package: 8.5折 for yearly and 9.5折 for monthly.
        assertEquals("（会员期间续费享受原价9.5折优惠）", text(rows.getChildAt(4), R.id.vipItemDes));

        // 体验声音 goes back to the main screen's voice tab with the tier
        rows.getChildAt(0).findViewById(R.id.vipItemAction).performClick();
        Intent voices = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), voices.getComponent().getClassName());
        // The intent carries the voice tab index and the tier as extras.
        assertEquals(3, voices.getIntExtra("switchTab", -1));
        assertEquals(1, voices.getIntExtra("vipType", -1));

        activity.findViewById(R.id.navBackBtn).performClick();
        // Leaving by the back button sets result code 1 for the caller that started the shop for a
        // result.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payingWithoutWeChatReportsTheFailureAndGrantsNothing() throws Exception {
        open();
        ((TabLayout) activity.findViewById(R.id.tabGroup)).getTabAt(1).view.performClick();
        activity.binding.vipPayBtn.performClick();
        await(() -> "微信尚未安装！".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Order order = server.orders.values().iterator().next();
        assertEquals("vip pack 5", order.item);
        // The amount is in hundredths of a yuan: 98 × 100 = 9800.
        assertEquals(9800, order.amount);
        // the request WeChat would get carries the server's order and a sign WeChat accepts
        PayReq request = WxClient.instance.currentPay.getRequest();
        // The stub server forms the prepay id by putting wx in front of the order id.
        assertEquals("wx" + order.id, request.prepayId);
        // The fields are joined in alphabetical key order with the key appended at the end, which
        // is the layout WeChat's MD5 pay signing uses.
        String signed = "appid=" + request.appId + "&noncestr=" + request.nonceStr + "&package=" + request.packageValue
                + "&partnerid=" + request.partnerId + "&prepayid=" + request.prepayId + "&timestamp=" + request.timeStamp
                + "&key=stand-in-key";
        // %032X prints the 16-byte digest as 32 upper-case hex digits and keeps the leading zeros
        // that BigInteger's value alone would drop.
        assertEquals(String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(signed.getBytes(StandardCharsets.UTF_8)))), request.sign);
        // An unpaid order leaves the user's vip state at 2, unlike the 1 seen after payment in the
        // next test.
        assertEquals(2, server.usersByPhone.get(phone).vipState());
    }

    @Test
    public void onlyAPaidOrderOpensTheSuccessPage() {
        open();
        activity.binding.vipPayBtn.performClick();
        await(() -> "微信尚未安装！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order exists, so the first key is its id.
        long orderId = server.orders.keySet().iterator().next();
        PayResp paid = new PayResp();
        paid.errCode = 0;

        // WeChat's answer alone is not enough: the server's paid query decides
        WxClient.instance.respHandler.onResp(paid);
        // While the server still holds the order as unpaid, the reply ends in this toast and
        // starts nothing.
        await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Only after the server marks the order paid does the same reply start the success page.
        server.markPaid(orderId);
        WxClient.instance.respHandler.onResp(paid);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, because
        // getNextStartedActivity removes that intent from the queue.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        StubServer.User user = server.usersByPhone.get(phone);
        assertEquals(1, user.vipState());
        // The super VIP period must end about 365 days from now, within one minute.
        assertTrue(Math.abs(user.superVipEnd - System.currentTimeMillis() - 365 * UserApi.DAY) < 60000);

        VipPaySucActivity success = Robolectric.buildActivity(VipPaySucActivity.class, started[0]).setup().get();
        assertNull(success.getSupportActionBar());
        assertEquals("超级SVIP", text(success.getWindow().getDecorView(), R.id.vipName));
        assertEquals("10", text(success.getWindow().getDecorView(), R.id.rightsNum));
        assertEquals(phone, text(success.getWindow().getDecorView(), R.id.accountNum));
        // The expiry is shown as a day, so it is compared with the server's end time formatted as
        // yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.superVipEnd)), text(success.getWindow().getDecorView(), R.id.expireTime));
    }

    @Test
    public void aServerThatDoesNotAnswerShowsTheLoadError() {
        // Because the server is stopped before the shop is built, its first load fails. The error
        // toast appears and the content stays hidden.
        server.stop();
        VipActivity shop = Robolectric.buildActivity(VipActivity.class).setup().get();
        await(() -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shop.findViewById(R.id.vipContent).getVisibility());
    }
}
