/*
 * Runs the voice shop screen, using a view model shared by the whole hosting activity.
 * onCreateView first injects the opening arguments, registers observers and builds the filter menu
 * and grid, and then asks the view model to load the shop data. Each status emission fills the
 * three filter columns, preloads mood images and tries to open the speaker named in the "speaker"
 * argument. Speaker and package clicks store a speaker info object in the view model and open a
 * detail dialog, which reads that object back. From the dialog, the flow goes to a free claim, the
 * membership page, a protocol dialog or a price sheet; a purchase creates an order, launches
 * payment, confirms it with the server and reloads the detail dialog.
 */
package com.torsazo.melvilin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import app.wxpay.PayCallback;
import app.wxpay.WxPayLauncher;
import app.melvilin.MelviLinViewModel;
import app.shop.adapter.EmotionAdapter;
import app.shop.adapter.ShopPackageAdapter;
import app.shop.adapter.SpeakerPackageAdapter;
import app.model.ClassifyItem;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torsazo.baselib.BaseApplication;
import com.torsazo.baselib.Util.CommonListener;
import app.util.DisplayUtils;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.entity.Price.OrderData;
import com.torsazo.baselib.entity.MelviLin.MoodData;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.baselib.entity.MelviLin.SpeakerByFilterResponse;
import com.torsazo.baselib.entity.MelviLin.SpeakerEmotionResponse;
import com.torsazo.baselib.entity.MelviLin.SpeakerWordResponse;
import com.torsazo.baselib.entity.MelviLin.StorePriceVOList;
import com.torsazo.baselib.entity.MelviLin.StoreSpeakerResponse;
import com.torsazo.baselib.entity.MelviLin.UserDemoVOList;
import com.torsazo.melvilin.widget.DropDownMenu;
import com.torsazo.melvilin.widget.RadioSelectMenu;

import androidx.core.view.ViewCompat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Action1;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Voice shop screen. It lists speakers and packages from the activity-scoped MelviLinViewModel
 * and shows detail, protocol and price dialogs. It runs the WeChat payment flow. Opening arguments
 * "speaker" and "vipType" are injected by ARouter.
 */
public class ShopFragment extends Fragment {

    /**
     * Column headings of the filter menu, in column order; each index lines up with the same index
     * in CLASSIFY_TYPES.
     */
    public final String[] CLASSIFY_TITLES = {"获取方式(全部)", "全部类型", "全部风格"};

    /**
     * Type key for each menu column: 1 pairs with the method options, 3 with the type options and
     * 2 with the style options, as buildClassifyData maps them.
     */
    public final int[] CLASSIFY_TYPES = {1, 3, 2};

    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so it holds the shared state
     * that every dialog reads: current speaker info, store package, order data and membership
     * state.
     */
    public MelviLinViewModel shopViewModel;

    public DropDownMenu classifyMenu;
    /**
     * 详情弹窗
     **/
    public Dialog detailDialog;
    /**
     * 声音包购买页
     **/
    public BottomSheetDialog buyVoiceDialog;
    /**
     * 声音协议弹窗
     **/
    public Dialog protocolDialog;

    /**
     * Inflated without a parent and handed to the drop-down menu as the area below its headers; it
     * holds the empty-list label and the speaker grid.
     */
    public View contentView;

    public SpeakerPackageAdapter shopAdapter;

    public TextView dataLoadingText;

    /**
     * Speaker name to open automatically once data is loaded; empty means nothing is opened, and
     * any text after the first "@" is dropped before matching.
     */
    @Keep
    public String speaker = "";

    /**
     * Preset for the first filter column; -1 leaves the method filter and the menu's starting
     * position untouched.
     */
    @Keep
    public int vipType = -1;
    /**
     * Created on first use by showLoading and reused for every later loading message.
     */
    public ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before observeLiveData and buildClassifyData, because both read vipType and the
        // speaker that the injector copies from the arguments.
        ARouter.getInstance().inject(this);
        // Scoping the view model to the activity means its loaded data and pending callbacks can
        // outlive this fragment's view.
        shopViewModel = new ViewModelProvider(getActivity()).get(MelviLinViewModel.class);

        View rootView = inflater.inflate(R.layout.fragment_shop, container, false);

        // 观察分类数据
        observeLiveData();

        // LiveData observers bound to the view lifecycle deliver nothing until that lifecycle
        // starts, so the label and adapter set up here exist before the filter-data observer
        // touches them.
        initViews(rootView);
        // Starts the load whose status emission later fills the menu and runs the automatic
        // speaker match.
        shopViewModel.loadShopData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player, so demo audio does not keep playing after the screen is
        // gone.
        MoqiAppPlayer.releasePlayer(); // 停止播放
        // 关闭Dialog
        if (detailDialog != null) {
            // The dialog holds views inflated from this fragment's context, so it is closed here
            // and the field cleared, so that refreshDetailDialog sees no dialog.
            detailDialog.dismiss();
            detailDialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again by a hide/show transaction, the arguments are injected
        // again, the data reloaded and the speaker match repeated, so a new "speaker" argument
        // takes effect.
        if (!hidden) {
            setArguments(getArguments());
            ARouter.getInstance().inject(this);
            shopViewModel.loadShopData();
            selectOpenSpeaker();
        }
    }

    /**
     * Skips the update until all three option lists have arrived, so the menu never gets a partial
     * set of columns.
     */
    public final void updateClassifyData() {
        // 检查所有分类数据是否就绪
        if (shopViewModel.getMethodOptions() == null ||
                shopViewModel.getStyleOptions() == null ||
                shopViewModel.getTypeOptions() == null) {
            return;
        }

        // 构建数据
        List<List<ClassifyItem>> bodyItems = new ArrayList<>();
        // Added in heading order (method, type, style) to match CLASSIFY_TITLES and the mapping in
        // buildClassifyData.
        bodyItems.add(shopViewModel.getMethodOptions()); // 第一个数据
        bodyItems.add(shopViewModel.getTypeOptions());   // 第二个数据
        bodyItems.add(shopViewModel.getStyleOptions());  // 第三个数据

        // 更新菜单
        classifyMenu.setMenuItems(bodyItems);
    }


    public final void initViews(View rootView) {
        MoqiAppPlayer.initPlayer();
        // Calls the shared player's initPlayer before any demo can be tapped; onDestroy releases
        // it.
        contentView = getLayoutInflater().inflate(R.layout.shop_content_view, null);

        classifyMenu = rootView.findViewById(R.id.classifyMenu);
        classifyMenu.setDropDownMenu(CLASSIFY_TITLES, buildClassifyData(), contentView);
        // Each menu item carries its column type: type 0 sends its code as the method, type 2
        // sends its code as the type, and type 1 sends its description text as the style; any
        // other type changes nothing.
        classifyMenu.addMenuSelectListener((ClassifyItem item) -> {
            if (item.getType() == 0) {
                shopViewModel.updateMethod(item.getCode());
            } else if (item.getType() == 2) {
                shopViewModel.updateType(item.getCode());
            } else if (item.getType() == 1) {
                shopViewModel.updateStyle(item.getDescription());
            }
        });

        // 发言人列表
        dataLoadingText = contentView.findViewById(R.id.dataLoadingTxt);
        // The grid shows both single speakers and packages through one adapter that gets this
        // fragment, so its item clicks can call onSpeakerClick and onPackageClick.
        GridView contentView = this.contentView.findViewById(R.id.contentView);
        ViewCompat.setNestedScrollingEnabled(contentView, true);
        shopAdapter = new SpeakerPackageAdapter(this);
        contentView.setAdapter(shopAdapter);
    }


    /**
     * Builds one map per menu column with its type key, option list and starting position; the
     * option lists may still be null here, since updateClassifyData fills them after loading.
     */
    public final List<HashMap<String, Object>> buildClassifyData() {
        List<HashMap<String, Object>> finalData = new ArrayList<>();


        // Chooses the method column's starting position from the injected vipType, for example
        // vipType 0 gives position 3, vipType 1 gives 2, and -1 or any other value gives 0.
        int typeValue = (vipType == 0) ? 3 : ((this.vipType == 1) ? 2 : 0);

        for (int i = 0; i < CLASSIFY_TITLES.length; i++) {
            HashMap<String, Object> group = new HashMap<>();

            group.put("type_key", CLASSIFY_TYPES[i]);

            switch (CLASSIFY_TYPES[i]) {
                case 1:
                    group.put("type_value", shopViewModel.getMethodOptions());
                    group.put("type_position", typeValue);
                    break;
                case 2:
                    group.put("type_value", shopViewModel.getStyleOptions());
                    group.put("type_position", 0);
                    break;
                case 3:
                    group.put("type_value", shopViewModel.getTypeOptions());
                    group.put("type_position", 0);
                    break;
            }

            finalData.add(group);
        }

        return finalData;
    }

    public final void observeLiveData() {
        // Sets the method filter from the argument before the first load, so the first result is
        // already filtered.
        if (vipType != -1) {
            shopViewModel.setMethod(vipType);
        }

        // Each string this LiveData emits is shown as a toast.
        shopViewModel.getCurrentLanguage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                showToast(msg);
            }
        });

        shopViewModel.getFilterData().observe(getViewLifecycleOwner(), data -> {
            if (data == null) return;

            // The label is set from the view model's empty check, not from data itself, and the
            // adapter always receives the new data, even when it is empty.
            if (shopViewModel.isFilterEmpty()) {
                dataLoadingText.setVisibility(View.VISIBLE);
                dataLoadingText.setText("暂无发言人");
            } else {
                if (dataLoadingText.getVisibility() == View.VISIBLE) {
                    dataLoadingText.setVisibility(View.GONE);
                }
            }

            shopAdapter.setContentData(data);
        });

        // 设置错误监听
        shopViewModel.setErrorCallback(new CommonListener.OnErrorCallback() {
            @Override
            public void onError() {
                // The view model outlives this fragment, so the error may come after it is gone.
                showToast(BaseApplication.getInstance().getString(R.string.loadError));

            }
        });

        // Registered last, so that the filter data and error callbacks are in place before the
        // status observer can trigger the speaker match.
        observeViewModel();
    }

    public final void observeViewModel() {
        // 初始化完成后
        shopViewModel.getStatus().observe(getViewLifecycleOwner(), code -> {
            // The menu must be filled before the speaker match, because the match opens dialogs
            // over the screen.
            updateClassifyData();
            preloadEmotionImages();
            selectOpenSpeaker();
        });

        // 错误信息
        shopViewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showToast);
    }

    /**
     * 处理自动打开发言人
     */
    public final void selectOpenSpeaker() {

        // With no speaker argument there is nothing to open.
        if (TextUtils.isEmpty(speaker)) {
            return;
        }

        // Writes the stripped name back into the field, for example "anna@pkg" becomes "anna", so
        // later calls on each status emission or re-show match the same name again; the field is
        // never cleared here.
        speaker = speaker.split("@")[0];

        String speakerName = speaker;

        // Reads the current filter data directly, so the match only works once data has loaded;
        // before that the method returns and the next status emission tries again.
        SpeakerByFilterResponse.FilterSpeakerData data = shopViewModel.getFilterData().getValue();
        if (data == null) {
            return;
        }

        // 先匹配发言人
        boolean isFind = false;
        // A single speaker with an exactly equal name is preferred and only the first match opens.
        if (FileUtils.listNotEmpty(data.getSpeakerVOList())) {
            for (SpeakerByFilterResponse.SpeakerVOList speakerVOList : data.getSpeakerVOList()) {
                if (speakerVOList.getSpeaker().equals(speakerName)) {
                    isFind = true;
                    onSpeakerClick(speakerVOList);
                    break;
                }
            }
        }

        if (!isFind && FileUtils.listNotEmpty(data.getStorePackageVOList())) {
            // 尝试详细匹配
            for (SpeakerByFilterResponse.StorePackageVOList storePackageVOList : data.getStorePackageVOList()) {
                // Packages whose emotion value is 0 are skipped in this search.
                if (storePackageVOList.getEmotion() == 0) {
                    continue;
                }

                List<SpeakerByFilterResponse.StorePackageSpeakerVOList> voiceVOLists = storePackageVOList.getStorePackageSpeakerVOList();

                // Only the first speaker in each package is compared, so a package opens only when
                // the wanted speaker leads its list.
                if (FileUtils.listNotEmpty(voiceVOLists) && voiceVOLists.get(0).getSpeaker().equals(speakerName)) {
                    onPackageClick(storePackageVOList);
                    break;
                }
            }
        }
    }

    /**
     * Warms Glide's disk cache with every mood image, so the mood grid in the detail dialog can
     * show them without a network wait.
     */
    public final void preloadEmotionImages() {
        List<SpeakerEmotionResponse.SpeakerEmotion> emotions = shopViewModel.getEmotions();
        for (SpeakerEmotionResponse.SpeakerEmotion emotion : emotions) {
            String imageUrl = emotion.getImageUrl();
            Glide.with(getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
        }
    }

    // 重新加载当前发言人信息并刷新详情弹窗
    public final void reloadSpeakerInfo() {
        // Both values are captured before the asynchronous load, so fillSpeakerInfo gets the
        // package that was current when the purchase completed.
        StoreSpeakerResponse.SpeakerInfo speakerInfo = shopViewModel.getSpeakerInfo();
        SpeakerByFilterResponse.StorePackageVOList storePackage = shopViewModel.getStorePackage();
        shopViewModel.loadSpeakerInfo(speakerInfo.getStoreSpeakerId(), new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onLoadFinish() {
                shopViewModel.fillSpeakerInfo(storePackage, speakerInfo.getStoreSpeakerId());
                refreshDetailDialog();
            }
        });
    }


    /**
     * Shows a package's contents in a bottom dialog that fits its content; the buy button sends
     * the package name and its own price list to the price sheet.
     */
    public void showPackageDialog(SpeakerByFilterResponse.StorePackageVOList storePackageVOList) {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View rootView = layoutInflater.inflate(R.layout.shop_package_dialog, null);

        Dialog dialog = createBottomDialog(rootView, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ((TextView) rootView.findViewById(R.id.packageTitle)).setText(storePackageVOList.getPackageName());

        // The subtitle template receives the speaker count first and the style count second.
        String subTitle = String.format(getResources().getString(R.string.packageItemSubtitle), storePackageVOList.getSpeakerCount(), storePackageVOList.getStyleCount());
        ((TextView) rootView.findViewById(R.id.packageDes)).setText(subTitle);

        GridView listView = rootView.findViewById(R.id.packageList);
        ShopPackageAdapter adapter = new ShopPackageAdapter(this, storePackageVOList.getStorePackageVOList());
        listView.setAdapter(adapter);

        // 立即购买的点击事件
        rootView.findViewById(R.id.buyBtn).setOnClickListener((View v) -> {
            showVoiceBuyDialog(storePackageVOList.getPackageName(), storePackageVOList.getStorePriceVOList());
        });
    }

    /**
     * 展示协议弹窗
     */
    public final void showProtocolDialog(StoreSpeakerResponse.SpeakerInfo speakerInfo) {
        // Returns while one protocol dialog is already showing, so a double tap cannot stack two
        // of them.
        if (protocolDialog != null && protocolDialog.isShowing()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View rootView = layoutInflater.inflate(R.layout.speaker_protocol_dialog, null);

        protocolDialog = createBottomDialog(rootView, WindowManager.LayoutParams.WRAP_CONTENT);
        protocolDialog.show();

        String protocolTitle = String.format("%s发音人使用协议", speakerInfo.getName());
        ((TextView) rootView.findViewById(R.id.protocolTitle)).setText(protocolTitle);
        ((TextView) rootView.findViewById(R.id.protocolContent)).setText(speakerInfo.getProtocol());
        TextView buyBtn = rootView.findViewById(R.id.continueBuy);
        // 添加按钮监听
        CheckBox cb = rootView.findViewById(R.id.protocolCb);
        // The continue button starts disabled by the layout and is enabled the first time the box
        // is toggled.
        cb.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            buyBtn.setEnabled(true);
        });

        // The purchase sheet is opened before the protocol dialog is dismissed; the field still
        // points at the dialog when the click runs.
        buyBtn.setOnClickListener((View v) -> {
            buyVoice(speakerInfo);
            protocolDialog.dismiss();
        });
    }

    /**
     * Builds a fresh speaker info object from the list item, then stores it in the view model
     * before the detail dialog reads it back.
     */
    public void onSpeakerClick(SpeakerByFilterResponse.SpeakerVOList speakerItem) {
        List<MoodData> moodList = shopViewModel.buildSpeakerMoods(speakerItem);
        StoreSpeakerResponse.SpeakerInfo speakerInfo = new StoreSpeakerResponse.SpeakerInfo();
        speakerInfo.setHeaderImage(speakerItem.getHeaderImage());
        speakerInfo.setName(speakerItem.getName());
        speakerInfo.setPlayCount(speakerItem.getPlayCount());
        speakerInfo.setBehavior(speakerItem.getBehavior());
        speakerInfo.setTypes(speakerItem.getTypes());
        speakerInfo.setSpeakerDesc(speakerItem.getSpeakerDesc());
        speakerInfo.setUserDemoVOList(speakerItem.getUserDemoVOList());
        speakerInfo.setVipAuth(speakerItem.getVipAuth());
        speakerInfo.setMoodList(moodList);
        // Package and end type of -1 fall outside the values 0 and 1 that the detail code checks,
        // so the tip uses the membership wording and the button opens the membership page.
        speakerInfo.setPackageType(-1);
        speakerInfo.setEndType(-1);

        shopViewModel.setSpeakerInfo(speakerInfo);

        showSpeakerDetailDialog();
    }

    /**
     * Returns when the fragment is detached, because a ProgressDialog needs the activity as its
     * window context.
     */
    public void showLoading(String msg) {
        if (getContext() == null) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Opens a package through its first speaker whose name has no "@", and loads that speaker's
     * full info before the dialog is shown.
     */
    public void onPackageClick(SpeakerByFilterResponse.StorePackageVOList storePackageVOList) {
        AtomicReference<SpeakerByFilterResponse.StorePackageSpeakerVOList> firstFreeSpeaker = new AtomicReference<>();

        // Observable.from over a list emits synchronously, so firstFreeSpeaker is already set when
        // the next check runs; first() signals an error when nothing passes the filter, and the
        // empty error action swallows it.
        Observable.from(storePackageVOList.getStorePackageSpeakerVOList())
                .filter(speakerItem -> !speakerItem.getSpeaker().contains("@"))
                .first().subscribe(firstFreeSpeaker::set, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // A package whose speakers all have "@" in their names has no such speaker and opens
        // nothing.
        if (firstFreeSpeaker.get() == null) return;

        // Stored before loading, so reloadSpeakerInfo can later reuse the same package after a
        // purchase.
        shopViewModel.setStorePackage(storePackageVOList);

        int speakerId = firstFreeSpeaker.get().getStoreSpeakerId();
        shopViewModel.loadSpeakerInfo(speakerId, new CommonListener.LoadDataCallback3() {
            @Override
            public void onLoadFinish() {
                shopViewModel.fillSpeakerInfo(storePackageVOList, speakerId);
                // Type 1 packages first query the free-claim chance and open the dialog when that
                // check finishes; type 0 opens directly; any other type loads the info but shows
                // no dialog.
                if (storePackageVOList.getType() == 1) {

                    shopViewModel.checkFreeChance(storePackageVOList, new CommonListener.OnFinishCallback() {
                        @Override
                        public void onFinish() {
                            showSpeakerDetailDialog();
                        }
                    });

                } else if (storePackageVOList.getType() == 0) {
                    showSpeakerDetailDialog();
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * 创建底部Dialog
     */
    public Dialog createBottomDialog(View rootView, int height) {
        // Builds a full-width dialog anchored to the bottom with the given height (WRAP_CONTENT
        // for the small sheets, MATCH_PARENT for speaker details); the caller is responsible for
        // showing it.
        Dialog bottomDialog = new Dialog(requireContext());
        bottomDialog.setContentView(rootView);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.selector_bottom_dialog_bg);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.popupwindow_anim_style);//设置弹出动画
        bottomDialog.setCancelable(true);

        return bottomDialog;
    }

    // 显示Toast
    public void showToast(String msg) {
        // Uses the application context, so the toast still works from callbacks that arrive after
        // the fragment has detached.
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public final void openVipPage() {
        ARouter.getInstance().build("/vipShop/VipActivity").navigation();
    }

    /**
     * Show must happen before refreshDetailDialog, because the refresh returns at once unless the
     * dialog is showing.
     */
    public final void showSpeakerDetailDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View rootView = layoutInflater.inflate(R.layout.speaker_item_detail, null);

        // Already showing means the open dialog is kept and only refreshed elsewhere, so repeated
        // automatic matches do not stack dialogs.
        if (detailDialog != null && detailDialog.isShowing()) {
            return;
        }

        detailDialog = createBottomDialog(rootView, WindowManager.LayoutParams.MATCH_PARENT);
        detailDialog.show();

        // Closing the dialog in any way stops the demo player that the mood grid may have started.
        detailDialog.setOnDismissListener((DialogInterface dialog) -> {
            MoqiAppPlayer.stopPlayer();
        });

        // 绑定关闭事件
        rootView.findViewById(R.id.detailCloseBtn).setOnClickListener(v -> detailDialog.dismiss());

        // 刷新数据
        refreshDetailDialog();
    }

    /**
     * Offers the membership page when a free claim is attempted without a qualifying membership
     * type.
     */
    public final void showVipRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("提示");
        builder.setMessage("声音包需要配合VIP或SVIP使用");
        builder.setPositiveButton("去购买", (DialogInterface di, int which) -> {
            openVipPage();
            di.dismiss();
        });
        builder.setNegativeButton("取消", (DialogInterface di, int which) -> {
            di.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 点击购买
     */
    public final void buyVoice(StoreSpeakerResponse.SpeakerInfo speakerInfo) {

        // 购买弹窗
        String title = speakerInfo.getName();
        // 获取价格
        List<StorePriceVOList> priceData = speakerInfo.getStorePricePackage();
        String priceTag = "buyVoice: " + "priceListSize=" + priceData.size();
        // The price list must not be null, because its size is read first; the speaker name
        // becomes the sheet title.
        showVoiceBuyDialog(title, priceData);
    }


    public final void refreshDetailDialog() {
        // Lets callers such as reloadSpeakerInfo refresh blindly; with no visible dialog there are
        // no views to fill.
        if (detailDialog == null || !detailDialog.isShowing()) {
            return;
        }

        ImageView avatarImg = detailDialog.getWindow().findViewById(R.id.speakerIcon);
        StoreSpeakerResponse.SpeakerInfo speakerInfo = shopViewModel.getSpeakerInfo();

        // loadImage ignores a null URL or view, so the avatar simply stays unset.
        loadImage(speakerInfo.getHeaderImage(), avatarImg);

        ((TextView) detailDialog.getWindow().findViewById(R.id.speakerName)).setText(speakerInfo.getName());

        // 风格数，不是标签数
        TextView styleNumTxt = detailDialog.getWindow().findViewById(R.id.typeAmount);
        List<MoodData> emotionList = speakerInfo.getMoodList();
        // The mood count label stays hidden for a speaker with no moods; the mood list itself must
        // not be null.
        if (!emotionList.isEmpty()) {
            styleNumTxt.setVisibility(View.VISIBLE);
            String typeAmount = String.format(getResources().getString(R.string.speakerTypeAmount), emotionList.size());
            styleNumTxt.setText(typeAmount);
        }

        TextView collectNum = detailDialog.getWindow().findViewById(R.id.playAmount);
        if (speakerInfo.getPlayCount() != null) {
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            String tag = "showSpeakerInfoDialog: " + "getPlayCount=" + speakerInfo.getPlayCount();
            // Formats the play count with grouping separators, for example 1234567 becomes
            // 1,234,567; a missing count shows 0.
            String playAmount = decimalFormat.format(Long.valueOf(speakerInfo.getPlayCount()));
            collectNum.setText(playAmount);
        } else {
            collectNum.setText("0");
        }

        // 设置风格
        TextView speakerStyle = detailDialog.getWindow().findViewById(R.id.speakerStyle);
        speakerStyle.setText(speakerInfo.getBehavior());
        // 设置标签
        LinearLayout speakerTag = detailDialog.getWindow().findViewById(R.id.speakerClassify);
        speakerTag.removeAllViews();
        View typeTag = LayoutInflater.from(requireContext()).inflate(R.layout.speaker_detail_domain_tag, speakerTag, false);
        ((TextView) typeTag.findViewById(R.id.domainName)).setText(speakerInfo.getTypes());
        speakerTag.addView(typeTag);

        TextView stateText = detailDialog.getWindow().findViewById(R.id.speakerState);
        // Set once from current data and again after the word count loads, because the owned,
        // word-limited tip needs the view model's word data.
        stateText.setText(getBuyTipText());

        // The callback checks for a detached fragment before reading resources, since the load can
        // finish after the fragment is gone.
        shopViewModel.loadSpeakerWordCount(speakerInfo.getSpeakerId(), new CommonListener.LoadDataCallback3() {
            @Override
            public void onLoadFinish() {
                if (getContext() == null) {
                    return;
                }

                stateText.setText(getBuyTipText());
            }

            @Override
            public void onError(String msg) {

            }
        });


        // Colours the state text, not the button, from the same membership and ownership rules as
        // getBuyTipText.
        stateText.setTextColor(getBuyButtonColor());

        GridView speakerDemoGrid = detailDialog.getWindow().findViewById(R.id.emotionListView);
        ViewGroup.LayoutParams lp = speakerDemoGrid.getLayoutParams();
        DisplayUtils.dpToPx(requireContext(), 60);
        speakerDemoGrid.setLayoutParams(lp);
        // 情感列表: the default mood comes first, as the play/stop control.
        List<SearchSpeaker.EmotionItem> moodItems = new ArrayList<>();
        for (MoodData mood : emotionList) {
            SearchSpeaker.EmotionItem item = new SearchSpeaker.EmotionItem();
            item.name = mood.moodName;
            item.imageUrl = mood.moodImgUrl;
            item.demoUrl = mood.demoUrl;
            moodItems.add(item);
        }
        EmotionAdapter moodAdapter = new EmotionAdapter(moodItems);
        moodAdapter.setMoodItemClickListener((url, position) -> {
            // The tapped item's isPlaying flag chooses between starting the demo URL through the
            // shared player and stopping it; the listener gets the adapter and position to update
            // that item.
            if (moodItems.get(position).isPlaying()) {
                MoqiAppPlayer.setMediaPlayer(url, new MoodPlayerListener(null, moodAdapter, position));
            } else {
                MoqiAppPlayer.stopPlayer();
            }
        });
        speakerDemoGrid.setAdapter(moodAdapter);

        List<UserDemoVOList> userDemoList = speakerInfo.getUserDemoVOList();
        // 作品展示
        if (!userDemoList.isEmpty()) {
            // The work-sample area is only made visible when the speaker has demos; the list must
            // not be null.
            View workSampleView = detailDialog.getWindow().findViewById(R.id.workSampleView);
            workSampleView.setVisibility(View.VISIBLE);
            bindWorkSamples(detailDialog.getWindow(), userDemoList);
        }

        // 底部按钮
        bindDetailButton(detailDialog.getWindow(), speakerInfo);
    }

    /**
     * Glide is tied to this fragment, so pending loads stop with its lifecycle.
     */
    public final void loadImage(String imgUrl, ImageView targetImg) {
        if (imgUrl != null && targetImg != null) {
            Glide.with(this)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(targetImg);
        }
    }

    public final void bindWorkSamples(Window rootView, List<UserDemoVOList> userDemoList) {
    }

    /**
     * The sheet lists each usable price as a selectable row; picking a row shows its exact price
     * and enables the buy button, and before any pick the price label shows the min-max range.
     */
    public final void showVoiceBuyDialog(String title, List<StorePriceVOList> priceData) {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View rootView = layoutInflater.inflate(R.layout.emotion_package_buy, null);

        // Kept in a field, so the payment callback can dismiss the sheet after a confirmed
        // purchase.
        buyVoiceDialog = new BottomSheetDialog(requireContext());
        buyVoiceDialog.setCancelable(true);
        buyVoiceDialog.setContentView(rootView);
        buyVoiceDialog.show();

        // A null title, for example from a package with no name, shows as empty text.
        title = title == null ? "" : title;
        ((TextView) rootView.findViewById(R.id.emotionBuyTitle)).setText(title);

        // 标签点击监听，设置价格
        RadioSelectMenu classifyMenu = rootView.findViewById(R.id.buyVoiceList);

        Button buyBtn = rootView.findViewById(R.id.voiceBuyButton);
        rootView.findViewById(R.id.guideTip).setVisibility(View.VISIBLE);

        // The lambdas below cannot assign local variables, so the selected price lives in this
        // holder; it stays null until a row is tapped.
        AtomicReference<StorePriceVOList> selectItem = new AtomicReference<>();
        classifyMenu.addMenuSelectListener((View item) -> {
            // Each row view carries its price object as a tag; prices are in cents, so 1990
            // becomes 19.90元.
            selectItem.set((StorePriceVOList) item.getTag());
            // 设置价格
            String priceValue = String.format("%.2f元", selectItem.get().getPrice() / 100.0);
            ((TextView) rootView.findViewById(R.id.emotionPrice)).setText(priceValue);
            // 可点击购买
            if (!buyBtn.isEnabled()) {
                buyBtn.setEnabled(true);
            }
        });

        float maxPrice = 0;
        // Start values for the range; with no usable item the loop leaves them unchanged and the
        // label reads Infinity元~0.0元.
        float minPrice = Float.POSITIVE_INFINITY;

        for (StorePriceVOList item : priceData) {
            // Unusable prices get no row, and they also stay out of the range.
            if (!item.isUsable()) continue; // 不可购买

            View view = LayoutInflater.from(requireContext()).inflate(R.layout.emotion_buy_item, classifyMenu, false);
            view.setTag(item);

            // Converts cents to yuan for the range and the row text, for example 2990 gives 29.9.
            float priceItemValue = item.getPrice() / 100f;
            if (maxPrice < priceItemValue) {
                maxPrice = priceItemValue;
            }

            if (minPrice > priceItemValue) {
                minPrice = priceItemValue;
            }

            int priceDuration = item.getPriceDuration();
            String part = unitToText(item.getPriceUnit());
            String s = getResources().getString(R.string.buyVoiceStr);
            // Daily prices use their own template; month, year and unknown units share the general
            // one.
            if (part.equals("天")) {
                s = getResources().getString(R.string.buyVoiceDayStr);
            }

            String priceValue = String.format(s, priceItemValue, priceDuration, part);
            // 添加价格描述
            if (item.getCount() > 0) {
                ((TextView) rootView.findViewById(R.id.guideTip)).setText(getResources().getString(R.string.guideTip_limit));
                int amount = item.getCount();
                String unit = "";
                // Word limits are abbreviated with integer division, for example 25000 gives 2万
                // and 3500 gives 3千; anything below 1000 is shown as is.
                if (item.getCount() >= 10000) {
                    amount = amount / 10000;
                    unit = "万";
                } else if (item.getCount() >= 1000) {
                    amount = amount / 1000;
                    unit = "千";
                }
                priceValue = priceValue + " " + String.format(getResources().getString(R.string.word_count), amount, unit);
            }


            ((TextView) view.findViewById(R.id.buyItemPrice)).setText(priceValue);
            // A renewal duration and unit together replace the struck-through original price with
            // renewal text, and the strike divider is hidden.
            if (item.getRenewDuration() != null && item.getRenewUnit() != null) {
                view.findViewById(R.id.priceDeleteDivider).setVisibility(View.GONE);
                String renewPart = unitToText(item.getRenewUnit());
                String renewDuration = item.getRenewDuration();
                priceValue = String.format(getResources().getString(R.string.buyVoiceRenew), renewPart, renewDuration);
            } else {
                // The original price string is parsed with Float.parseFloat, so a null or
                // non-numeric value throws here.
                float originalPrice = Float.parseFloat(item.getOriginalPrice());
                priceValue = String.format(getResources().getString(R.string.buyVoiceStr), originalPrice, priceDuration, part);
            }
            ((TextView) view.findViewById(R.id.buyOriginPrice)).setText(priceValue);

            classifyMenu.addMenuItem(view);
        }

        // Shows the range until a row is picked; the selection listener then replaces it with the
        // single price.
        String priceTag = minPrice + "元" + "~" + maxPrice + "元";
        ((TextView) rootView.findViewById(R.id.emotionPrice)).setText(priceTag);

        // The click passes whatever is selected, and buyPriceItem handles the case where nothing
        // is.
        buyBtn.setOnClickListener((View v) -> {
            buyPriceItem(selectItem.get());
        });
    }

    /**
     * A missing selection only shows a hint; otherwise an order is created for the price's store
     * id.
     */
    public final void buyPriceItem(StorePriceVOList buyItem) {
        if (buyItem == null) {
            showToast(getResources().getString(R.string.need_select_item));
            return;
        }

        // onLoading shows the progress dialog, and both onLoadFinish and onError close it, so the
        // dialog never stays up after the request ends.
        shopViewModel.generateOrder(buyItem.getStoreId(), "1", new CommonListener.LoadDataCallback2() {
            @Override
            public void onLoading() {
                showLoading(getResources().getString(R.string.loading));
            }

            @Override
            public void onLoadFinish() {
                dismissLoading();
                // Payment reads the order that generateOrder stored in the view model, so it must
                // come after a successful load.
                payWithWechat();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Starts from the disabled colour; for speakers outside package types 0 and 1, membership type
     * 1 gets the normal colour, and membership type 0 gets it only for speakers with vipAuth 0.
     */
    public final int getBuyButtonColor() {
        int buttonColor = getResources().getColor(R.color.speaker_dis_color);
        StoreSpeakerResponse.SpeakerInfo speakerInfo = shopViewModel.getSpeakerInfo();
        int packageType = speakerInfo.getPackageType();
        if (packageType != 1 && packageType != 0) {
            if (shopViewModel.getVipState().getType() == 1) {
                buttonColor = getResources().getColor(R.color.speaker_nor_color);
            } else if ((shopViewModel.getVipState().getType() == 0) && speakerInfo.getVipAuth() == 0) {
                buttonColor = getResources().getColor(R.color.speaker_nor_color);
            }
        }

        // Ownership overrides every earlier rule, for example an owned package speaker still shows
        // the normal colour.
        if (speakerInfo.isHasOwn()) {
            buttonColor = getResources().getColor(R.color.speaker_nor_color);
        }

        return buttonColor;
    }

    /**
     * Picks the state text under the same rules as getBuyButtonColor: membership wording for
     * non-package speakers, then ownership wording that replaces it.
     */
    public final String getBuyTipText() {
        String message = getResources().getString(R.string.voiceDetailBuyTip);
        StoreSpeakerResponse.SpeakerInfo speakerInfo = shopViewModel.getSpeakerInfo();
        int packageType = speakerInfo.getPackageType();
        // For vipAuth 1, any membership type other than 1 gets the prompt; type 1 gets the owned
        // text with its super end time. For vipAuth 0, type 2 gets the prompt, type 0 shows the
        // end time and type 1 shows the super end time.
        if (packageType != 1 && packageType != 0) {
            // 是否是VIP或者SVIP发音人
            if (speakerInfo.getVipAuth() == 1) {
                if (shopViewModel.getVipState().getType() != 1) {
                    message = String.format(getResources().getString(R.string.svipVoiceTip), speakerInfo.getName());
                } else {
                    String svipTime = formatTimestamp(shopViewModel.getVipState().getSuperEndTime());
                    message = String.format(getResources().getString(R.string.ownSvipVoiceTip), speakerInfo.getName(), svipTime);
                }

            } else if (speakerInfo.getVipAuth() == 0) {
                if (shopViewModel.getVipState().getType() == 2) {
                    message = String.format(getResources().getString(R.string.vipVoiceTip), speakerInfo.getName());
                } else if (shopViewModel.getVipState().getType() == 0) {
                    String vipTime = formatTimestamp(shopViewModel.getVipState().getEndTime());
                    message = String.format(getResources().getString(R.string.ownVipVoiceTip), speakerInfo.getName(), vipTime);
                } else if (shopViewModel.getVipState().getType() == 1) {
                    String svipTime = formatTimestamp(shopViewModel.getVipState().getSuperEndTime());
                    message = String.format(getResources().getString(R.string.ownSvipVoiceTip), speakerInfo.getName(), svipTime);
                }
            }
        }

        // Owned speakers show the date their free claim lasts until, whatever the membership
        // branch chose.
        if (speakerInfo.isHasOwn()) {
            String freeDate = speakerInfo.getFreeGetToDate();
            message = String.format(getResources().getString(R.string.voiceDetailTip), speakerInfo.getName(), freeDate);

            SpeakerWordResponse.SpeakerWord speakerWord = shopViewModel.getSpeakerWord();
            // With a word limit the text also carries the remaining and total word counts from the
            // last word-count load.
            if (speakerWord != null && speakerWord.getIsWordLimit()) {
                message = String.format(getResources().getString(R.string.voiceDetailTip2), speakerInfo.getName(), speakerWord.getLeftWordCount(), speakerWord.getSumWordCount(), freeDate);
            }
        }

        return message;
    }

    /**
     * Sets the detail dialog's main button text and action from the package type, end type and
     * free-claim flag.
     */
    public final void bindDetailButton(Window rootView, StoreSpeakerResponse.SpeakerInfo speakerInfo) {
        Button buyBtn = rootView.findViewById(R.id.buySpeakerBtn);

        String speakerTag = "showSpeakerInfoDialog: "
                + " packageType:" + speakerInfo.getPackageType();

        String buttonTxt = "购买声音";
        View.OnClickListener listener;
        int endType = speakerInfo.getEndType();
        // Package type 1 with a free claim shows a claim button: end type 0 names the voice end
        // time, end type 1 names the first price's duration; without a free claim, only prices
        // above zero are offered for purchase.
        if (speakerInfo.getPackageType() == 1) {
            if (endType == 0 && speakerInfo.isCanGetVoiceForFree()) {
                String timeDes = speakerInfo.getVoiceEndTime();
                buttonTxt = String.format("免费领取（有效期至%s）", timeDes);
                listener = (View v) -> {
                    onFreeGetClick((Button) v);
                };
            } else if (endType == 1 && speakerInfo.isCanGetVoiceForFree()) {
                // Needs at least one price entry; for example a duration of 7 with unit "day"
                // gives 免费领取7天.
                int period = ((StorePriceVOList) speakerInfo.getStorePricePackage().get(0)).getPriceDuration();
                String unit = unitToText(((StorePriceVOList) speakerInfo.getStorePricePackage().get(0)).getPriceUnit());
                buttonTxt = String.format("免费领取%s%s", period, unit);
                listener = (View v) -> {
                    onFreeGetClick((Button) v);
                };
            } else {
                listener = (View v) -> {
                    filterPaidPricesAndBuy(speakerInfo);
                };
            }
        } else if (speakerInfo.getPackageType() == 0) {
            listener = (View v) -> {
                onBuyClick(speakerInfo);
            };
        } else {

            // Every package type other than 0 and 1, including the -1 set by onSpeakerClick, leads
            // to the membership page.
            listener = (View v) -> {
                openVipPage();
            };
            buttonTxt = "购买会员";
        }

        buyBtn.setText(buttonTxt);
        buyBtn.setOnClickListener(listener);
    }

    /**
     * Drops zero-priced entries and writes the reduced list back into the speaker info object, so
     * later reads of that object see only paid prices; a null list means nothing happens.
     */
    public final void filterPaidPricesAndBuy(StoreSpeakerResponse.SpeakerInfo speakerInfo) {
        if (speakerInfo.getStorePricePackage() != null) {
            List<StorePriceVOList> paidPriceItems = new ArrayList<>();

            // Subscription over a list is synchronous, so paidPriceItems is complete before it is
            // stored on the next step.
            Observable.from(speakerInfo.getStorePricePackage())
                    .filter(priceItem -> priceItem.getPrice() != 0)
                    .subscribe((StorePriceVOList paidItem) -> paidPriceItems.add(paidItem)
                            , throwable -> {
                            });

            speakerInfo.setStorePricePackage(paidPriceItems);
            onBuyClick(speakerInfo);
        }
    }

    public final void onFreeGetClick(Button buyBtn) {
        int type = shopViewModel.getVipState().getType();
        // Only membership types 1 and 0 may claim; every other type gets the membership prompt.
        if (!(type == 1 || type == 0)) {
            showVipRequiredDialog();
        } else {
            shopViewModel.claimFreeSpeaker(new CommonListener.OnFinishCallback() {
                @Override
                public void onFinish() {
                    // After a claim only the label changes; the button's click action stays the
                    // one bound by bindDetailButton.
                    buyBtn.setText("购买声音");
                    showToast("领取成功");
                }
            });
        }
    }

    /**
     * A speaker with protocol text must go through the protocol dialog, whose continue button
     * calls buyVoice; without protocol text the price sheet opens directly.
     */
    public final void onBuyClick(StoreSpeakerResponse.SpeakerInfo speakerInfo) {
        if (!TextUtils.isEmpty(speakerInfo.getProtocol())) {
            showProtocolDialog(speakerInfo);
            return;
        }

        buyVoice(speakerInfo);
    }

    /**
     * 单位翻译
     */
    public final String unitToText(String unit) {
        // A null unit throws NullPointerException, since equals is called on it.
        if (unit.equals("day")) {
            return "天";
        } else if (unit.equals("month")) {
            return "月";
        } else if (unit.equals("year")) {
            return "年";
        }

        // Unknown units give an empty string, so the price text just has no unit.
        return "";
    }

    // 时间戳转换为日期字符串
    public String formatTimestamp(String timestampStr) {
        // Null, empty or the literal text "null" give an empty string; other non-numeric text
        // makes Long.parseLong throw NumberFormatException.
        if (timestampStr == null || timestampStr.isEmpty() || timestampStr.equals("null")) {
            return "";
        }
        // The value is read as milliseconds since the epoch and formatted in the device's default
        // time zone, for example 86400000 gives 1970-01-02 00:00:00 in UTC.
        long timestamp = Long.parseLong(timestampStr); // 解析时间戳为长整型
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 指定日期格式
        Date date = new Date(timestamp); // 将时间戳转换为Date对象
        return sdf.format(date); // 格式化日期并返回字符串
    }

    /**
     * Copies the fields of the order from generateOrder into the key map the pay launcher expects;
     * it must run after a successful order load, or there is no order data to read.
     */
    public final void payWithWechat() {
        OrderData orderModel = shopViewModel.getOrderData();

        Map<String, String> pairs = new HashMap<>();
        pairs.put("appid", orderModel.getAppId());
        pairs.put("partnerid", orderModel.getPartnerId());
        pairs.put("prepayid", orderModel.getPrepayId());
        pairs.put("noncestr", orderModel.getNonceStr());
        pairs.put("timestamp", orderModel.getTimeStamp());
        pairs.put("package", orderModel.getWxPackage());
        pairs.put("sign", orderModel.getPaySign());

        // A client-side success is not treated as final: the order id is confirmed with the server
        // before the purchase counts.
        WxPayLauncher.pay(requireContext(), pairs, new PayCallback() {
            @Override
            public void onSuccess() {
                // Only after the server confirms does the sheet close and the speaker info reload;
                // an error only shows its message and leaves the sheet open.
                shopViewModel.checkPayment(orderModel.getOrderId(), new CommonListener.LoadDataCallback3() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onLoadFinish() {
                        showToast(getResources().getString(R.string.buySucc));
                        if (buyVoiceDialog != null) {
                            buyVoiceDialog.dismiss();
                        }
                        // Reloads with the speaker and package that are current at this point, so
                        // the open detail dialog shows the new ownership.
                        reloadSpeakerInfo();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }


        });
    }

    /**
     * 关闭Loading
     */
    public void dismissLoading() {
        // Closes the dialog that showLoading created; it is called from the order callbacks after
        // onLoading has run.
        progressDialog.cancel();
    }
}
