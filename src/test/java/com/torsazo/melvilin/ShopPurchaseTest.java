/*
 * Robolectric tests of buying a speaker's voice: a guest is sent to the login sheet, a plain
 * member is refused a super-member voice and led to membership, an order goes to WeChat, and a
 * bought voice is used in the dub editor. priceSheet walks from the detail dialog's buy button
 * through the protocol dialog to the price sheet, taking each as ShadowDialog's latest dialog. In
 * the tests, ownership appears only after server.markPaid on the order. A WeChat success response
 * alone leaves the user's voices empty. The shop is reopened after payment so the grid and the
 * detail load the owned state again.
 */
package com.torsazo.melvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torsazo.baselib.Util.UiUtil;
import com.torsazo.dubbsynthesis.activity.DubActivity;
import com.torsazo.dubbsynthesis.activity.DubTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.login.ui.LoginPopupWindow;
import app.wxpay.WxClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest extends ShopTest {

    /**
     * Both text helpers cast the found view to TextView; a missing id gives a
     * NullPointerException, and a non-text view gives a ClassCastException.
     */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Buy → the protocol, agreed → the price sheet. */
    public static Dialog priceSheet(Dialog detail) {
        detail.findViewById(R.id.buySpeakerBtn).performClick();
        // Until the protocol dialog shows, the latest dialog is still the detail, so the wait keys
        // on the protocol checkbox being present.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.protocolCb) != null);
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertEquals("Emma发音人使用协议", text(protocol, R.id.protocolTitle));
        View next = protocol.findViewById(R.id.continueBuy);
        // Continue stays disabled until the checkbox is ticked.
        assertFalse(next.isEnabled());
        ((CheckBox) protocol.findViewById(R.id.protocolCb)).setChecked(true);
        next.performClick();
        // No wait here: the price sheet must already be the latest dialog right after the click.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyingWithoutLoginOpensTheLoginSheet() {
        Dialog detail = openDetail(openShop().getView().findViewById(R.id.shopView), "Emma");
        assertEquals("购买声音", text(detail, R.id.buySpeakerBtn));
        detail.findViewById(R.id.buySpeakerBtn).performClick();
        // The sheet is reached through its static instance; an empty orders map shows that no
        // order was made.
        await(() -> LoginPopupWindow.instance != null);
        assertTrue(LoginPopupWindow.instance.isShowing());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void aSuperVipVoiceIsRefusedToAMemberWhoIsLedToMembership() throws Exception {
        // A plain membership (svip false), which the prompt below refuses for this voice.
        member("13800000031", false, 30);
        Dialog sheet = priceSheet(openDetail(openShop().getView().findViewById(R.id.shopView), "Emma"));
        ((ViewGroup) sheet.findViewById(R.id.buyVoiceList)).getChildAt(0).performClick();
        sheet.findViewById(R.id.voiceBuyButton).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.buy_vip_tip), text(prompt, R.id.dialogContent));
        prompt.findViewById(R.id.confirmBtn).performClick();
        // getNextStartedActivity consumes the started intent; destination resolves the router path
        // so the class names can be compared, and the flag check requires FLAG_ACTIVITY_CLEAR_TOP.
        Intent membership = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(destination("/vipShop/VipActivity"), membership.getComponent().getClassName());
        assertTrue((membership.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void theOrderGoesToWechatAndOnlyAPaidOrderMakesTheVoiceOwned() {
        StubServer.User user = member("13800000032", true, 30);
        RecyclerView grid = openShop().getView().findViewById(R.id.shopView);
        assertEquals("付费解锁", text(card(grid, "Emma"), R.id.itemFree));
        Dialog sheet = priceSheet(openDetail(grid, "Emma"));
        View row = ((ViewGroup) sheet.findViewById(R.id.buyVoiceList)).getChildAt(0);
        // Before a row is chosen, emotionPrice shows a range; after the click it shows the chosen
        // row's price alone.
        assertEquals("49.90元/1个月", text(row, R.id.buyItemPrice));
        assertEquals("69.00元/1个月", text(row, R.id.buyOriginPrice));
        assertEquals("49.9元~49.9元", text(sheet, R.id.emotionPrice));
        View buy = sheet.findViewById(R.id.voiceBuyButton);
        // Buy is disabled until a price row is selected.
        assertFalse(buy.isEnabled());
        row.performClick();
        assertTrue(row.isSelected());
        assertEquals("49.90元", text(sheet, R.id.emotionPrice));
        buy.performClick();
        // The test device has no WeChat app, so the flow ends in that toast, but the order and the
        // pay request already exist by then.
        await(() -> "微信尚未安装！".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Order order = server.orders.values().iterator().next();
        // The amount is in hundredths of a yuan: 49.90 yuan becomes 4990.
        assertEquals(4990, order.amount);
        PayReq request = WxClient.instance.currentPay.getRequest();
        assertEquals("wx" + order.id, request.prepayId);
        // The sign is compared by length with the stub server's own signing of the order, and it
        // must not be the literal "MD5".
        assertEquals(StubServer.wechatOrder(order).get("sign").toString().length(), request.sign.length());
        assertNotEquals("MD5", request.sign);
        assertFalse(order.paid);
        // WeChat's word alone is no purchase: the server's check answers unpaid
        PayResp success = new PayResp();
        // A fresh PayResp, whose int errCode is 0 by default, is passed to the response handler as
        // a success.
        WxClient.instance.respHandler.onResp(success);
        // The server's check still finds the order unpaid and answers 402, which the app shows as
        // the toast.
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("HTTP 402"));
        assertTrue(user.voices.isEmpty());

        // Only now is the order paid; the shop is reopened so the card and the detail reload.
        server.markPaid(order.id);
        grid = openShop().getView().findViewById(R.id.shopView);
        assertEquals("已拥有", text(card(grid, "Emma"), R.id.itemFree));
        Dialog detail = openDetail(grid, "Emma");
        // The expiry is formatted from the server's record of voice 7, the same id the composed
        // article must carry below.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.voice(7).end));
        await(() -> text(detail, R.id.speakerState).equals("已拥有Emma，有效期至" + end));
        assertEquals("续费声音", text(detail, R.id.buySpeakerBtn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dubBtn).getVisibility());
    }

    @Test
    public void aVoicePaidForInTheShopComposesInTheDubEditor() {
        member("13800000033", true, 30);
        Dialog sheet = priceSheet(openDetail(openShop().getView().findViewById(R.id.shopView), "Emma"));
        ((ViewGroup) sheet.findViewById(R.id.buyVoiceList)).getChildAt(0).performClick();
        sheet.findViewById(R.id.voiceBuyButton).performClick();
        // The wait is on the server's order rather than on a toast.
        await(() -> !server.orders.isEmpty());
        server.markPaid(server.orders.values().iterator().next().id);

        // 用TA配音: the editor opens on the bought voice and composes without the shop's guide
        openDetail(openShop().getView().findViewById(R.id.shopView), "Emma").findViewById(R.id.dubBtn).performClick();
        // peek waits without consuming the started intent; getNextStartedActivity then takes it to
        // build the editor.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DubActivity dub = Robolectric.buildActivity(DubActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> dub.viewModel.isDubDataInit() && dub.binding.speakerName.length() > 0);
        assertEquals("Emma", dub.binding.speakerName.getText().toString());
        assertTrue(dub.viewModel.getSelectedSpeaker().getUsable());
        DubTest.type(dub, "你好");
        // Setting lastClickTime to minus DOUBLE_CLICK_INTERVAL puts the last recorded click a full
        // interval in the past, so the compose tap right after the dub tap falls outside that
        // interval.
        UiUtil.lastClickTime = -UiUtil.DOUBLE_CLICK_INTERVAL;
        dub.binding.composeBtn.performClick();
        await(() -> dub.composeDialog != null && dub.composeDialog.isShowing());
        dub.composeDialog.findViewById(R.id.composeButton).performClick();
        await(() -> dub.binding.composeBtn.getText().toString().equals("播放"));
        // The first audio of the stub server's first article must name speaker 7, the bought
        // voice.
        assertEquals(7, server.articles.values().iterator().next().audios.get(0).get("speakerId"));
    }
}
