package message.center;

import androidx.annotation.NonNull;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.BaseResponse;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.baselib.network.RetrofitHelper;

import d.p.u_2;

import o.d_2;
import o.l.b.a_2;
import o.n.n;

/**
 * Loads paged message lists and reports seen messages for the current user.
 */
public class MessageViewModel extends u_2 {

    /**
     * Holds only the most recently loaded page, and each load overwrites it.
     */
    public MessageListEntity messageList;

    public UserInfoResponse.UserData userData;

    public UserInfoResponse.UserData getUserData() {
        return userData;
    }

    /**
     * Page number sent with the next list request; loadNextPage increments it before requesting.
     */
    public int page = 1;

    public d.p.o_2<String> errorMessage = new d.p.o_2<>();

    public MessageListEntity getMessageList(){
        return messageList;
    }

    public void loadFirstPage(@NonNull CommonListener.OnFinishCallback callback) {
        RetrofitHelper.getUserDataApi().getUserData()
                .b(new n<UserInfoResponse, d_2<BaseResponse<MessageListEntity>>>() {
                    @Override
                    public d_2<BaseResponse<MessageListEntity>> call(UserInfoResponse userData) {
                        if (userData.getCode() == 200) {
                            // Stored here because loadNextPage and reportMessage read the user ID
                            // and must not run before it is set.
                            setUserData(userData.getData());
                            String uid = String.valueOf(userData.getData().getId());
                            return RetrofitHelper.getMessageServiceApi().getMessageList(uid, page);
                        }
                        return d_2.a(new Throwable(userData.getMessage()));
                    }
                })
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    // On a non-OK response or an error, the callback is not invoked.
                    if (!response.isOk()) {
                        errorMessage.b(response.getMessage());
                        return;
                    }
                    setMessageList(response.getData());
                    callback.onFinish();
                }, e -> {
                    errorMessage.b(e.getMessage());
                    ExceptionUtil.uploadLogToBugly(e);
                    String msg = "onLoadRequest =" + e.getMessage();
                });
    }

    public void loadNextPage(@NonNull CommonListener.OnFinishCallback callback) {
        page++;
        String uid = String.valueOf(getUserData().getId());
        RetrofitHelper.getMessageServiceApi().getMessageList(uid, page)
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    if (!response.isOk()) {
                        errorMessage.b(response.getMessage());
                        return;
                    }
                    setMessageList(response.getData());
                    callback.onFinish();

                }, e -> {
                    errorMessage.b(e.getMessage());
                    ExceptionUtil.uploadLogToBugly(e);
                    String msg = "onLoadRequest =" + e.getMessage();
                });
    }

    public void reportMessage(String mesIds) {
        String uid = String.valueOf(getUserData().getId());
        RetrofitHelper.getMessageServiceApi().recordMessage(uid,mesIds)
                .b(o.s.a_2.d())
                .a(a_2.a())
                .a(response -> {
                    if (!response.isOk()) {
                        errorMessage.b(response.getMessage());
                        return;
                    }
                }, e -> {
                    errorMessage.b(e.getMessage());
                    ExceptionUtil.uploadLogToBugly(e);
                    String msg = "onLoadRequest =" + e.getMessage();
                });
    }






    public void setUserData(UserInfoResponse.UserData data) {
        this.userData = data;
    }

    public void setMessageList(MessageListEntity messageList) {
        this.messageList = messageList;
    }
}
