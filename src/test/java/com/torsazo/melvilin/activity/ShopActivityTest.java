/*
 * Robolectric tests that drive the voice shop screen against the stub server, with each test first
 * setting up a user through member or login. start builds the activity and waits for the
 * fragment's grid to fill. open taps a card and waits for its detail dialog. options and names
 * read the drop-down menu and the grid as lists of display names, so tests can compare them with
 * whole lists. The tests cover filtering, mood demos, free claims, a claim that fails after
 * teardown, and the WeChat order path.
 */
package com.torsazo.melvilin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.entity.MelviLin.SpeakerByFilterResponse;
import com.torsazo.melvilin.R;
import com.torsazo.melvilin.ShopFragment;
import com.torsazo.melvilin.ShopTest;
import com.torsazo.melvilin.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

import app.shop.adapter.SpeakerPackageAdapter;
import app.wxpay.WxClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest extends ShopTest {
    /**
     * Set by start and kept so that tests can later recreate, pause or destroy that same activity.
     */
    public ActivityController<ShopActivity> controller;

    /**
     * Builds the shop activity through a full setup and finds the fragment under
     * R.id.shopFragment. It returns only after the grid adapter holds at least one item, so
     * callers never act on the grid before its first load.
     */
    public ShopFragment start() {
        controller = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)).setup();
        ShopFragment shop = (ShopFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.shopFragment);
        await(() -> shop.shopAdapter.getCount() > 0);
        return shop;
    }

    /**
     * Opens the menu tab at index by clicking that child of the menu's first child, then reads
     * every entry of that tab's adapter. The loop bound comes from menuList's adapter, which shows
     * the chosen tab's entries only after the click, so the click has to come first.
     */
    public static List<String> options(DropDownMenu menu, int index) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(index).performClick();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.menuList.getAdapter().getCount(); i++) {
            names.add(menu.adapters.get(index).getItem(i).getName());
        }
        return names;
    }

    public static List<String> names(SpeakerPackageAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Items are mixed: a speaker gives getName, and anything else is cast to a package and
        // gives getPackageName, so an item of any third type would throw ClassCastException.
        for (Object item : adapter.items) {
            names.add(item instanceof SpeakerByFilterResponse.SpeakerVOList ? ((SpeakerByFilterResponse.SpeakerVOList) item).getName()
                    : ((SpeakerByFilterResponse.StorePackageVOList) item).getPackageName());
        }
        return names;
    }

    /** Taps the grid's card of the named speaker or package. */
    public static Dialog open(ShopFragment shop, String name) {
        // The grid serves only as the parent view, because getView builds the card afresh at the
        // name's position, so the name must already be in the grid.
        GridView grid = shop.contentView.findViewById(R.id.contentView);
        shop.shopAdapter.getView(names(shop.shopAdapter).indexOf(name), null, grid).performClick();
        // Waiting for the speakerName view rather than for any showing dialog keeps another
        // dialog, such as a purchase sheet, from being taken as the detail.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.speakerName) != null);
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theFilterMenusListTheServersOptionsAndAChoiceReloadsTheGrid() {
        member("13800000041", false, 30);
        ShopFragment shop = start();
        // The first four entries mix a package and speakers, in the server's order.
        assertEquals(List.of("有声书声音包", "小雪", "粤语阿May", "小美"), names(shop.shopAdapter).subList(0, 4));
        // Each options call opens its own tab, so the style tab at index 2 is read before the type
        // tab at index 1.
        assertEquals(List.of("全部风格", "故事", "新闻", "开心", "悲伤", "生气", "温柔"), options(shop.classifyMenu, 2));
        assertEquals(List.of("全部类型", "男声", "女声", "童声"), options(shop.classifyMenu, 1));
        // Position 3 of the open type list is 童声, as the list read just before shows. Choosing it
        // reloads the grid with the filtered speakers and writes the choice into the tab title
        // checked below.
        shop.classifyMenu.menuList.performItemClick(null, 3, 3);
        await(() -> names(shop.shopAdapter).equals(List.of("童童", "小明", "萌萌", "哈哈")));
        assertEquals("童声", ((TextView) ((ViewGroup) shop.classifyMenu.getChildAt(0)).getChildAt(1)).getText().toString());

        // a new screen after a configuration change loads the options again, once each
        controller.recreate();
        // The recreated activity holds a new fragment, so it is looked up again, because the old
        // shop reference points at the destroyed one.
        ShopFragment again = (ShopFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.shopFragment);
        await(() -> again.shopAdapter.getCount() > 0);
        assertEquals(List.of("全部类型", "男声", "女声", "童声"), options(again.classifyMenu, 1));
    }

    @Test
    public void aSpeakerOrAPackageOpensItsMoodsAndAMoodPlaysItsDemo() {
        member("13800000042", false, 30);
        // The query part tells this mood's demo apart from others on the same file. Registering
        // MediaInfo(500, 0) lets the shadow player prepare that source with a 500 ms duration and
        // no preparation delay.
        String happy = server.fileUrl("shop/demo.wav?happy");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(happy), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShopFragment shop = start();
        Dialog detail = open(shop, "小美");
        assertEquals("小美", text(detail, R.id.speakerName));
        // 小美 has three moods, which matches the three grid items counted next.
        assertEquals("3种风格", text(detail, R.id.typeAmount));
        GridView moods = detail.findViewById(R.id.emotionListView);
        assertEquals(3, moods.getAdapter().getCount());
        // Grid children exist only after layout, so the dialog is settled before getChildAt is
        // used.
        settle();
        // The cell shows only the first two characters of the mood label, so "开心风格".substring(0,
        // 2) gives 开心 for the second cell.
        assertEquals("开心风格".substring(0, 2), ((TextView) moods.getChildAt(1).findViewById(R.id.emotionName)).getText().toString());
        moods.getChildAt(1).performClick();
        settle();
        // The shared player's data source must be the happy demo URL, which shows that the tapped
        // cell played its own demo.
        assertEquals(DataSource.toDataSource(happy), Shadow.<ShadowMediaPlayer>extract(MoqiAppPlayer.mediaPlayer).getDataSource());
        assertTrue(MoqiAppPlayer.isPlayerPlaying());
        detail.dismiss();

        // 小雪 offers four moods, unlike 小美's three, so each detail is built from its own speaker.
        detail = open(shop, "小雪");
        assertEquals("小雪", text(detail, R.id.speakerName));
        assertEquals(4, ((GridView) detail.findViewById(R.id.emotionListView)).getAdapter().getCount());
        detail.dismiss();

        // a package of moods alone has no speaker to open
        SpeakerByFilterResponse.StorePackageSpeakerVOList mood = new SpeakerByFilterResponse.StorePackageSpeakerVOList();
        // Only a speaker string is set on this package, and it lists no speaker entry of its own.
        mood.speaker = "xiaomei@happy";
        SpeakerByFilterResponse.StorePackageVOList moodsOnly = new SpeakerByFilterResponse.StorePackageVOList();
        moodsOnly.storePackageSpeakerVOList = List.of(mood);
        shop.onPackageClick(moodsOnly);
        settle();
        // The latest dialog is still the dismissed 小雪 detail, so finding it hidden shows that
        // onPackageClick opened nothing new.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFreeVoiceIsGrantedOnceToAMemberAndThenOwned() {
        StubServer.User user = member("13800000043", false, 30);
        ShopFragment shop = start();
        Dialog detail = open(shop, "小雪");
        // The claim is tapped only once the button offers it.
        await(() -> text(detail, R.id.buySpeakerBtn).equals("免费领取7天"));
        detail.findViewById(R.id.buySpeakerBtn).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful claim the same button switches to buying.
        assertEquals("购买声音", text(detail, R.id.buySpeakerBtn));
        // The granted voice's end time is kept so the refused second claim can be shown to leave
        // it unchanged.
        long end = user.voice(13).end;

        // the same button again: the server refuses a second claim
        detail.findViewById(R.id.buySpeakerBtn).performClick();
        await(() -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(end, user.voice(13).end);

        detail.dismiss();
        Dialog again = open(shop, "小雪");
        // Reopening reads ownership afresh, so the state line names the owned voice and its
        // expiry.
        await(() -> text(again, R.id.speakerState).startsWith("已拥有小雪，有效期至"));
        assertEquals("购买声音", text(again, R.id.buySpeakerBtn));
        // a voice offered free for 7 days is also sold
        again.findViewById(R.id.buySpeakerBtn).performClick();
        // The buy button now opens the price dialog, which shows the range from the cheapest plan
        // to the dearest.
        assertEquals("9.9元~69.0元", text(ShadowDialog.getLatestDialog(), R.id.emotionPrice));
    }

    @Test
    public void aClaimThatFailsAfterTheShopIsLeftDoesNotCrash() {
        member("13800000046", false, 30);
        Dialog detail = open(start(), "小雪");
        await(() -> text(detail, R.id.buySpeakerBtn).equals("免费领取7天"));
        // Cutting the server off before the tap makes the claim request fail.
        serverOutOfReach();
        detail.findViewById(R.id.buySpeakerBtn).performClick();
        // The activity is torn down while the request is still outstanding, so its failure arrives
        // after the screen is gone.
        controller.pause().stop().destroy();
        // The test passes only if the pending request completes without a crash and its error
        // toast still appears.
        awaitWithoutCrash();
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAMembershipNoFreeVoiceIsClaimed() {
        login("13800000044");
        ShopFragment shop = start();
        Dialog detail = open(shop, "小雪");
        await(() -> text(detail, R.id.buySpeakerBtn).equals("免费领取7天"));
        detail.findViewById(R.id.buySpeakerBtn).performClick();
        // Without a membership, the claim stops at this alert.
        assertEquals("声音包需要配合VIP或SVIP使用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The user owns no voice, and the server log shows no order request.
        assertTrue(server.usersByPhone.get("13800000044").voices.isEmpty());
        assertFalse(server.log.stream().anyMatch(line -> line.contains("mini-program-order")));
    }

    @Test
    public void thePriceSheetsOrderGoesToWechatAndNothingIsOwned() {
        StubServer.User user = member("13800000045", false, 30);
        ShopFragment shop = start();
        // 粤语阿May is a paid voice, so its button leads to the protocol dialog rather than to a free
        // claim.
        Dialog detail = open(shop, "粤语阿May");
        detail.findViewById(R.id.buySpeakerBtn).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.protocolCb) != null);
        Dialog protocol = ShadowDialog.getLatestDialog();
        ((CheckBox) protocol.findViewById(R.id.protocolCb)).setChecked(true);
        // The agreement box is checked first, as a user would accept it before continuing.
        protocol.findViewById(R.id.continueBuy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = sheet.findViewById(R.id.buyVoiceList);
        // Each row of the sheet prices one plan, with the 7-day plan first and the month plan
        // second.
        assertEquals("9.90元/7天", ((TextView) rows.getChildAt(0).findViewById(R.id.buyItemPrice)).getText().toString());
        assertEquals("29.90元/1个月 5万字", ((TextView) rows.getChildAt(1).findViewById(R.id.buyItemPrice)).getText().toString());
        rows.getChildAt(1).performClick();
        // Choosing row 1 moves its price into the sheet's total.
        assertEquals("29.90元", text(sheet, R.id.emotionPrice));
        sheet.findViewById(R.id.voiceBuyButton).performClick();
        // No WeChat app is installed under Robolectric, so the order is created but payment stops
        // at this toast.
        await(() -> "微信尚未安装！".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Order order = server.orders.values().iterator().next();
        // The amount is stored in hundredths of a yuan: 29.90元 × 100 = 2990.
        assertEquals(2990, order.amount);
        // The pay request carries the prepay id that the stub server issued for this very order.
        assertEquals(StubServer.wechatOrder(order).get("prepayid"), WxClient.instance.currentPay.getRequest().prepayId);
        // The sign field holds a computed value rather than the literal string MD5.
        assertNotEquals("MD5", WxClient.instance.currentPay.getRequest().sign);
        // The order is unpaid, so the user owns no voice.
        assertFalse(order.paid);
        assertTrue(user.voices.isEmpty());
    }
}
