/*
 * Tests the SMS login sheet against the stub server. loginSheet starts a bare AppCompatActivity,
 * asks LoginHelper to log in with a callback that records whether a token was saved, and types the
 * phone into the sheet that LoginPopupWindow.instance holds. openLogin then requests a code and
 * waits until the server has issued one for that phone, so tests can read it from server.smsCodes.
 * Tests cover the right code, a wrong one, unticked terms and a failed code request.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.network.RetrofitHelper;
import com.torsazo.commonmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.ui.LoginHelper;
import app.login.ui.LoginPopupWindow;
import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    private final String phone = "13900000002";
    /**
     * Set only by the login callback: true when a token was saved by the time it ran.
     */
    private boolean finished;

    /** The login sheet with the phone number typed in. */
    private View loginSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callback reads the token when it is called, so finished proves the token was stored
        // before it ran.
        LoginHelper.login(activity, () -> finished = SpUtil.getString(SpUtil.LOGIN_TOKEN, null) != null);
        View sheet = LoginPopupWindow.instance.contentView;
        ((EditText) sheet.findViewById(R.id.phoneNum)).setText(phone);
        return sheet;
    }

    private View openLogin() {
        View sheet = loginSheet();
        sheet.findViewById(R.id.sendCode).performClick();
        await(() -> server.smsCodes.containsKey(phone));
        return sheet;
    }

    @Test
    public void theCodeFromTheServerLogsInAndTheTokenIsSent() {
        View sheet = openLogin();
        assertTrue(server.log.contains("SMS code for " + phone + ": " + server.smsCodes.get(phone)));
        ((EditText) sheet.findViewById(R.id.codeNum)).setText(server.smsCodes.get(phone));
        sheet.findViewById(R.id.serviceCheckBtn).performClick();
        sheet.findViewById(R.id.loginConfirm).performClick();
        // instance is null once the sheet has closed after a successful login.
        await(() -> LoginPopupWindow.instance == null);
        assertTrue("the callback sees the saved token", finished);
        assertEquals(server.usersByPhone.get(phone).wwid, SpUtil.getString(SpUtil.LOGIN_WWID, null));
        // A blocking call of the user-data API; the phone in its answer shows the saved token
        // belongs to this user.
        assertEquals(phone, RetrofitHelper.getUserDataApi().getUserData().toBlocking().first().getData().getPhone());

        LoginHelper.logout();
        assertNull(SpUtil.getString(SpUtil.LOGIN_TOKEN, null));
    }

    @Test
    public void aWrongCodeShowsTheServerError() {
        View sheet = openLogin();
        ((EditText) sheet.findViewById(R.id.codeNum)).setText("000000".equals(server.smsCodes.get(phone)) ? "111111" : "000000");
        sheet.findViewById(R.id.serviceCheckBtn).performClick();
        sheet.findViewById(R.id.loginConfirm).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(LoginPopupWindow.instance);
        assertNull(SpUtil.getString(SpUtil.LOGIN_TOKEN, null));
    }

    @Test
    public void untickedTermsRefuseTheLogin() {
        View sheet = openLogin();
        ((EditText) sheet.findViewById(R.id.codeNum)).setText(server.smsCodes.get(phone));
        sheet.findViewById(R.id.loginConfirm).performClick();
        assertEquals("请先勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // No request to the captcha login path is logged, so the terms check stops the login
        // before any request.
        assertTrue(server.log.stream().noneMatch(line -> line.startsWith("GET /tts/captcha/login")));
    }

    @Test
    public void aFailedCodeRequestLetsTheUserSendAgain() {
        View sheet = loginSheet();
        // The server is made unreachable before the click, so the code request fails.
        serverOutOfReach();
        View send = sheet.findViewById(R.id.sendCode);
        send.performClick();
        // Once no Rx work is pending, the send button must be usable again for another try.
        await(() -> rxPending.get() == 0);
        assertTrue(send.isEnabled());
    }
}
