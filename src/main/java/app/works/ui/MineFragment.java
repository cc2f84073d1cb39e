/*
 * Builds the profile screen. onCreateView inflates the layout, takes the VipViewModel shared at
 * activity scope, wires the menu rows and shows the version label. observeData then re-runs
 * renderProfile whenever the view model's user data changes. renderProfile picks backgrounds,
 * badge and button styles from the membership type, fills in the user details, rebuilds the VIP
 * service rows and, for ready data, loads the message banner. Purchase and exchange-code flows go
 * through dialogs and separate callback classes, which reach back into the fragment through the
 * static helpers at the end.
 */
package app.works.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.mine.InputWatcher;
import app.reporting.EventReporter;
import app.wxpay.PayCallback;
import app.wxpay.WxPayLauncher;
import app.works.viewmodel.VipViewModel;
import message.banner.NoteBannerAdapter;
import message.exchange.ExchangeCodeCallback;

import com.torsazo.baselib.BaseApplication;
import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.baselib.Util.CommonListener;
import app.util.DisplayUtils;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.Util.VersionUtil;
import com.torsazo.baselib.entity.VIP.ExchangeCodeResponse;
import com.torsazo.baselib.entity.VIP.UpdateVipResponse;
import com.torsazo.baselib.entity.VIP.VipServiceResponse;
import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.commonmodule.View.ContainerActivity;
import com.torsazo.minemodule.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import androidx.lifecycle.ViewModelProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/mine/MineFragment")
public class MineFragment extends Fragment {
    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so it is null until the view
     * exists and is the same instance any other fragment of that activity gets for VipViewModel.
     */
    public VipViewModel viewModel;
    /**
     * The inflated layout; this same view is handed to observeData and renderProfile, which look
     * up every widget from it.
     */
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(VipViewModel.class);
        // Must come after viewModel is assigned, because observeData reads it at once.
        observeData(rootView);
        rootView.findViewById(R.id.cdkItem).setOnClickListener(view -> {
            showCdkDialog();
            EventReporter.reportEventWithValue("center", "button", "兑换码");
        });
        rootView.findViewById(R.id.worksItem).setOnClickListener(view -> {
            openWorks();
            EventReporter.reportEventWithValue("center", "button", "我的作品");
        });
        rootView.findViewById(R.id.aboutItem).setOnClickListener(view -> {
            EventReporter.reportEventWithValue("center", "button", "关于");
            openAbout();
        });

        // The copy button puts a fixed site address on the clipboard, with a CopySuccessListener
        // for this fragment passed as the listener.
        rootView.findViewById(R.id.copyAddressBtn).setOnClickListener(view ->
                ClipBoardUtil.copyToClipBoard(getContext(),
                        "https://www.dubbing.example/", new CopySuccessListener(this)));

        rootView.findViewById(R.id.accountManager).setOnClickListener(view -> {
            EventReporter.reportEventWithValue("center", "button", "账号管理");
            ContainerActivity.start(getActivity(), "账号管理", "/mine/AccountFragment");
        });
        // The label is "release" plus the current version, with "|" and the stored patch version
        // appended only when one is saved; e.g. version V and patch P give releaseV|P, and no
        // patch gives releaseV.
        String appVersion = VersionUtil.getCurVersion(getContext());
        String version = SpUtil.getString("patch_version", "");
        if (!TextUtils.isEmpty(version)) {
            appVersion += "|" + version;
        }

        TextView versionView = rootView.findViewById(R.id.appVersion);
        appVersion = "release" + appVersion;
        versionView.setText(appVersion);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown again through a hide/show transaction, not on first
        // creation; it requests fresh VIP info and reports a page view, and the value loadVipInfo
        // returns is ignored here.
        if (!hidden) {
            viewModel.loadVipInfo();
            EventReporter.reportEventWithValue("pageview", "page", "我的");
        }
    }

    //监听数据：数据已就绪时先渲染一次，之后随数据变化重新渲染
    public final void observeData(View view) {
        // Draws at once when the view model already reports ready data, before any observer fires.
        if(viewModel.isReady()){
            renderProfile(view);
        }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again on each onCreateView; the emitted value is ignored and renderProfile
        // reads everything back from the view model.
        viewModel.loadVipInfo().observe(getViewLifecycleOwner(), userData -> {
                    renderProfile(view);
                }
        );

        viewModel.getToastLiveData().observe(getViewLifecycleOwner(),msg->{
            showToast(msg);
        });
    }

    public final void renderProfile(View view) {
        ConstraintLayout topBgView = view.findViewById(R.id.mineTopBg);
        // 0 is member and 1 is super member (see below). Any other value keeps the non-member
        // defaults set next, as does a user who is not logged in (no data).
        boolean ready = viewModel.isReady();
        int vipState = ready ? viewModel.getVipState().getType() : -1;

        // Defaults for the non-member look; the branch below overrides all of them for types 0 and
        // 1. For example type 1 gives the super-member background, svip icon, yellow tip text and
        // the super end time, and both types get the renew label.
        int topBg = R.drawable.selector_no_member_top_bg;
        String tip = "成为会员";
        @ColorRes int textColor = R.color.white;
        @DrawableRes int vipType = 0;
        Drawable drawable = getResources().getDrawable(R.drawable.selector_to_be_member_bg);
        String endData = "";
        if (vipState == 0 || vipState == 1) {
            //会员或超级会员
            tip = "续费";
            if (vipState == 0) {
                topBg = R.drawable.selector_vip_top_bg;
                vipType = R.mipmap.vip_icon;
                textColor = R.color.white;
                drawable = getResources().getDrawable(R.drawable.selector_update_vip_btn_bg);
                endData = viewModel.getVipState().getEndTime();
            } else {
                topBg = R.drawable.selector_svip_top_bg;
                vipType = R.mipmap.svip_icon;
                textColor = R.color.yellow;
                drawable = getResources().getDrawable(R.drawable.selector_update_svip_btn_bg);
                endData = viewModel.getVipState().getSuperEndTime();
            }
        }
        // endData is non-empty only for members; the stored end time is formatted and put into the
        // vip_end string, otherwise the end-date view is cleared.
        if (!endData.equals("")) {
            String vipEnd = getResources().getString(R.string.vip_end);
            vipEnd = String.format(vipEnd, formatDate(endData));
            endData = vipEnd;
        }
        topBgView.setBackground(getResources().getDrawable(topBg));
        ImageView userIcon = view.findViewById(R.id.userHeadIcon);
        // Without ready data no URL is given, and loadImage then leaves the head image as it was.
        loadImage(userIcon, ready ? viewModel.getUserData().getHeaderImage() : null);

        TextView userNameView = view.findViewById(R.id.userName);
        userNameView.setText(ready ? viewModel.getUserData().getName() : "");

        TextView endDataView = view.findViewById(R.id.endData);
        endDataView.setText(endData);

        String phone = ready ? viewModel.getUserData().getPhone() : null;
        // The phone row is shown only for a non-empty number, inserted into the phone string;
        // otherwise it is set to GONE so it takes no space.
        if(phone !=null&&!phone.equals("")){
            phone=String.format(getResources().getString(R.string.phone),phone);
            TextView phoneView = view.findViewById(R.id.phone);
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(phone);
        } else {
            view.findViewById(R.id.phone).setVisibility(View.GONE);
        }

        ImageView vipTypeView = view.findViewById(R.id.vipState);
        if (vipType == 0)
            vipTypeView.setVisibility(View.GONE);
        else {
            // Shown again when a later render finds a membership.
            vipTypeView.setVisibility(View.VISIBLE);
            vipTypeView.setImageResource(vipType);
        }

        TextView updateVipView = view.findViewById(R.id.updateSvipBtn);
        // The upgrade button shows only for type 0. The click handler uses the vipState captured
        // in this render: the confirm dialog for 0, the VIP page for any other value.
        updateVipView.setVisibility(vipState == 0 ? View.VISIBLE : View.GONE);
        updateVipView.setOnClickListener(v -> {
            if (vipState == 0)
                showConfirmDialog();
            else
                openVipPage();

        });

        TextView tipView = view.findViewById(R.id.toBeMemberBtn);
        tipView.setText(tip);
        tipView.setTextColor(getResources().getColor(textColor));
        tipView.setBackground(drawable);
        tipView.setOnClickListener(v -> openVipPage());
        // Service rows are rebuilt on every render, even without ready data; only the message
        // banner below needs ready data.
        renderVipServices(view);
        if (!ready)
            return;
        // Each render makes a new message request and a new banner adapter; the callback looks up
        // widgets on the captured view and reads the message list the view model holds when it
        // finishes.
        viewModel.loadMessages(new CommonListener.OnFinishCallback() {
            @Override
            public void onFinish() {
                Banner banner = view.findViewById(R.id.messageBanner);
                NoteBannerAdapter adapter = new NoteBannerAdapter(viewModel.getMessageList().getResults());
                // addBannerLifecycleObserver ties the banner to the view lifecycle rather than the
                // fragment's.
                banner.setAdapter(adapter).addBannerLifecycleObserver(getViewLifecycleOwner());
                view.findViewById(R.id.messageTip).setOnClickListener(v -> {
                    ContainerActivity.start(getContext(), "消息中心", "/notemsg/MessageCenterFragment");
                });
                // A tap on any banner item and a tap on the message tip both open the same message
                // centre page; the clicked item and position are not used.
                banner.setOnBannerListener(new OnBannerListener<MessageListEntity.NoteMsg>() {
                    @Override
                    public void OnBannerClick(MessageListEntity.NoteMsg data, int position) {
                        ContainerActivity.start(getContext(), "消息中心", "/notemsg/MessageCenterFragment");
                    }
                });
                //控制小红点
                int visible = viewModel.getNames().size() > 0 ? View.VISIBLE : View.INVISIBLE;
                // The unread dot shows while getNames has at least one entry; INVISIBLE instead of
                // GONE keeps its space so the layout does not shift.
                view.findViewById(R.id.unreadRemind).setVisibility(visible);
            }
        });
    }

    /**
     * Hides the service header and stops when the list is null or empty; otherwise rebuilds one
     * row per service.
     */
    public final void renderVipServices(View view) {
        List<VipServiceResponse.VipService> serviceList = viewModel.getVipServices();

        View serveHeader = view.findViewById(R.id.vipService);
        if (!FileUtils.listNotEmpty(serviceList)) {
            serveHeader.setVisibility(View.GONE);
            return;
        } else {
            serveHeader.setVisibility(View.VISIBLE);
        }
        LinearLayout serviceContainer = view.findViewById(R.id.vipServiveGroup);
        // Clearing first keeps repeated renders from stacking duplicate rows.
        serviceContainer.removeAllViews();
        for (int i = 0; i < serviceList.size(); i++) {
            VipServiceResponse.VipService item = serviceList.get(i);
            //每次循环都加载一个新的布局 并且加入容器中
            View itemView = LayoutInflater.from(getContext()).inflate
                    (R.layout.mine_vip_service_item_layout, serviceContainer, false);
            serviceContainer.addView(itemView);

            // Rows with an empty description or name keep whatever text the item layout already
            // has.
            if (FileUtils.stringNotEmpty(item.getDescription()))
                ((TextView) itemView.findViewById(R.id.serviceDes)).setText(item.getDescription());

            //设置服务图标
            ImageView serviceIconView = itemView.findViewById(R.id.serviceIcon);
            loadImage(serviceIconView, item.getIcon());

            //设置服务标题
            if (FileUtils.stringNotEmpty(item.getName()))
                ((TextView) itemView.findViewById(R.id.serviceTitle)).setText(item.getName());

            // The name check runs before the type checks, so a service with this exact name always
            // opens the community page, whatever its type. Its title is replaced by the office_tip
            // string and its id forced to 6, set on the item object itself.
            if (!TextUtils.isEmpty(item.getName()) && item.getName().equals("微信公众号")) {
                item.setTitle(getString(R.string.office_tip));
                item.setId(6);
                itemView.setOnClickListener(v -> {
                    openCommunityGroup(item);
                });
            } else if (item.getType() == 0) {
                itemView.setOnClickListener(v -> {
                    openCommunityGroup(item);
                });
            } else if (item.getType() == 1) {
                TextView copyView = itemView.findViewById(R.id.serviceCopy);
                itemView.findViewById(R.id.servicePackBtn).setVisibility(View.GONE);
                copyView.setVisibility(View.VISIBLE);
                copyView.setText("复制");
                copyView.setTextColor(getResources().getColor(R.color.blue));
                itemView.setOnClickListener(v -> {
                    copyToClipboard(item.getDescription());
                });
            } else if (item.getType() == 2) {
                itemView.setOnClickListener(v -> openPlayActivity(item.getTitle()));
            }
        }
    }


    public final void openAbout() {
        ARouter.getInstance().build("/mine/AboutActivity").navigation();
    }

    /**
     * Copies text as plain clip data labelled 网址 and confirms with a toast; requireContext throws
     * if the fragment is not attached.
     */
    public final void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("网址", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(requireContext(), "内容已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the player with type 1 and the given string as its url extra; renderVipServices passes
     * a service's title here.
     */
    public final void openPlayActivity(String source) {
        Postcard postcard = ARouter.getInstance().build("/widget/PlayActivity");
        postcard.withInt("type", 1);
        postcard.withString("url", source);
        postcard.navigation();
    }

    /**
     * Needs both a title and a name: if either is empty a no-data toast is shown and nothing
     * opens. The id goes out as the type extra, and CLEAR_TOP closes any activities above an
     * existing instance of the target in the task.
     */
    public final void openCommunityGroup(VipServiceResponse.VipService item) {
        String title = item.getTitle();
        String picture = item.getImage();
        String code = item.getName();
        if (FileUtils.stringEmpty(title) || FileUtils.stringEmpty(code)) {
            showToast("暂无数据");
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/mine/CommunicatGroupActivity");
        postcard.withString("title", title);
        postcard.withString("imageUrl", picture);
        postcard.withString("name", code);
        postcard.withInt("type", item.getId());
        postcard.withString("code", item.getCode());
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }

    //将时间戳转换成yyyy-MM-dd HH:mm:ss
    public String formatDate(String string) {
        // Expects milliseconds as a decimal string. Null, empty and the literal text null give an
        // empty result, while other non-numeric text makes Long.parseLong throw
        // NumberFormatException. SimpleDateFormat uses the default time zone and locale.
        if (string == null || string.isEmpty() || string.equals("null")) {
            return "";
        }
        Date date = new Date(Long.parseLong(string));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    //显示兑换成功弹窗
    public final void showExchangeSuccess(ExchangeCodeResponse.ExchangeCode exchangeCode) {
        //显示的内容
        StringBuffer buffer = new StringBuffer();
        // A super-member code appends its pay title. Otherwise a package name adds package,
        // duration and unit, e.g. duration 3 with unit month adds 「name」3月套餐. With neither, only
        // the opening text is shown.
        buffer.append("恭喜你已经激活");
        ExchangeCodeResponse.ExchangeCodeInfo exchangeCodeInfo = exchangeCode.getExchangeCodeInfo();
        if (exchangeCode.getSvipInfo() != null) {
            buffer.append(exchangeCode.getSvipInfo().getPayInfo().getTitle());
        } else {
            if (exchangeCodeInfo.getPackageName() != null) {
                buffer.append("发音人「");
                buffer.append(exchangeCodeInfo.getPackageName());
                buffer.append("」");
                buffer.append(exchangeCodeInfo.getPriceDuration());
                buffer.append(getPeriodUnit(exchangeCodeInfo.getPriceUnit()));
                buffer.append("套餐");
            }
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.cdk_exchange_suc_dialog, null);
        // Bottom dialog 300 dp tall, converted to pixels.
        Dialog dialog = createBottomSheetDialog(inflate, DisplayUtils.dpToPx(getContext(), 300));
        dialog.show();
        // Any dismissal, including the one from the go button below, reloads VIP info.
        dialog.setOnDismissListener(dialog1 -> {
            viewModel.loadVipInfo();
        });
        ((TextView) inflate.findViewById(R.id.sucContent)).setText(buffer.toString());
        inflate.findViewById(R.id.goDubBtn).setOnClickListener(v -> {
            // Opens dubbing with the code's package name as given, then closes the dialog.
            openDubActivity(exchangeCodeInfo.getPackageName());
            dialog.dismiss();
        });
    }

    //开启配音界面
    public final void openDubActivity(String speaker) {
        Postcard postcard = ARouter.getInstance().build("/dub/DubActivity");
        postcard.withString("speakerPackage", speaker);
        postcard.navigation();
    }

    /**
     * Exact, case-sensitive match: month and year map to their units, and every other value
     * becomes 天.
     */
    public final String getPeriodUnit(String priceUnit) {
        if (priceUnit.equals("month"))
            return "月";
        if (priceUnit.equals("year"))
            return "年";
        return "天";
    }

    /**
     * Reports two events, then starts the VIP shop for a result with request code 1 through the
     * host activity.
     */
    public final void openVipPage() {
        EventReporter.reportEventWithValue("vip_popup", "page", "我的");
        EventReporter.reportEventWithValue("center", "button", "成为会员");
        Postcard postcard = ARouter.getInstance().build("/vipShop/VipActivity");
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation(this.requireActivity(), 1);
    }

    //创建兑换码输入框
    public final void showCdkDialog() {
        // Bottom dialog sized to its content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cdk_exchange_dialog, null);
        Dialog dialog = createBottomSheetDialog(view, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        EditText cdkInput = view.findViewById(R.id.cdkInput);
        TextView cdkBtn = view.findViewById(R.id.cdkBtn);
        TextView cdkTipView = view.findViewById(R.id.cdkTip);
        View closeBtn = view.findViewById(R.id.cdkClose);
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // InputWatcher is handed the input, tip and button views along with this fragment.
        cdkInput.addTextChangedListener(new InputWatcher(this, cdkInput, cdkTipView, cdkBtn));
        view.findViewById(R.id.cdkBtn).setOnClickListener(v -> {
            String code = cdkInput.getText().toString();
            // The code is sent exactly as typed, with no trimming; ExchangeCodeCallback is given
            // the dialog and tip view.
            viewModel.exchangeCode(code, new ExchangeCodeCallback(this, dialog, cdkTipView));
        });
    }

    /**
     * Confirm starts the purchase chain: updateVip, then MinePayCallback, requestWechatPay,
     * queryVipOrder and finally VipBuyCallback.
     */
    public final void showConfirmDialog() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_layout, null);
        Dialog dialog = createCenteredDialog(inflate);
        dialog.show();
        inflate.findViewById(R.id.cancelBtn).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            // The dialog closes as soon as the update request starts, without waiting; errors come
            // back only as a toast from MinePayCallback.
            viewModel.updateVip(new MinePayCallback(this));
            dialog.dismiss();
        });
    }

    public final void requestWechatPay() {
        // Reached only from MinePayCallback.onLoadFinish, after updateVip has finished.
        UpdateVipResponse.UpdateVipData updateVipData = viewModel.getUpdateVipData();
        // Keyed by the fixed field names passed to WxPayLauncher; values come straight from the
        // update response, with package taken from getPackages.
        Map params = new HashMap<>();
        params.put("appid", updateVipData.getAppid());
        params.put("partnerid", updateVipData.getPartnerid());
        params.put("prepayid", updateVipData.getPrepayid());
        params.put("noncestr", updateVipData.getNonceStr());
        params.put("timestamp", updateVipData.getTimestamp());
        params.put("package", updateVipData.getPackages());
        params.put("sign", updateVipData.getSign());
        // Payment success does not finish the purchase; it moves on to queryVipOrder to check the
        // order, while failure only shows the error message.
        WxPayLauncher.pay(requireContext(), params, new PayCallback() {
            @Override
            public void onSuccess() {
                dispatchUpdateVip(MineFragment.this,updateVipData);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    public final void queryVipOrder(UpdateVipResponse.UpdateVipData updateVipData) {
        // orderId must be a decimal long; other text makes Long.parseLong throw
        // NumberFormatException before any request is sent.
        long orderId = Long.parseLong(updateVipData.getOrderId());
        viewModel.loadPaidResult(orderId, new VipBuyCallback(this));

    }

    public void loadImage(ImageView view, String url) {
        // A null or empty URL returns early, so a previously loaded image stays. Images are
        // circle-cropped and cached on disk in both original and transformed form.
        if (TextUtils.isEmpty(url))
            return;
        Glide.with(this).load(url).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(view);

    }

    //宽度固定为屏幕宽度
    public Dialog createBottomSheetDialog(View layoutResId, int height) {
        // Full-width dialog pinned to the bottom; height is in pixels or a LayoutParams constant
        // such as WRAP_CONTENT, as the two callers pass.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(layoutResId);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // 设置对话框的宽度和高度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        window.setAttributes(layoutParams);

        // 其他设置
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_dialog_bg));
        return dialog;
    }

    public Dialog createCenteredDialog(View layoutResId) {
        // Content width with a fixed 160 dp height; no gravity is set, so the window keeps the
        // dialog's default centred position.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(layoutResId);

        Window window = dialog.getWindow();

        // 设置对话框的宽度和高度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = DisplayUtils.dpToPx(getContext(), 160);
        window.setAttributes(layoutParams);

        // 其他设置
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_mine_item_bg));
        return dialog;
    }

    public final void openWorks() {
        ARouter.getInstance().build("/mine/WorksActivity").navigation();
    }

    /**
     * Used by the view model's toast stream, the callback classes and the fragment itself; it
     * shows through the BaseApplication instance.
     */
    public void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets MinePayCallback start the payment step.
     */
    public static void startWechatPayFromCallback(MineFragment fragment) {
        fragment.requestWechatPay();
    }

    /**
     * Lets VipBuyCallback reach the view model.
     */
    public static VipViewModel getViewModel(MineFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Called from the payment success listener to move on to the order query.
     */
    public static void dispatchUpdateVip(MineFragment mineFragment, UpdateVipResponse.UpdateVipData updateVipData) {
        mineFragment.queryVipOrder(updateVipData);
    }

    /**
     * Forwards an exchange result to the success dialog.
     */
    public static void dispatchExchangeCode(MineFragment mineFragment, ExchangeCodeResponse.ExchangeCode exchangeCode) {
        mineFragment.showExchangeSuccess(exchangeCode);
    }
}
