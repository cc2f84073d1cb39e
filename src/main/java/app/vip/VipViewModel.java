/*
 * View model for a VIP purchase screen, holding the screen's data in public fields that its
 * network loaders fill in. `loadVipData` must run first: it creates the two privilege groups and
 * then runs a chain of three requests. That chain fills the groups' price items through
 * `buildPriceGroups` and finally stores the user data. The other loaders each make one request,
 * store its payload (order, VIP state) or pass it on, and report to a callback on the main thread.
 * The chosen package is published through `selectedPackage` so observers can react to selection.
 */
package app.vip;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.entity.Price.OrderData;
import com.torsazo.baselib.entity.UserData.UserInfoResponse;
import com.torsazo.baselib.entity.VIP.VipPayResultResponse;
import com.torsazo.baselib.entity.VIP.VipPriceResponse;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.network.RetrofitHelper;
import com.torsazo.vipshop.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torsazo.vipshop.model.CategoryData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class VipViewModel extends ViewModel {

    public CategoryData normalGroup;
    public CategoryData superGroup;
    public OrderData order;
    public UserInfoResponse.UserData userData;
    public VipStateResponse.VipState vipState;
    /**
     * Created eagerly, so observers can attach before any package is chosen; it stays null until
     * `selectPackage` runs.
     */
    public MutableLiveData<CategoryData.ItemData> selectedPackage = new MutableLiveData<>();

    public void setOrder(OrderData order) {
        this.order = order;
    }

    public MutableLiveData<CategoryData.ItemData> getSelectedPackage() {
        return selectedPackage;
    }

    public CategoryData getSuperGroup() {
        return superGroup;
    }

    /**
     * 获取超级VIP的特权
     */
    public List<CategoryData.Tag> getSuperPrivileges() {
        // Ten entries, built afresh on every call; the discount entry's text keeps its `%.1f`
        // placeholder as a literal here.
        List<CategoryData.Tag> privileges = new ArrayList<>();
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_voice_nor, "纵享好声音", "（免费使用「超级会员专属声音」）", "8款好声音"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_make_nor, "随心制作", "<font color='#E96E40'>80次/天</font>免费制作", "无限次"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_video_nor, "视频下载", "（视频格式下载，含字幕）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_bgm_nor, "尽享配乐", "（解锁<font color='#E96E40'>自定义</font>背景音和音效）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_discount_nor, "超优惠", "（会员期间续费享受原价<font color='#E96E40'>%.1f折优惠</font>）", "9折"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_subtitle_nor, "同步字幕", "（支持音频同步字幕下载）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_vip_nor, "会员服务", "（专属会员服务群技巧进阶）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_mark_nor, "自动打轴", "（音视频与文案一键对齐，轻松搞定字幕）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_bgm_nor, "背景音乐搜索", "（快速提取背景音，听歌识曲）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_edit_nor, "尊享音质", "（<font color='#E96E40'>免费赠送</font>48K尊享音质，限PC端使用）", "无限次"));
        return privileges;
    }

    public UserInfoResponse.UserData getUserData() {
        return userData;
    }

    public OrderData getOrder() {
        return order;
    }

    public CategoryData getNormalGroup() {
        return normalGroup;
    }

    /**
     * 获取普通VIP的特权
     */
    public List<CategoryData.Tag> getNormalPrivileges() {
        // Nine entries; the last four use `_dis` icons and pass a trailing `true`, unlike every
        // entry in the super list.
        List<CategoryData.Tag> privileges = new ArrayList<>();
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_voice_nor, "纵享好声音", "（免费使用「尊贵会员专属声音」）", "8款好声音"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_make_nor, "随心制作", "<font color='#5A92F4'>30次/天</font>免费制作", "无限次"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_video_nor, "视频下载", "（视频格式下载，不含字幕）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_bgm_nor, "尽享配乐", "（解锁<font color='#5A92F4'>默认</font>背景音和特效音）"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_discount_nor, "超优惠", "（会员期间续费享受原价<font color='#5A92F4'>9折优惠</font>）", "9折"));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_subtitle_dis, "同步字幕", "（支持音频同步字幕下载）", true));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_vip_dis, "会员服务", "（（专属会员服务群技巧进阶））", true));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_mark_dis, "自动打轴", "（音视频与文案一键对齐，轻松搞定字幕）", true));
        privileges.add(new CategoryData.Tag(
                R.mipmap.icon_bgm_dis, "背景音乐搜索", "（快速提取背景音，听歌识曲）", true));
        return privileges;
    }

    public VipStateResponse.VipState getVipState() {
        return vipState;
    }

    public void loadVipData(CommonListener.LoadDataCallback callback) {
        // 初始化普通VIP的特权
        normalGroup = new CategoryData();
        normalGroup.onTitleChanged("尊贵会员");
        normalGroup.setTitle("解锁9项权益");
        normalGroup.setTags(getNormalPrivileges());
        // 初始化超级VIP的特权
        superGroup = new CategoryData();
        superGroup.onTitleChanged("超级VIP");
        superGroup.setTitle("解锁10项权益");
        superGroup.setTags(getSuperPrivileges());

        // The response of the first request is ignored; it only has to succeed before the price
        // request is made. An error from any step skips the rest and goes straight to the error
        // handler.
        RetrofitHelper.getVipApi()
                .reportIndex()
                .flatMap(reportResponse -> {
                    return RetrofitHelper.getVipApi()
                            .getVipPrice();
                })
                .flatMap(new Func1<VipPriceResponse, Observable<UserInfoResponse>>() {
                    @Override
                    public Observable<UserInfoResponse> call(VipPriceResponse vipPriceResponse) {
                        // Runs on the IO thread, because `observeOn` sits further down the chain,
                        // so both groups get their items off the main thread. A parse failure
                        // inside it also ends in the error handler below.
                        buildPriceGroups(vipPriceResponse.getData());
                        return RetrofitHelper.getUserDataApi()
                                .getUserData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> callback.onLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoResponse -> {
                    // User data is stored only when every step succeeded; on failure the groups
                    // may already hold price items while `userData` keeps its old value.
                    setUserData(userInfoResponse.getData());
                    callback.onLoadFinish();
                }, throwable -> {
                    ExceptionUtil.uploadLogToBugly(throwable);
                    callback.onError();
                });
    }

    /**
     * The channel string is fixed. On any code other than 200, the server's message goes to
     * `onError` and `order` keeps its previous value.
     */
    public void loadChargeInfo(int chargeType, CommonListener.LoadDataCallback2 callback) {
        RetrofitHelper.getVipApi()
                .getChargeInfo(chargeType, "official")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> callback.onLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chargeResponse -> {
                    if (chargeResponse.getCode() != 200) {
                        callback.onError(chargeResponse.getMessage());
                        return;
                    }
                    setOrder(chargeResponse.getData());
                    callback.onLoadFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * Unlike the other loaders, this never calls `onLoading`. A code of 200 hands the payload to
     * `handlePayResult` before `onLoadFinish`.
     */
    public void loadPaidResult(long orderId, CommonListener.LoadDataCallback3 callback) {
        RetrofitHelper.getVipApi()
                .getPaidResult(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultResponse -> {
                    if (payResultResponse.getCode() != 200) {
                        callback.onError(payResultResponse.getMessage());
                        return;
                    }
                    handlePayResult(payResultResponse.getData());
                    callback.onLoadFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * No response-code check here: whatever `getData` returns, including null, replaces `vipState`
     * before `onLoadFinish`.
     */
    public void loadVipState(CommonListener.LoadDataCallback3 callback) {
        RetrofitHelper.getVipApi()
                .getVipState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipStateResponse -> {
                    setVipState(vipStateResponse.getData());
                    callback.onLoadFinish();
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                    ExceptionUtil.uploadLogToBugly(throwable);
                });
    }

    /**
     * 构建VIP价格组件
     */
    public void buildPriceGroups(VipPriceResponse.VipPrice vipPrice) {
        // Prices arrive as strings of whole cents, and each is parsed with `Integer.parseInt`,
        // which throws on any non-numeric text.
        DecimalFormat df = new DecimalFormat("0.00");
        // 初始化普通VIP项目
        List<CategoryData.ItemData> groupItems = new ArrayList<>();
        for (int i = 0; i < vipPrice.getNormalPack()
                .size(); i++) {
            VipPriceResponse.NormalPack vipPackage = vipPrice.getNormalPack()
                    .get(i);
            CategoryData.ItemData itemData = new CategoryData.ItemData();
            itemData.setName(durationText(vipPackage.getDuration()));
            // 每日均价
            itemData.setId(df.format(Integer.parseInt(vipPackage.getPrice()) / (vipPackage.getVipDays() * 100f)));
            // 拼装价格
            String price = df.format(Integer.parseInt(vipPackage.getPrice()) / 100f)
                    .replace(".00", "");
            itemData.setTitle(price);
            // The label depends on the package's own type text, not on which list it came from.
            itemData.setImageUrl(vipPackage.getType()
                    .contains("NORMAL") ? "尊贵会员" : "超级VIP");
            // 设置可优惠价格
            float diff = Integer.parseInt(vipPackage.getPrice()) - Integer.parseInt(vipPackage.getChannelPrice());
            itemData.onImageUrlChanged(String.valueOf(diff)
                    .contains(".") ? df.format(diff) : String.valueOf(diff));
            // 记录商品ID
            itemData.setCount(Integer.parseInt(vipPackage.getId()));
            groupItems.add(itemData);
            // Called after the item is already in the list; normal items get 0 here and super
            // items get 1.
            itemData.onCountChanged(0);
        }
        // Replaces the group's items outright, so repeated loads do not accumulate entries.
        normalGroup.setItems(groupItems);

        // 初始化超级VIP项目
        List<CategoryData.ItemData> packageItems = new ArrayList<>();
        // Same conversion as the normal loop, applied to the super packages; the two differ only
        // in the value passed to `onCountChanged` and the group they fill.
        for (int i = 0; i < vipPrice.getSuperPack()
                .size(); i++) {
            VipPriceResponse.SuperPack vipPackage = vipPrice.getSuperPack()
                    .get(i);
            CategoryData.ItemData itemData = new CategoryData.ItemData();
            itemData.setName(durationText(vipPackage.getDuration()));
            itemData.setId(df.format(Integer.parseInt(vipPackage.getPrice()) / (vipPackage.getVipDays() * 100f)));
            // 拼装价格
            String price = df.format(Integer.parseInt(vipPackage.getPrice()) / 100f)
                    .replace(".00", "");
            itemData.setTitle(price);
            itemData.setImageUrl(vipPackage.getType()
                    .contains("NORMAL") ? "尊贵会员" : "超级VIP");
            // 设置可优惠价格
            float diff = Integer.parseInt(vipPackage.getPrice()) - Integer.parseInt(vipPackage.getChannelPrice());
            itemData.onImageUrlChanged(String.valueOf(diff)
                    .contains(".") ? df.format(diff) : String.valueOf(diff));
            // 记录商品ID
            itemData.setCount(Integer.parseInt(vipPackage.getId()));
            packageItems.add(itemData);
            itemData.onCountChanged(1);
        }
        superGroup.setItems(packageItems);
    }

    /**
     * 套餐时长（月）的显示文字
     */
    public static String durationText(int months) {
        // Only exactly 12 becomes "一年"; 6 gives "6个月" and 24 gives "24个月".
        return months == 12 ? "一年" : months + "个月";
    }

    public void selectPackage(CategoryData.ItemData itemData) {
        // `setValue` must be called on the main thread; `MutableLiveData` throws otherwise.
        selectedPackage.setValue(itemData);
    }

    public void setUserData(UserInfoResponse.UserData userData) {
        this.userData = userData;
    }

    public void setVipState(VipStateResponse.VipState vipState) {
        this.vipState = vipState;
    }

    // 支付结果暂不处理
    public void handlePayResult(VipPayResultResponse.VipPayResult payResult) {
    }
}
