/*
 * Loads message pages for the signed-in user and records which messages were seen, holding the
 * results for the fragment to read. loadFirstPage fetches the user first, stores it, then requests
 * page 1 in the same chain; loadNextPage and reportMessage reuse that stored user ID. Each request
 * runs on an IO thread and delivers on the main thread, where the latest page replaces messageList
 * before the caller's callback runs. Failures post to errorMessage, and thrown errors are also
 * uploaded through ExceptionUtil.
 */
package message.center;

import androidx.annotation.NonNull;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.baselib.network.RetrofitHelper;

import androidx.lifecycle.ViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import androidx.lifecycle.MutableLiveData;
import rx.schedulers.Schedulers;

public class MessageViewModel extends ViewModel {

    /**
     * Holds only the most recently loaded page, not the accumulated list.
     */
    public MessageListEntity messageList;

    public UserInfoResponse.UserData userData;

    public UserInfoResponse.UserData getUserData() {
        return userData;
    }

    /**
     * Page number sent with the next list request; loadFirstPage sets it to 1, and loadNextPage
     * increments it before requesting and takes it back when the request fails.
     */
    public int page = 1;

    /**
     * Observed by the fragment to end a pending load-more as failed.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MessageListEntity getMessageList(){
        return messageList;
    }

    public void loadFirstPage(@NonNull CommonListener.OnFinishCallback callback) {
        page = 1;
        RetrofitHelper.getUserDataApi().getUserData()
                .flatMap(new Func1<UserInfoResponse, Observable<BaseResponse<MessageListEntity>>>() {
                    @Override
                    public Observable<BaseResponse<MessageListEntity>> call(UserInfoResponse userData) {
                        // A user response without code 200 becomes an error carrying its message,
                        // so the list request is never made and the error handler below runs.
                        if (userData.getCode() == 200) {
                            // Stored here because loadNextPage and reportMessage read the user ID;
                            // reportMessage must not run before it is set.
                            setUserData(userData.getData());
                            String uid = String.valueOf(userData.getData().getId());
                            return RetrofitHelper.getMessageServiceApi().getMessageList(uid, page);
                        }
                        return Observable.error(new Throwable(userData.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isOk()) {
                        errorMessage.setValue(response.getMessage());
                        return;
                    }
                    setMessageList(response.getData());
                    // The callback runs only on success; a failed response posts its message and
                    // leaves messageList unchanged.
                    callback.onFinish();
                }, e -> {
                    errorMessage.setValue(e.getMessage());
                    ExceptionUtil.uploadLogToBugly(e);
                });
    }

    public void loadNextPage(@NonNull CommonListener.OnFinishCallback callback) {
        // The user ID comes from loadFirstPage. Until it has loaded there is no next page, and the
        // first page's error is reported again.
        if (getUserData() == null) {
            // Setting the same value again still notifies observers, so the fragment's load-more
            // footer ends as failed.
            errorMessage.setValue(errorMessage.getValue());
            return;
        }
        page++;
        String uid = String.valueOf(getUserData().getId());
        RetrofitHelper.getMessageServiceApi().getMessageList(uid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isOk()) {
                        // Rolling back keeps the next attempt on the same page: at page 2, a
                        // failed request for page 3 leaves page at 2, and the retry asks for page
                        // 3 again.
                        page--;
                        errorMessage.setValue(response.getMessage());
                        return;
                    }
                    setMessageList(response.getData());
                    callback.onFinish();

                }, e -> {
                    page--;
                    errorMessage.setValue(e.getMessage());
                    ExceptionUtil.uploadLogToBugly(e);
                });
    }

    public void reportMessage(String mesIds) {
        String uid = String.valueOf(getUserData().getId());
        RetrofitHelper.getMessageServiceApi().recordMessage(uid,mesIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A successful record needs no further action; only failures are posted.
                    if (!response.isOk()) {
                        errorMessage.setValue(response.getMessage());
                        return;
                    }
                }, e -> {
                    errorMessage.setValue(e.getMessage());
                    ExceptionUtil.uploadLogToBugly(e);
                });
    }






    public void setUserData(UserInfoResponse.UserData data) {
        this.userData = data;
    }

    public void setMessageList(MessageListEntity messageList) {
        this.messageList = messageList;
    }
}
