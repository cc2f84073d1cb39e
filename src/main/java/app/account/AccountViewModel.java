/*
 * Runs the network calls behind account cancellation: the profile load, sending an SMS code, and a
 * login-then-cancel chain. Each call runs on the io scheduler and delivers on the main thread.
 * Results go out either through userData or a caller's callback, and every failure text, whether a
 * server error or a thrown exception, is posted to smsResult for the fragment to display.
 */
package app.account;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Login.LoginResultResponse;
import com.torsazo.baselib.entity.Login.SmsCodeResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AccountViewModel extends ViewModel {
    public MutableLiveData<UserInfoResponse.UserData> userData = new MutableLiveData<>();   //用户信息
    public MutableLiveData<String> smsResult = new MutableLiveData<>();    //请求失败信息，用于提示用户

    public MutableLiveData<String> getSmsResult() {
        return smsResult;
    }

    public MutableLiveData<UserInfoResponse.UserData> getUserData() {
        return userData;
    }

    //发送验证码
    public void sendSmsCode(String phone, CommonListener.OnFinishCallback callback) {

        // Success here is errCode 0, unlike the profile call, which checks code 200; the callback
        // runs only on success and after onSmsCodeSent, so the caller's countdown starts only when
        // a code was actually sent.
        RetrofitHelper.getLoginApi().getSmsCode(phone, "official")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getErrCode() == 0) {
                        onSmsCodeSent(response);
                        callback.onFinish();
                    } else {
                        smsResult.postValue(response.getErrMsg());
                    }
                }, e -> {
                    smsResult.postValue(e.getMessage());
                });
    }

    public void onSmsCodeSent(SmsCodeResponse response) {

    }


    public void loadUserData() {
        RetrofitHelper.getUserDataApi().getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // setValue is used because observeOn delivers on the main thread; a non-200
                    // code leaves userData unset, so its observers are not notified.
                    if (response.getCode() == 200) {
                        getUserData().setValue(response.getData());
                    } else {
                        smsResult.postValue(response.getMessage());
                    }

                }, e -> {
                    smsResult.postValue(e.getMessage());
                });

    }


    /**
     * 登录并注销账号
     */
    public void loginAndCancelAccount(String phone, String code, CommonListener.OnFinishCallback callback) {
        // Login and cancellation run as one chain on io: the cancel request is made only if login
        // returns errCode 0, after the new token is stored under loginToken. A failed login
        // becomes an error carrying the server message, so cancellation is skipped and the message
        // lands in the same error handler as network failures.
        RetrofitHelper.getLoginApi().login(phone, code, "official")
                .flatMap(new Func1<LoginResultResponse, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> call(LoginResultResponse loginResult) {
                        if (loginResult.getErrCode() == 0) {
                            String token = loginResult.getToken();
                            SpUtil.put("loginToken", token);
                            return RetrofitHelper.getLoginApi().cancelAccount(phone);
                        } else {
                            return Observable.error(new Throwable(loginResult.getErrMsg()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // isOk judges the cancel response itself; the caller's callback runs only in
                    // that case.
                    if (response.isOk()) {
                        callback.onFinish();
                    } else {
                        smsResult.postValue(response.getMessage());
                    }
                }, e -> {
                    smsResult.postValue(e.getMessage());
                });

    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
