/*
 * Opens the launcher's mine tab as a signed-in server user and checks the header, the service
 * entries, the message banner, code redemption and the paid SVIP upgrade. Tests change membership
 * or issue codes on the server, make the fragment reload with onHiddenChanged(false), then wait
 * for the views to match. Started intents are popped through nextStarted() and checked by class
 * and extras.
 */
package app.works.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.dubbsynthesis.activity.DubActivity;
import com.torsazo.minemodule.AboutActivity;
import com.torsazo.minemodule.CommunicatGroupActivity;
import com.torsazo.minemodule.R;
import com.torsazo.minemodule.WorksActivity;
import com.torsazo.videomodule.PlayActivity;
import com.torsazo.vipshop.activity.VipActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.login.ui.LoginHelper;
import app.wxpay.WxClient;
import stubserver.MineApi;
import stubserver.StubServer;
import stubserver.UserApi;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends MineTabTest {
    /**
     * Opens the redemption sheet, types the code and taps the button. The sheet is found through
     * the latest dialog's input, so it must be the newest dialog at that moment. Its root view is
     * returned so the caller can wait on R.id.cdkTip in that same sheet.
     */
    private View exchange(View root, String code) {
        root.findViewById(R.id.cdkItem).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.cdkInput).getRootView();
        ((EditText) sheet.findViewById(R.id.cdkInput)).setText(code);
        sheet.findViewById(R.id.cdkBtn).performClick();
        return sheet;
    }

    @Test
    public void theHeaderShowsTheUserAndTheirMembership() {
        StubServer.User user = signUp();
        View root = openMine();
        // A fresh user gets the non-member header: an empty endData, with vipState and
        // updateSvipBtn hidden.
        assertEquals("用户0007", text(root, R.id.userName));
        assertEquals("手机号：" + PHONE, text(root, R.id.phone));
        assertEquals("成为会员", text(root, R.id.toBeMemberBtn));
        assertEquals("", text(root, R.id.endData));
        assertEquals(View.GONE, root.findViewById(R.id.vipState).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.updateSvipBtn).getVisibility());

        // Membership lives on the server user; onHiddenChanged(false) on fragment 3 makes the page
        // fetch again, and the await waits for that answer.
        user.vipEnd = System.currentTimeMillis() + 30 * UserApi.DAY;
        main.fragments.get(3).onHiddenChanged(false);
        await(() -> text(root, R.id.toBeMemberBtn).equals("续费"));
        // The end time is formatted to the second in the default time zone, followed by " 到期".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(user.vipEnd)) + " 到期",
                text(root, R.id.endData));
        assertEquals(View.VISIBLE, root.findViewById(R.id.updateSvipBtn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.vipState).getVisibility());

        // With a super membership as well, its end time is shown, the upgrade button is hidden and
        // the button text turns yellow.
        user.superVipEnd = System.currentTimeMillis() + 90 * UserApi.DAY;
        main.fragments.get(3).onHiddenChanged(false);
        await(() -> root.findViewById(R.id.updateSvipBtn).getVisibility() == View.GONE);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(user.superVipEnd)) + " 到期",
                text(root, R.id.endData));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.yellow),
                ((TextView) root.findViewById(R.id.toBeMemberBtn)).getCurrentTextColor());

        root.findViewById(R.id.toBeMemberBtn).performClick();
        Intent shop = nextStarted();
        assertStarted(VipActivity.class, shop);

        // logged out: the non-member header, without the user and without an error
        LoginHelper.logout();
        // The reload after logout must clear the user fields and raise no toast.
        main.fragments.get(3).onHiddenChanged(false);
        await(() -> text(root, R.id.toBeMemberBtn).equals("成为会员"));
        assertEquals("", text(root, R.id.userName));
        assertEquals(View.GONE, root.findViewById(R.id.phone).getVisibility());
        assertEquals("", text(root, R.id.endData));
        assertEquals(View.GONE, root.findViewById(R.id.vipState).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServicesActByTypeAndTheBannerShowsTheMessages() {
        signUp();
        View root = openMine();
        ViewGroup services = root.findViewById(R.id.vipServiveGroup);
        // Four entries, each acting by its type: a group page, a copied contact, a tutorial page
        // and the official account page.
        assertEquals(4, services.getChildCount());
        assertEquals("会员交流群", text(services.getChildAt(0), R.id.serviceTitle));

        services.getChildAt(0).performClick();
        Intent group = nextStarted();
        assertStarted(CommunicatGroupActivity.class, group);
        // The group page is built from the popped intent to check that its extras carry the title
        // and group code.
        CommunicatGroupActivity page = Robolectric.buildActivity(CommunicatGroupActivity.class, group).setup().get();
        assertEquals("会员交流群", page.getTitle().toString());
        assertEquals("100200300", text(page.getWindow().getDecorView(), R.id.groupCode));

        services.getChildAt(1).performClick();
        // The copy entry shows a copy label, hides its pack button and puts the prefixed contact
        // on the clipboard.
        assertEquals("复制", text(services.getChildAt(1), R.id.serviceCopy));
        assertEquals(View.GONE, services.getChildAt(1).findViewById(R.id.servicePackBtn).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("客服微信：dubbing-service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        services.getChildAt(2).performClick();
        Intent tutorial = nextStarted();
        assertStarted(PlayActivity.class, tutorial);
        // The tutorial entry opens PlayActivity with the same type 1 and page URL as the home
        // tab's tutorial rows.
        assertEquals(1, tutorial.getIntExtra("type", -1));
        assertEquals(server.fileUrl("home/tutorial.html"), tutorial.getStringExtra("url"));

        // the official account gets its own title and type 6
        services.getChildAt(3).performClick();
        Intent official = nextStarted();
        assertEquals("关注微信公众号", official.getStringExtra("title"));
        assertEquals(6, official.getIntExtra("type", -1));

        Banner banner = root.findViewById(R.id.messageBanner);
        // The banner holds the server's ten messages; getData(0) is the first of them.
        assertEquals(10, banner.getRealCount());
        assertEquals("新声音上架", ((MessageListEntity.NoteMsg) banner.getAdapter().getData(0)).getMesTitle());
        assertEquals(View.VISIBLE, root.findViewById(R.id.unreadRemind).getVisibility());
        root.findViewById(R.id.messageTip).performClick();
        Intent messages = nextStarted();
        assertEquals("消息中心", messages.getStringExtra("title"));
        // The message center is checked by its title and route path extras, not by its class.
        assertEquals("/notemsg/MessageCenterFragment", messages.getStringExtra("path"));

        root.findViewById(R.id.aboutItem).performClick();
        Intent about = nextStarted();
        assertStarted(AboutActivity.class, about);
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // AboutActivity, built from the popped intent, shows the app name and version, while the
        // mine page shows the version name.
        assertEquals("配音 1.0", text(aboutPage.getWindow().getDecorView(), R.id.aboutVersion));
        assertEquals("release1.0", text(root, R.id.appVersion));
        root.findViewById(R.id.copyAddressBtn).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.dubbing.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        root.findViewById(R.id.worksItem).performClick();
        assertStarted(WorksActivity.class, nextStarted());
    }

    @Test
    public void anIssuedCodeRedeemsOnceAndOthersShowTheServersMessage() {
        StubServer.User user = signUp();
        View root = openMine();
        root.findViewById(R.id.cdkItem).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.cdkInput).getRootView();
        EditText input = sheet.findViewById(R.id.cdkInput);
        // The redeem button is enabled only while the input is non-empty; clearing it disables the
        // button again.
        assertFalse(sheet.findViewById(R.id.cdkBtn).isEnabled());
        input.setText("X");
        assertTrue(sheet.findViewById(R.id.cdkBtn).isEnabled());
        input.setText("");
        assertFalse(sheet.findViewById(R.id.cdkBtn).isEnabled());

        // An unknown code leaves the sheet open and shows the server's message in cdkTip.
        View refused = exchange(root, "CDK12345678");
        await(() -> text(refused, R.id.cdkTip).equals("兑换码不存在"));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.cdkTip).getVisibility());

        // The server issues a 30-day super membership code, which goes through the same redemption
        // request as any code.
        String code = MineApi.issueSvipCode(server, 30);
        exchange(root, code);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sucContent) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        // Success opens a dialog with R.id.sucContent, and the server user's vipState is 1 right
        // away.
        assertEquals("恭喜你已经激活超级会员30天", text(success.getWindow().getDecorView(), R.id.sucContent));
        assertEquals(1, user.vipState());
        success.dismiss();
        // Dismissing the success dialog leaves the header in member state once it has reloaded.
        await(() -> root.findViewById(R.id.vipState).getVisibility() == View.VISIBLE && text(root, R.id.toBeMemberBtn).equals("续费"));

        View again = exchange(root, code);
        // Reusing the same code shows the server's used-code message in the new sheet.
        await(() -> text(again, R.id.cdkTip).equals("兑换码已被使用"));

        // a speaker package opens the editor with that speaker
        exchange(root, MineApi.issuePackageCode(server, "晓雨", 3, "month", 10000));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sucContent) != null);
        View pack = ShadowDialog.getLatestDialog().findViewById(R.id.sucContent).getRootView();
        assertEquals("恭喜你已经激活发音人「晓雨」3月套餐", text(pack, R.id.sucContent));
        // The package code takes a speaker, 3, "month" and 10000; the success text names the
        // speaker and 3 months, and the voice under id 55 gets 10000 words left.
        assertEquals(10000, user.voice(55).wordsLeft);
        pack.findViewById(R.id.goDubBtn).performClick();
        Intent dub = nextStarted();
        assertStarted(DubActivity.class, dub);
        // The package dialog's dub button passes the speaker name to DubActivity.
        assertEquals("晓雨", dub.getStringExtra("speakerPackage"));
    }

    @Test
    public void theSvipUpgradeIsPaidThroughWeChatAndCountsOnlyOnceTheServerSaysPaid() {
        StubServer.User user = signUp();
        // Upgrading needs a running membership, since updateSvipBtn is hidden for non-members; so
        // the user gets 30 days before the page opens.
        user.vipEnd = System.currentTimeMillis() + 30 * UserApi.DAY;
        View root = openMine();
        root.findViewById(R.id.updateSvipBtn).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("提示", text(dialog, R.id.dialogTitle));
        assertEquals("确定", text(dialog, R.id.confirmBtn));
        dialog.findViewById(R.id.confirmBtn).performClick();
        // Confirming creates an order on the server and builds the pay request; the app then shows
        // the not-installed toast because WeChat is absent under Robolectric.
        await(() -> "微信尚未安装！".equals(ShadowToast.getTextOfLatestToast()));
        // This test makes only one order, so the first value is the upgrade.
        StubServer.Order order = server.orders.values().iterator().next();
        assertEquals("svip upgrade", order.item);
        assertEquals(1000, order.amount);
        PayReq request = WxClient.instance.currentPay.getRequest();
        // The prepay id and the signature come from the server's answer for that order.
        assertEquals("wx" + order.id, request.prepayId);
        // the server's signature, not the name of its algorithm
        assertTrue(request.sign.matches("[0-9A-F]{32}"));
        // Nothing is granted yet: vipState stays 0 until the server marks the order paid.
        assertEquals(0, user.vipState());

        // The order is marked paid on the server before the callback reports errCode 0, so the
        // follow-up check finds it paid.
        server.markPaid(order.id);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        WxClient.instance.respHandler.onResp(paid);
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> root.findViewById(R.id.updateSvipBtn).getVisibility() == View.GONE);
        assertEquals(1, user.vipState());
    }
}
