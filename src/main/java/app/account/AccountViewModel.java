package app.account;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Login.LoginResultResponse;
import com.torsazo.baselib.entity.Login.SmsCodeResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import d.p.o_2;
import d.p.u_2;

import o.d_2;
import o.l.b.a_2;
import o.n.n;

/**
 * Failures from every request here land in smsResult, which the fragment toasts.
 */
public class AccountViewModel extends u_2 {
    public o_2<UserInfoResponse.UserData> userData = new o_2<>();   //用户信息
    public o_2<String> smsResult = new o_2<>();    //请求失败信息，用于提示用户

    public o_2<String> getSmsResult() {
        return smsResult;
    }

    public o_2<UserInfoResponse.UserData> getUserData() {
        return userData;
    }

    //发送验证码
    public void sendSmsCode(String phone, CommonListener.OnFinishCallback callback) {

        // The callback runs only on errCode 0; otherwise the server's errMsg is posted instead.
        RetrofitHelper.getLoginApi().getSmsCode(phone, "official")
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    if (response.getErrCode() == 0) {
                        onSmsCodeSent(response);
                        callback.onFinish();
                    } else {
                        smsResult.a(response.getErrMsg());
                    }
                }, e -> {
                    smsResult.a(e.getMessage());
                });
    }

    public void onSmsCodeSent(SmsCodeResponse response) {

    }


    public void loadUserData() {
        RetrofitHelper.getUserDataApi().getUserData()
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    // Only code 200 publishes user data; any other code posts its message as an
                    // error.
                    if (response.getCode() == 200) {
                        getUserData().b(response.getData());
                    } else {
                        smsResult.a(response.getMessage());
                    }

                }, e -> {
                    smsResult.a(e.getMessage());
                });

    }


    /**
     * 登录并注销账号
     */
    public void loginAndCancelAccount(String phone, String code, CommonListener.OnFinishCallback callback) {
        // Login comes first; the account is cancelled only after a login with errCode 0.
        RetrofitHelper.getLoginApi().login(phone, code, "official")
                .b(new n<LoginResultResponse, d_2<BaseResponse<String>>>() {
                    @Override
                    public d_2<BaseResponse<String>> call(LoginResultResponse loginResult) {
                        if (loginResult.getErrCode() == 0) {
                            String token = loginResult.getToken();
                            // The token is stored before the cancel request is made.
                            SpUtil.put("loginToken", token);
                            return RetrofitHelper.getLoginApi().cancelAccount(phone);
                        } else {
                            // A failed login becomes an error, so its errMsg reaches smsResult
                            // through the error handler below.
                            return d_2.a(new Throwable(loginResult.getErrMsg()));
                        }
                    }
                })
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    // The callback runs only when the cancel response reports ok.
                    if (response.isOk()) {
                        callback.onFinish();
                    } else {
                        smsResult.a(response.getMessage());
                    }
                }, e -> {
                    smsResult.a(e.getMessage());
                });

    }

    @Override
    public void b() {
        super.b();
    }
}
