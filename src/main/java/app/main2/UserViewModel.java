/*
 * Holds the user's session data for the main screen and runs its network calls with RxJava.
 * Requests run on the io scheduler and results come back on the main thread, where they are stored
 * in fields and reported through callbacks. checkToken and loadNewUserActivity keep their
 * subscriptions so that onCleared can cancel them. agreeProtocol and checkUserAgreement are not
 * tracked, and checkUserAgreement calls agreeProtocol itself.
 */
package app.main2;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.Activity.NewUserActiveEntity;
import com.torsazo.baselib.entity.Activity.NewUserInfoEntity;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.Login.TokenResponse;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.ViewModel;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class UserViewModel extends ViewModel {

    /**
     * Set from every token reply that arrives, including replies with a non-zero error code; it
     * stays unchanged when the request itself fails.
     */
    public TokenResponse tokenResponse;
    /**
     * The checkToken request, which onCleared() cancels with the new-user activity request.
     */
    public Subscription subscription;
    public Subscription activitySubscription;
    public NewUserActiveEntity newUserActiveEntity;

    /**
     * onLoading runs when the chain is subscribed, on the calling thread, before the request is
     * sent on the io scheduler.
     */
    public void checkToken(String token, CommonListener.LoadDataCallback2 callback2) {
        subscription = RetrofitHelper.getLoginApi()
                .tokenCheck(RetrofitHelper.getTokenCheckUrl(), token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(callback2::onLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResponse -> {
                    // Stored before the error check, so getTokenResponse returns the latest reply
                    // even when onError is called.
                    setTockenResponse(tokenResponse);
                    if (tokenResponse.getErrCode() != 0) {
                        callback2.onError(tokenResponse.getErrMsg());
                        return;
                    }
                    callback2.onLoadFinish();
                }, throwable -> {
                    callback2.onError(throwable.getMessage());
                });
    }


    public void agreeProtocol(CommonListener.LoadDataCallback3 callback){
        RetrofitHelper.getUserDataApi()
                .agreeProtocol()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(agreeProtolResponse -> {
                    // A null callback is allowed, since checkUserAgreement passes one; the result
                    // is then dropped.
                    if (callback == null) {
                        return;
                    }
                    if(agreeProtolResponse.isOk()){
                        callback.onLoadFinish();
                    }else {
                        callback.onError(agreeProtolResponse.getMessage());
                    }
                },throwable -> {
                    if (callback == null) {
                        return;
                    }
                    callback.onError(throwable.getMessage());
                });
    }


    public TokenResponse getTokenResponse(){
        return tokenResponse;
    }

    public NewUserActiveEntity getNewUserActiveEntity(){
        return newUserActiveEntity;
    }


    /**
     * Runs two requests in sequence. The first yields an id, which flatMap passes as a string to
     * the second, and the second reply's data is stored before the callback fires.
     */
    public void loadNewUserActivity(CommonListener.OnFinishCallback callback){
        activitySubscription = RetrofitHelper.getActivityServiceApi().getActivityInfo()
                .flatMap(new Func1<BaseResponse<NewUserInfoEntity>, Observable<BaseResponse<NewUserActiveEntity>>>() {
                    @Override
                    public Observable<BaseResponse<NewUserActiveEntity>> call(BaseResponse<NewUserInfoEntity> newUserActiveEntityBaseResponse) {
                        // A first reply that is not ok becomes an error, which ends the chain
                        // without sending the second request.
                        if(!newUserActiveEntityBaseResponse.isOk()){
                            return Observable.error(new Throwable(newUserActiveEntityBaseResponse.getMessage()));
                        }
                        NewUserInfoEntity newUserInfoEntity = newUserActiveEntityBaseResponse.getData();
                        return RetrofitHelper
                                .getActivityServiceApi()
                                .getNewUserActiveResult(String.valueOf(newUserInfoEntity.getId()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newUserActiveResultEntityBaseResponse -> {
                    NewUserActiveEntity activeEntity  = newUserActiveResultEntityBaseResponse.getData();
                    //设置活动数据
                    setNewUserActiveEntity(activeEntity);
                    // Errors from either request reach the empty handler below, so the callback
                    // fires only on success.
                    callback.onFinish();
                },throwable -> {
                });
    }

    //检测用户用户协议
    public void checkUserAgreement(CommonListener.LoadDataCallback3 callback) {
        RetrofitHelper.getUserDataApi()
                .getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoResponse -> {
                    // Only a 200 code leads to any action. If there is no agreement yet,
                    // agreeProtocol is called automatically with no callback, so this caller is
                    // not told the outcome. If an agreement already exists, callback.onError
                    // receives the reply message. Other codes and failures call nothing.
                    if(userInfoResponse.getCode() == 200){
                        if(!userInfoResponse.getData().getAgreement()){
                            //自动同意协议
                            agreeProtocol(null);
                        }else {
                            callback.onError(userInfoResponse.getMessage());
                        }
                    }
                },throwable -> {
                });
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Each tracked subscription is cancelled only if it is still live, then cleared, so late
        // results are not delivered to callbacks after the view model is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (activitySubscription != null && !activitySubscription.isUnsubscribed()) {
            activitySubscription.unsubscribe();
            activitySubscription = null;
        }
    }

    public void setTockenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public void setNewUserActiveEntity(NewUserActiveEntity newUserActiveEntity){
        this.newUserActiveEntity = newUserActiveEntity;
    }
}
