/*
 * Opens the login popup and persists what it reports: the token under loginToken and the wwid
 * under login_wwid, with the wwid also set as the analytics user id. logout clears both keys and
 * the user id. The callback variant notifies the caller only after the token is stored, and the
 * popup reports any wwid before the token, so both are saved by then.
 */
package app.login.ui;

import android.content.Context;
import android.view.View;

import app.analytics.EventTracker;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.SpUtil;

public class LoginHelper {

    public static void login(Context context) {
        LoginPopupWindow.show(context, new LoginPopupWindow.LoginTokenListener() {
            @Override
            public void onLoginToken(String token) {
                SpUtil.put("loginToken", token);
            }

            @Override
            public void onWwidReceived(String wwid) {
                SpUtil.put("login_wwid", wwid);
                EventTracker.setUserId(wwid);
            }
        });
    }

    /**
     * Putting null under both keys and clearing the user id undoes what a login stored.
     */
    public static void logout() {
        SpUtil.put("loginToken", null);
        SpUtil.put("login_wwid", null);
        EventTracker.setUserId(null);
    }

    /**
     * Passing no view anchors the popup on the window of the context, so the context must be an
     * Activity.
     */
    public static void login(Context context, final CommonListener.OnFinishCallback finishCallback) {
        loginWithView(context, null, finishCallback);
    }

    /**
     * A null view anchors the popup on the activity's window.
     */
    public static void loginWithView(Context context, View view, final CommonListener.OnFinishCallback finishCallback) {
        LoginPopupWindow.showAt(context, view, new LoginPopupWindow.LoginTokenListener() {
            @Override
            public void onLoginToken(String token) {
                // The token is stored first, so the callback's requests carry it.
                SpUtil.put("loginToken", token);
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onWwidReceived(String wwid) {
                SpUtil.put("login_wwid", wwid);
                EventTracker.setUserId(wwid);
            }
        });
    }
}
