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

import d.p.o_2;
import d.p.u_2;

import f.a.b.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.d_2;
import o.n.n;

/**
 * Holds VIP, user and message data for the VIP pages. Results land in the public fields, and
 * failures are posted to toastLiveData.
 */
public class VipViewModel extends u_2 {
    public o_2<Integer> resultLiveData = new o_2<>();
    public o_2<String> toastLiveData = new o_2<>();
    public VipStateResponse.VipState vipState;
    public UserInfoResponse.UserData userData;
    public List<VipServiceResponse.VipService> vipServices;
    public MessageListEntity messageList;
    public ExchangeCodeResponse exchangeCode;
    public UpdateVipResponse.UpdateVipData updateVipData;
    public List<String> names;

    public ExchangeCodeResponse getExchangeCode() {
        return exchangeCode;
    }

    public MessageListEntity getMessageList() {
        return messageList;
    }

    public o_2<String> getToastLiveData() {
        return toastLiveData;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Requires getUserData() to be non-null, set by a successful loadVipInfo. Otherwise this
     * throws before any request is made.
     */
    public void loadMessages(CommonListener.OnFinishCallback onFinishCallback) {
        UserInfoResponse.UserData userData = getUserData();
        String userId = String.valueOf(userData.getId());
        RetrofitHelper.getMessageServiceApi().getMessageList(userId, 1)
                .b(new n<BaseResponse<MessageListEntity>, d_2<BaseResponse<String>>>() {
                    @Override
                    public d_2<BaseResponse<String>> call(BaseResponse<MessageListEntity> messageListEntityBaseResponse) {
                        // The message list is stored without checking its status, and then the
                        // unread request follows.
                        MessageListEntity data = messageListEntityBaseResponse.getData();
                        setMessageList(data);
                        return RetrofitHelper.getMessageServiceApi().getUnreadMessage(userId);
                    }
                })
                .b(o.s.a_2.d())
                .a(o.l.b.a_2.a())
                .a(stringBaseResponse -> {
                    // A failed unread response only posts a toast. onFinishCallback is not called
                    // here, nor on the error path below.
                    if (!stringBaseResponse.isOk()) {
                        toastLiveData.b(stringBaseResponse.getMessage());
                        return;
                    }
                    // The data string is parsed into a list of plain strings, which is kept as
                    // names.
                    List<String> tempName = a_2.parseArray(stringBaseResponse.getData(), String.class);
                    setNames(tempName);
                    onFinishCallback.onFinish();
                }, throwable -> {
                    toastLiveData.b(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                    String s = "onLoadRequest =" + throwable.getMessage();
                });
    }

    public UpdateVipResponse.UpdateVipData getUpdateVipData() {
        return updateVipData;
    }

    public UserInfoResponse.UserData getUserData() {
        return userData;
    }

    /**
     * Runs four requests together. 0 is posted only when all four succeed, and any single failure
     * yields only a toast. Each call starts a new load and returns the same resultLiveData.
     */
    public o_2<Integer> loadVipInfo() {
        Map<String, String> map = new HashMap<>();
        // The works query asks for page 0 with ten items and empty company and keyword filters.
        map.put("page", String.valueOf(0));
        map.put("size", String.valueOf(10));
        map.put("companyId", "");
        map.put("keyword", "");
        map.put("isHistory", String.valueOf(false));
        d_2.a(RetrofitHelper.getVipApi().getVipState(),
                        RetrofitHelper.getUserDataApi().getUserData(),
                        RetrofitHelper.getVipApi().getVipService(),
                        RetrofitHelper.getArticlesApi().getAllArticles(map),
                (vipStateResponse, userDataResponse, vipServiceResponse, worksDataResponse) -> {
                    setVipState(vipStateResponse.getData());

                    setUserData(userDataResponse.getData());

                    setVipServices(vipServiceResponse.getData());

                    handleWorks(worksDataResponse.getData());

                    return 0;
                }
        )
                .b(o.s.a_2.d())
                .a(o.l.b.a_2.a())
                .a(intt -> resultLiveData.b(intt), throwable -> {
                    toastLiveData.b(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                    String s = "onLoadRequest =" + throwable.getMessage();
                });

        return resultLiveData;
    }

    /**
     * True only after all three fields hold non-null data, which loadVipInfo sets in a single
     * step.
     */
    public boolean isReady() {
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

    /**
     * The response is stored without checking its code, so callers read the outcome from
     * getExchangeCode().
     */
    public void exchangeCode(String s, CommonListener.LoadDataCallback3 loadDataCallback3) {
        RetrofitHelper.getVipApi().getExchangeCode(s, "official")
                .b(o.s.a_2.d())
                .a(o.l.b.a_2.a())
                .a(exchangeCodeResponse -> {
                    setExchangeCode(exchangeCodeResponse);
                    loadDataCallback3.onLoadFinish();
                }, throwable -> {
                    loadDataCallback3.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                    String s1 = "getExchangeCode =" + throwable.getMessage();
                });
    }

    public void updateVip(CommonListener.LoadDataCallback3 loadDataCallback3) {
        RetrofitHelper.getVipApi().updateVip()
                .b(o.s.a_2.d())
                .a(o.l.b.a_2.a())
                .a(updateVipDataBaseResponse -> {
                    // Only code 200 counts as success. Other codes pass the server message to
                    // onError and keep the old updateVipData.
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

    /**
     * The payment result goes to handlePayResult, and then VIP state is refetched whatever the
     * payment outcome. Only the second response's code is checked.
     */
    public void loadPaidResult(long id, CommonListener.LoadDataCallback3 loadDataCallback3) {
        RetrofitHelper.getVipApi().getPaidResult(id)
                .b(vipPayResultBaseResponse -> {
                    handlePayResult(vipPayResultBaseResponse.getData());
                    return RetrofitHelper.getVipApi().getVipState();
                })
                .b(o.s.a_2.d())
                .a(o.l.b.a_2.a())
                .a(vipStateResponse -> {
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
