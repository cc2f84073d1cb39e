/*
 * Tests the account page reached from the mine tab, using MineTabTest's sign-up, tab and
 * started-intent helpers. accountPage signs up, taps account management and builds the
 * ContainerActivity from the intent that tap started; cancelSheet goes on to the cancel page and
 * opens its code sheet. Tests cover logout, sending and checking a cancel code, and a code request
 * that finishes after the sheet is gone.
 */
package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.commonmodule.View.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.main2.MainActivity2;
import app.works.ui.MineTabTest;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MineTabTest {

    /** The 账号管理 page, opened as the mine tab opens it. */
    private View accountPage() {
        signUp();
        openMine().findViewById(com.torsazo.minemodule.R.id.accountManager).performClick();
        // Robolectric records started activities without launching them, so the container is built
        // by hand from the started intent.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, nextStarted()).setup().get();
        return container.getWindow().getDecorView();
    }

    @Test
    public void logoutReturnsToTheHomeTabLoggedOut() {
        accountPage().findViewById(com.torsazo.minemodule.R.id.loginOutItem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前账号？", ((TextView) dialog.findViewById(com.torsazo.minemodule.R.id.dialogTitle)).getText().toString());
        // Confirming the dialog clears the token and sends the user to the home tab.
        dialog.findViewById(com.torsazo.minemodule.R.id.confirmBtn).performClick();
        assertNull(SpUtil.getString(SpUtil.LOGIN_TOKEN, null));
        Intent home = nextStarted();
        assertStarted(MainActivity2.class, home);
        // switchTabId 0 with CLEAR_TOP brings back the existing main screen on its first tab.
        assertEquals(0, home.getIntExtra("switchTabId", -1));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The account cancel page's code sheet, opened as the account page opens it. */
    private View cancelSheet() {
        accountPage().findViewById(com.torsazo.minemodule.R.id.cancelAccountItem).performClick();
        Intent intent = nextStarted();
        // The cancel page is a ContainerActivity told its title by the "title" extra.
        assertEquals("注销账号", intent.getStringExtra("title"));
        View page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
        View submit = page.findViewById(com.torsazo.commonmodule.R.id.submitBtn);
        // Submit starts disabled, so the test waits until the page enables it.
        await(submit::isEnabled);
        submit.performClick();
        // The sheet is the root of the dialog holding inputEdit, so all its views can be found
        // from it.
        return ShadowDialog.getLatestDialog().findViewById(com.torsazo.commonmodule.R.id.inputEdit).getRootView();
    }

    @Test
    public void accountCancelSendsACodeChecksItAndSendsTheRequest() {
        View sheet = cancelSheet();
        TextView send = sheet.findViewById(com.torsazo.commonmodule.R.id.sendCodeBtn);
        send.performClick();
        // After a send the button stays disabled and counts down from 60秒后重新发送.
        await(() -> !send.isEnabled());
        assertEquals("60秒后重新发送", send.getText().toString());
        // PHONE is the number signUp registered, so the server's code for it is the one just sent.
        String code = server.smsCodes.get(PHONE);

        EditText input = sheet.findViewById(com.torsazo.commonmodule.R.id.inputEdit);
        View confirm = sheet.findViewById(com.torsazo.commonmodule.R.id.sendCodeConfirm);
        // Three digits keep confirm disabled; six digits enable it.
        input.setText("123");
        assertFalse(confirm.isEnabled());
        // A six-digit code sure to differ from the issued one, so the server's error toast
        // appears.
        input.setText("000000".equals(code) ? "111111" : "000000");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        input.setText(code);
        confirm.performClick();
        await(() -> "已经发送请求，请等待客服确认。".equals(ShadowToast.getTextOfLatestToast()));
        // The right code sends the request, the server logs it for PHONE and the sheet closes.
        assertTrue(server.log.contains("account cancel requested for " + PHONE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCodeAcceptedAfterTheSheetClosesShowsNoError() {
        View sheet = cancelSheet();
        TextView send = sheet.findViewById(com.torsazo.commonmodule.R.id.sendCodeBtn);
        send.performClick();
        // The sheet is dismissed while the code request is still pending.
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> rxPending.get() == 0);
        assertTrue(server.smsCodes.containsKey(PHONE));
        // The server still issued the code, but its answer, arriving after the sheet closed, shows
        // no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
