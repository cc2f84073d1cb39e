/*
 * Loads VIP state, user info, VIP services, messages, exchange codes, upgrades and payment
 * results, keeping each result in a field read through getters. loadVipInfo fires four requests
 * together and posts 0 to resultLiveData once all succeed, while its failures and those of
 * loadMessages go to toastLiveData as message text. The other calls report through callbacks
 * instead. loadVipInfo must succeed before loadMessages is called, because loadMessages reads the
 * user id from the userData it sets. isReady is true once the three fields set there are non-null.
 */
package app.works.viewmodel;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.Article.WorksData;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.entity.VIP.ExchangeCodeResponse;
import com.torsazo.baselib.entity.VIP.UpdateVipResponse;
import com.torsazo.baselib.entity.VIP.VipPayResultResponse;
import com.torsazo.baselib.entity.VIP.VipServiceResponse;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class VipViewModel extends ViewModel {
    /**
     * Receives 0 each time loadVipInfo succeeds, as a completion signal; the data itself is read
     * through the getters.
     */
    public MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    /**
     * Carries failure text from loadMessages and loadVipInfo: the server message or the exception
     * message.
     */
    public MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    public VipStateResponse.VipState vipState;
    public UserInfoResponse.UserData userData;
    public List<VipServiceResponse.VipService> vipServices;
    public MessageListEntity messageList;
    public ExchangeCodeResponse exchangeCode;
    public UpdateVipResponse.UpdateVipData updateVipData;
    /**
     * Unread-message entries parsed from the JSON array that getUnreadMessage returns.
     */
    public List<String> names;

    public ExchangeCodeResponse getExchangeCode() {
        return exchangeCode;
    }

    public MessageListEntity getMessageList() {
        return messageList;
    }

    public MutableLiveData<String> getToastLiveData() {
        return toastLiveData;
    }

    public List<String> getNames() {
        return names;
    }

    public void loadMessages(CommonListener.OnFinishCallback onFinishCallback) {
        // userData is null until loadVipInfo has succeeded, and getId would then throw; this is a
        // precondition.
        UserInfoResponse.UserData userData = getUserData();
        String userId = String.valueOf(userData.getId());
        // Fetches message list page 1, stores it, then chains the unread request; only the unread
        // response reaches the subscriber.
        RetrofitHelper.getMessageServiceApi().getMessageList(userId, 1)
                .flatMap(new Func1<BaseResponse<MessageListEntity>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> call(BaseResponse<MessageListEntity> messageListEntityBaseResponse) {
                        MessageListEntity data = messageListEntityBaseResponse.getData();
                        // Runs on the IO thread, so messageList is set before the unread request
                        // starts and before the callback runs.
                        setMessageList(data);
                        return RetrofitHelper.getMessageServiceApi().getUnreadMessage(userId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringBaseResponse -> {
                    // A response that is not ok posts its message as a toast and never calls
                    // onFinishCallback.
                    if (!stringBaseResponse.isOk()) {
                        toastLiveData.setValue(stringBaseResponse.getMessage());
                        return;
                    }
                    // The data field is a JSON string parsed as a string array; for example
                    // ["a","b"] gives a list of two names.
                    List<String> tempName = JSON.parseArray(stringBaseResponse.getData(), String.class);
                    setNames(tempName);
                    onFinishCallback.onFinish();
                }, throwable -> {
                    // On error only the toast is posted; onFinishCallback is not called.
                    toastLiveData.setValue(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    public UpdateVipResponse.UpdateVipData getUpdateVipData() {
        return updateVipData;
    }

    public UserInfoResponse.UserData getUserData() {
        return userData;
    }

    public MutableLiveData<Integer> loadVipInfo() {
        // Query for the first works page, page 0 with size 10, with an empty company id and
        // keyword and isHistory set to false.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(0));
        map.put("size", String.valueOf(10));
        map.put("companyId", "");
        map.put("keyword", "");
        map.put("isHistory", String.valueOf(false));
        // zip waits for one response from each of the four requests. If any request fails, the
        // combiner never runs and none of the four fields is updated.
        Observable.zip(RetrofitHelper.getVipApi().getVipState(),
                        RetrofitHelper.getUserDataApi().getUserData(),
                        RetrofitHelper.getVipApi().getVipService(),
                        RetrofitHelper.getArticlesApi().getAllArticles(map),
                (vipStateResponse, userDataResponse, vipServiceResponse, worksDataResponse) -> {
                    setVipState(vipStateResponse.getData());

                    setUserData(userDataResponse.getData());

                    setVipServices(vipServiceResponse.getData());

                    handleWorks(worksDataResponse.getData());

                    // The 0 is only a completion marker handed to resultLiveData.
                    return 0;
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> resultLiveData.setValue(result), throwable -> {
                    toastLiveData.setValue(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });

        // The same LiveData is returned on every call, so an observer registered once sees each
        // later result.
        return resultLiveData;
    }

    public boolean isReady() {
        // The result of getAllArticles is not checked, so only the first three requests decide
        // readiness.
        return getVipState() != null && getUserData() != null && getVipServices() != null;
    }

    public List<VipServiceResponse.VipService> getVipServices() {
        return vipServices;
    }

    public VipStateResponse.VipState getVipState() {
        return vipState;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void exchangeCode(String s, CommonListener.LoadDataCallback3 loadDataCallback3) {
        // The response is stored without checking its code, so callers inspect getExchangeCode
        // inside onLoadFinish.
        RetrofitHelper.getVipApi().getExchangeCode(s, "official")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeCodeResponse -> {
                    setExchangeCode(exchangeCodeResponse);
                    loadDataCallback3.onLoadFinish();
                }, throwable -> {
                    loadDataCallback3.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    public void updateVip(CommonListener.LoadDataCallback3 loadDataCallback3) {
        RetrofitHelper.getVipApi().updateVip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateVipDataBaseResponse -> {
                    // A non-200 code is reported as an error with the server message, and the
                    // previous updateVipData stays.
                    if (updateVipDataBaseResponse.getCode() != 200) {
                        loadDataCallback3.onError(updateVipDataBaseResponse.getMessage());
                        return;
                    }
                    setUpdateVipData(updateVipDataBaseResponse.getData());
                    loadDataCallback3.onLoadFinish();
                }, throwable -> {
                    ExceptionUtil.uploadLogToBugly(throwable);
                    loadDataCallback3.onError(throwable.getMessage());
                });
    }

    public void loadPaidResult(long id, CommonListener.LoadDataCallback3 loadDataCallback3) {
        // After the payment result arrives, the VIP state is fetched again, so a successful
        // callback leaves an up-to-date vipState. Only the state response's code is checked.
        RetrofitHelper.getVipApi().getPaidResult(id)
                .flatMap(vipPayResultBaseResponse -> {
                    handlePayResult(vipPayResultBaseResponse.getData());
                    return RetrofitHelper.getVipApi().getVipState();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipStateResponse -> {
                    if (vipStateResponse.getCode() != 200) {
                        loadDataCallback3.onError(vipStateResponse.getMessage());
                        return;
                    }
                    setVipState(vipStateResponse.getData());
                    loadDataCallback3.onLoadFinish();
                }, throwable -> {
                    ExceptionUtil.uploadLogToBugly(throwable);
                    loadDataCallback3.onError(throwable.getMessage());
                });
    }

    public void handlePayResult(VipPayResultResponse.VipPayResult vipPayResult) {

    }




    public void setMessageList(MessageListEntity data) {
        this.messageList = data;
    }

    public void setUpdateVipData(UpdateVipResponse.UpdateVipData updateVipData) {
        this.updateVipData = updateVipData;
    }

    public void setExchangeCode(ExchangeCodeResponse exchangeCodeResponse) {
        this.exchangeCode = exchangeCodeResponse;
    }



    public void setVipState(VipStateResponse.VipState data) {
        this.vipState = data;
    }

    public void setUserData( UserInfoResponse.UserData data) {
        this.userData = data;
    }

    public void setVipServices( List<VipServiceResponse.VipService> vipServices) {
        this.vipServices = vipServices;
    }

    public void handleWorks(WorksData data) {
        if (data == null) {
            return;
        }
        data.getTotalElements();
    }



}
