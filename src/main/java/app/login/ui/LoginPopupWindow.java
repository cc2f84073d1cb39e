/*
 * Shows a full-screen login sheet where the user enters an 11-digit phone number, requests an SMS
 * code and submits phone plus code to the login API. showAt refuses to open a second popup while
 * the one in the static field is showing, and the caller's LoginTokenListener receives the wwid
 * and token on success. Both network calls run on the io scheduler and answer on the main thread;
 * dismiss unsubscribes them and cancels the 60-second resend countdown driven by setCodeSending.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.EventTracker;

import com.torsazo.baselib.network.RetrofitHelper;
import com.torsazo.commonmodule.R;

import rx.Subscription;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPopupWindow extends PopupWindow {
    /**
     * Set by showAt and cleared by the dismiss listener it installs; a non-null showing instance
     * blocks another showAt.
     */
    public static LoginPopupWindow instance;

    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public CheckBox serviceCheckBox;
    public TextView confirmButton;
    /**
     * True while a code request or its countdown is in progress; the phone watcher reads it to
     * decide whether to re-enable the send button.
     */
    public boolean codeSending = false;
    public View contentView;
    public Context context;

    /**
     * Pending requests are kept so dismiss can unsubscribe them and their callbacks do not touch a
     * dismissed popup.
     */
    public Subscription smsRequest;
    public Subscription loginRequest;
    public LoginTokenListener listener;

    public LoginPopupWindow(Context context) {
        super(context);
        initViews(context);
    }

    public static void show(Context context, LoginTokenListener listener) {
        LoginPopupWindow.showAt(context, null, listener);
    }

    public static void showAt(Context context, View at, LoginTokenListener listener) {
        // A second call while a popup is showing is ignored, and its listener is dropped rather
        // than attached to the showing popup.
        if (LoginPopupWindow.instance != null &&
            LoginPopupWindow.instance.isShowing()) {
            return;
        }
        if (context == null) return;
        LoginPopupWindow.instance = new LoginPopupWindow(context);
        View v = at;
        // Without an anchor view the context must be an Activity, whose decor view hosts the popup
        // at the bottom.
        if (v == null) v = ((Activity) context).getWindow().getDecorView();
        if (!LoginPopupWindow.instance.isShowing()) {
            LoginPopupWindow.instance.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        // Clearing the static reference on dismiss lets the next showAt build a fresh popup; the
        // keyboard is hidden as the listener set in initViews did.
        LoginPopupWindow.instance.setOnDismissListener(() -> {
            LoginPopupWindow.instance.hideKeyboard();
            LoginPopupWindow.instance = null;
        });
        LoginPopupWindow.instance.setLoginTokenListener(listener);
    }

    @Override
    public void dismiss() {
        // Unsubscribing first keeps pending responses from calling back into a dismissed popup.
        if (loginRequest != null && !loginRequest.isUnsubscribed()) {
            loginRequest.unsubscribe();
        }
        if (smsRequest != null && !smsRequest.isUnsubscribed()) {
            smsRequest.unsubscribe();
        }
        // Cancelling the countdown stops onTick from writing to the button after dismissal.
        countDownTimer.cancel();
        super.dismiss();
    }

    /**
     * Runs 60 seconds with a tick each second; it is built during field initialization, before
     * initViews, but reads context and sendCodeButton only when ticking, by which time initViews
     * has set them.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        public int seconds;
        public String text;

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 42500 ms remaining shows 42 in the resend_code
            // text.
            seconds = (int) (millisUntilFinished / 1000);
            text = String.format(context.getResources().getString(R.string.resend_code), seconds);
            sendCodeButton.setText(text);
        }

        @Override
        public void onFinish() {
            // When the countdown ends the send button is re-enabled and its label reset.
            setCodeSending(false);
        }
    };

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // codeInput's window token is the popup's window, so hiding through it covers the phone
        // field too.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void initViews(Context context) {
        this.context = context;
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable lets the EditTexts take input and bring up the keyboard while the popup is
        // shown.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setAnimationStyle(R.style.popupwindow_anim_style);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.login_dialog_view, null);
        this.setContentView(contentView);
        // PopupWindow keeps a single dismiss listener, so this one is replaced by the listener
        // showAt installs.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                hideKeyboard();
            }
        });
        this.contentView.findViewById(R.id.loginCloseBtn).setOnClickListener(v1 -> dismiss());
        this.contentView.findViewById(R.id.policyServer).setOnClickListener(v2 -> openWebPage("https://www.service.example/protocol"));
        this.contentView.findViewById(R.id.privatePolicy).setOnClickListener(v3 -> openWebPage("https://www.service.example/privacy"));
        confirmButton = this.contentView.findViewById(R.id.loginConfirm);
        // Tracking runs after submitLogin whether or not it returned early for invalid input.
        confirmButton.setOnClickListener(b -> {
            submitLogin();
            trackLoginClick();
        });
        serviceCheckBox = this.contentView.findViewById(R.id.serviceCheck);
        // Taps on this separate view toggle the checkbox as well.
        this.contentView.findViewById(R.id.serviceCheckBtn).setOnClickListener(v4 -> {
            serviceCheckBox.setChecked(!serviceCheckBox.isChecked());
        });

        phoneInput = this.contentView.findViewById(R.id.phoneNum);
        codeInput = this.contentView.findViewById(R.id.codeNum);
        sendCodeButton = this.contentView.findViewById(R.id.sendCode);
        // The send tap is tracked even when requestSmsCode rejects a short number.
        sendCodeButton.setOnClickListener(v5 -> {
            requestSmsCode();
            trackLoginMsg();
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the number reaches 11 characters and no countdown runs,
                // setCodeSending(false) enables the send button and restores its label and color;
                // during a countdown the button is left disabled.
                if (s.toString().length() == 11 && !codeSending) {
                    setCodeSending(false);
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void requestSmsCode() {
        String phone = phoneInput.getText().toString();
        // Only shorter numbers are rejected here, so 12 or more characters still reach the API,
        // unlike submitLogin which requires exactly 11.
        if (phone.length() < 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // Disabling the button and starting the countdown before the request prevents a second
        // send while the first is pending.
        setCodeSending(true);
        smsRequest = RetrofitHelper.getLoginApi().getSmsCode(phone, "official").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // 仅当该页面正处于显示时才响应接口结果
            if (isShowing()) {
                // An error code of 0 means success; on failure the button is re-enabled at once,
                // and the server message is shown either way.
                boolean ok = response.getErrCode() == 0;
                trackLoginMsgResult(ok, response.getMsg());
                if (!ok) {
                    setCodeSending(false);
                }
                showToast(response.getMsg());
            }
        }, error -> {
            // Transport errors also end the countdown so the user can retry.
            setCodeSending(false);
            showToast(error.getMessage());
        });
    }

    public final void submitLogin() {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        // Same thresholds as updateConfirmButton, so an invalid form returns silently without a
        // message.
        if (code.length() < 4 || phone.length() != 11) {
            return;
        }
        if (!serviceCheckBox.isChecked()) {
            showToast(context.getString(R.string.serviceCheck));
            return;
        }
        loginRequest = RetrofitHelper.getLoginApi().login(phone, code, "official").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // Tracking and failure messages do not depend on isShowing; success handling needs
            // both a showing popup and a listener.
            boolean ok = response.getErrCode() == 0;
            trackLoginResult(ok, response.getErrMsg());
            if (!ok) {
                showToast(response.getErrMsg());
                return;
            }
            if (isShowing() && listener != null) {
                String token = response.getToken();
                // The wwid is reported before the token, and only when base info is present.
                if (response.getBaseInfo() != null) {
                    String wwid = response.getBaseInfo().getWwid();
                    listener.onWwidReceived(wwid);
                }
                listener.onLoginToken(token);
                phoneInput.clearFocus();
                codeInput.clearFocus();
                // Dismissing after a successful login unsubscribes the finished request and
                // cancels any running countdown.
                dismiss();
            }
        }, error -> showToast(error.getMessage()));
    }

    public final void setCodeSending(boolean state) {
        sendCodeButton.setEnabled(!state);
        codeSending = state;
        // Starting the timer restarts it from 60 seconds; cancelling puts the fixed send_code
        // label back over any countdown text.
        if (state) {
            sendCodeButton.setTextColor(context.getResources().getColor(R.color.code_btn_nor_bg));
            countDownTimer.start();
        } else {
            sendCodeButton.setText(context.getResources().getString(R.string.send_code));
            sendCodeButton.setTextColor(context.getResources().getColor(R.color.code_btn_bg));
            countDownTimer.cancel();
        }
    }

    public final void updateConfirmButton() {
        // For example a 4-digit code with an 11-digit phone enables the button; a 10-digit phone
        // or a 3-digit code disables it.
        boolean state = codeInput.getText().length() >= 4 && phoneInput.getText().length() == 11;
        confirmButton.setEnabled(state);
    }

    public void setLoginTokenListener(LoginTokenListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the given URL through the ARouter route with type 1; the service terms and privacy
     * policy links use it.
     */
    public void openWebPage(String url) {
        Postcard postcard = ARouter.getInstance().build("/widget/PlayActivity");
        postcard.withInt("type", 1);
        postcard.withString("url", url);
        postcard.navigation();
    }

    public final void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Callbacks from a successful login; onWwidReceived, when called, comes before onLoginToken.
     */
    public interface LoginTokenListener {
        void onLoginToken(String token);

        void onWwidReceived(String wwid);
    }

    /**
     * 登录弹窗点击登录按钮埋点
     */
    public final void trackLoginClick() {
        EventTracker.onEvent("login_click");
    }

    /**
     * 登陆弹窗点击发送验证码埋点
     */
    public final void trackLoginMsg() {
        EventTracker.onEvent("login_msg");
    }

    /**
     * 发送验证码返回埋点
     */
    public final void trackLoginMsgResult(boolean isSuccess, String failReason) {
        // fail_reason is added only for failures, and the event is sent even if building the JSON
        // fails.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("is_success", isSuccess);
            if (!isSuccess) {
                jsonObj.put("fail_reason", failReason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("login_msg_results", jsonObj);
    }

    /**
     * 返回登录埋点
     */
    public final void trackLoginResult(boolean isSuccess, String failReason) {
        // Same payload shape as trackLoginMsgResult, sent under login_result.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("is_success", isSuccess);
            if (!isSuccess) {
                jsonObj.put("fail_reason", failReason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("login_result", jsonObj);
    }
}
