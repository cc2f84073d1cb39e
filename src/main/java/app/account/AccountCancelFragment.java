/*
 * Lets a signed-in user ask for account cancellation. The screen loads the user's profile through
 * AccountViewModel and enables its submit button once a result arrives. Submit opens a dialog
 * where an SMS code is sent to the profile's phone and then entered to confirm. Confirming logs in
 * with phone and code and then asks the server to cancel the account; success closes the dialog,
 * while failure messages the view model posts to smsResult are tracked and shown as toasts. A
 * ResendCodeTimer per dialog drives the send-code button's 60-second countdown, and the
 * countDownTimer field ties it to that dialog's lifetime.
 */
package app.account;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.base.BaseFragment;

import app.reporting.EventReporter;
import app.analytics.EventTracker;

import app.util.DisplayUtils;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.commonmodule.R;

import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/common/AccountCancelFragment")
public class AccountCancelFragment extends BaseFragment {
    public AccountViewModel viewModel;
    /**
     * Holds the timer of the dialog currently open; the dismiss listener sets it back to null, and
     * the send-code callback compares against it to tell whether its own dialog is still open.
     */
    public ResendCodeTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_cancel, container, false);

        // Scoped to this fragment, so the profile and failure LiveData live as long as the
        // fragment, and the profile request starts as soon as the view is built.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        viewModel.loadUserData();

        root.findViewById(R.id.submitBtn).setOnClickListener(v ->
                showCancelDialog()
        );

        // Submit is only switched on here, after the profile request has delivered a value; any
        // value enables it, even a null profile.
        viewModel.getUserData().observe(getViewLifecycleOwner(), userInfo -> {
            View submitBtn = root.findViewById(R.id.submitBtn);
            submitBtn.setEnabled(true);
        });


        // smsResult only carries failure text (profile load, code send, login or cancel), so each
        // value is logged as a failed logoff and shown to the user.
        viewModel.getSmsResult().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String result) {
                reportLogoffResult(false, result);
                showToast(result);
            }
        });


        return root;
    }


    /**
     * Builds a new dialog view, dialog and timer on each call, so pressing submit again never
     * reuses a closed dialog. The phone comes from the profile already loaded; if it is null or
     * empty, the failure is toasted and tracked and the dialog is never shown.
     */
    public final void showCancelDialog() {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View sendCodeView = inflater.inflate(R.layout.account_cancel_dialog, null);
        Dialog sendCodeDialog = createCancelDialog(sendCodeView);
        countDownTimer = new ResendCodeTimer(sendCodeView);

        UserInfoResponse.UserData userData = viewModel.getUserData().getValue();
        String phone = null;
        if (userData != null) {
            phone = userData.getPhone();
        }


        if (TextUtils.isEmpty(phone)) {
            showToast("无法获取手机号");
            reportLogoffResult(false, "无法获取手机号");
            sendCodeDialog.dismiss();
            return;
        }

        String phoneNumber = phone;
        // Captured per dialog because the send callback may arrive after this dialog closed; the
        // countdown starts only while the field still points at this timer, and after dismissal
        // the field is null so the check fails.
        ResendCodeTimer timer = countDownTimer;
        sendCodeView.findViewById(R.id.sendCodeBtn).setOnClickListener(v ->  //发送验证码
                viewModel.sendSmsCode(phoneNumber, () -> {
                    if (countDownTimer == timer) {
                        timer.start();
                    }
                })
        );

        EditText inputEditText = sendCodeView.findViewById(R.id.inputEdit);
        TextView confirmTextView = sendCodeView.findViewById(R.id.sendCodeConfirm);


        // Failures of login or cancellation reach the user through the smsResult observer; only
        // the success path is handled here, and closing the dialog also stops the countdown.
        confirmTextView.setOnClickListener(v -> {   //确定注销
            Editable inputEditTextText = inputEditText.getText();

            viewModel.loginAndCancelAccount(phoneNumber, inputEditText.getText().toString(), () -> {
                EventReporter.reportEventWithValue("center_account", "name", "账号注销");
                reportLogoffResult(true, null);
                showToast("已经发送请求，请等待客服确认。");
                sendCodeDialog.dismiss();
            });
        });

        inputEditText.addTextChangedListener(new TextWatcher() { //监听输入验证码，判断是否可点击确定
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only from four characters on: typing 123 leaves it disabled,
                // 1234 enables it, and deleting back to three disables it again.
                if (!TextUtils.isEmpty(inputEditText.getText()) && inputEditText.getText().length() >= 4) {
                    confirmTextView.setEnabled(true);
                } else {
                    confirmTextView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on every close, including back press or outside tap since the dialog is cancelable,
        // so the countdown stops and late send callbacks see a null field.
        sendCodeDialog.setOnDismissListener(dialog -> {
            countDownTimer.cancel();
            countDownTimer = null;
        });


        sendCodeDialog.show();
    }


    /**
     * The transparent ColorDrawable is replaced at once by the selector background; width is fixed
     * at 308 dp converted to pixels, and height follows the content.
     */
    public Dialog createCancelDialog(View sendCodeView) {
        Dialog sendSmsDialog = new Dialog(requireContext());
        sendSmsDialog.setContentView(sendCodeView);
        Window dialogWindow = sendSmsDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setBackgroundDrawableResource(R.drawable.selector_send_code_dialog_bg);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dpToPx(getContext(), 308);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        sendSmsDialog.setCancelable(true);

        return sendSmsDialog;
    }

    /**
     * Counts down 60 seconds in 1-second steps, rewriting the send-code button text on each tick.
     * The view is held weakly, so a closed dialog's view can be collected while the timer object
     * still exists; each callback checks for that and then skips the UI update.
     */
    public static class ResendCodeTimer extends CountDownTimer {

        public WeakReference<View> viewRef;
        public Context context;

        public String buttonText;

        public ResendCodeTimer(View view) {
            super(60 * 1000, 1000);
            viewRef = new WeakReference<>(view);
            context = view.getContext();
        }

        @Override
        public void onFinish() {

            // Restores the plain send label and re-enables the button so a new code can be
            // requested.
            View view = viewRef.get();
            if (view != null) {
                buttonText = context.getResources().getString(R.string.send_code);
                view.findViewById(R.id.sendCodeBtn).setEnabled(true);
                ((TextView) view.findViewById(R.id.sendCodeBtn)).setText(buttonText);
            }

            this.cancel();
        }

        @Override
        public void onTick(long leftTime) {
            // Integer division truncates: 59,400 ms left gives 59, so the label shows whole
            // seconds.
            int second = (int) (leftTime / 1000);
            View view = viewRef.get();
            if (view != null) {
                buttonText = String.format(context.getResources().getString(R.string.resend_code), second);

                ((TextView) view.findViewById(R.id.sendCodeBtn)).setText(buttonText);
                // Disabling on every tick keeps the button locked for the whole countdown, so a
                // new code cannot be requested until onFinish.
                view.findViewById(R.id.sendCodeBtn).setEnabled(false);
            }
        }
    }


    /**
     * Sends one tracker event per attempt; is_success is always set and fail_reason only for
     * failures. If building the JSON throws, the event is still sent with whatever was already
     * added.
     */
    public final void reportLogoffResult(boolean result, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put("is_success", result);
            if (!result) {
                params.put("fail_reason", msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.onEvent("server_logoff_result", params);
    }

}
