/*
 * Shows voice search results as a three-column grid of speakers and drives the sheets that follow
 * a tap: speaker detail, package contents, usage protocol, price choice and a VIP prompt. All of
 * them share an activity-scoped ShopViewModel, which holds the selected item, hot videos, tags,
 * VIP state, word quota and order data. Tapping a speaker stores the item, loads its hot videos,
 * opens the detail sheet and redraws it once speaker info arrives. Buy and dub actions first check
 * the login token. A purchase goes through a VIP check and order creation, then WeChat Pay, and a
 * confirmed payment marks the item usable and redraws the detail.
 */
package com.torsazo.melvilin;

import app.common.callback.BuyOrderCallback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.BaseFragment;

import app.reporting.EventReporter;
import app.tracking.ItemClickTracker;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsazo.baselib.Util.CommonListener;
import app.util.DisplayUtils;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.Util.TimeUtil;
import com.torsazo.baselib.entity.Login.TokenResponse;
import com.torsazo.baselib.entity.Price.OrderData;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.baselib.entity.MelviLin.HotVideo;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.baselib.entity.MelviLin.SpeakerEmotion;
import com.torsazo.baselib.entity.MelviLin.SpeakerWordResponse;
import com.torsazo.melvilin.widget.RadioSelectMenu;
import com.torsazo.melvilin.widget.ReMeasureGridView;
import com.torsazo.melvilin.widget.ReMeasureRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.login.ui.LoginHelper;
import app.wxpay.PayCallback;
import app.wxpay.WxPayLauncher;
import app.melvilin.ShopViewModel;
import app.shop.adapter.EmotionAdapter;
import app.shop.adapter.HotVideoAdapter;
import app.shop.adapter.ShopItemAdapter;
import app.shop.adapter.SpeakerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 声音搜索结果
 */
public class SearchResultFragment extends BaseFragment implements SpeakerAdapter.SpeakerActionListener {
    /**
     * Kept so showBuyDialog can refuse to open a second copy, and so a confirmed payment can close
     * it.
     */
    public Dialog buyDialog;
    /**
     * refreshDetail draws only while this dialog exists and is showing. bindDialogButtons also
     * takes its decor view for the login prompt.
     */
    public Dialog detailDialog;
    public Dialog protocolDialog;
    /**
     * Read in onCreate from the serializable "speakerResult" entry in param. onCreateView walks
     * its results.
     */
    public SearchSpeaker speaker;
    public ShopViewModel viewModel;
    public SpeakerAdapter speakerAdapter;
    /**
     * Created in bindWorksGrid. loadWorks appends to it and the tag clicks replace its contents,
     * so both need the works grid bound first.
     */
    public HotVideoAdapter hotVideoAdapter;
    /**
     * Reassigned on each refreshDetail. The error observer checks it for null because an error can
     * arrive before any detail sheet has been shown.
     */
    public SmartRefreshLayout refreshLayout;

    @Keep
    public Bundle param;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the param read below, because this call is what assigns param.
        ARouter.getInstance().inject(this);
        if (param != null) {
            speaker = (SearchSpeaker) param.getSerializable("speakerResult");
        }
        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // get this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(ShopViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        TextView resultSimilarSpeaker = rootView.findViewById(R.id.totalSimilarTxt);
        TextView emptySpeakerView = rootView.findViewById(R.id.emptySpeakerView);
        RecyclerView searchList = rootView.findViewById(R.id.contentView);

        // 声音搜索结果列表
        searchList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        speakerAdapter = new SpeakerAdapter();
        List<SearchSpeaker.ShopItem> results = new ArrayList<>();

        // An emotion of 0 marks a voice package, as openVipActivity also assumes, so packages are
        // dropped here. If every result is a package, the empty view replaces the grid.
        for (SearchSpeaker.ShopItem item : speaker.getResults()) {
            // 只展示发音人
            if (item.getEmotion() != 0) {
                results.add(item);
            }
        }
        speakerAdapter.setCriteria(viewModel.getDomainItems());
        int totalCount = results.size();
        // The number shown is the filtered count, so packages are not included.
        resultSimilarSpeaker.setText(String.format(getString(R.string.total_similar), totalCount));
        if (totalCount > 0) {
            speakerAdapter.replaceItems(results);
        } else {
            searchList.setVisibility(View.GONE);
            emptySpeakerView.setVisibility(View.VISIBLE);
        }
        searchList.setAdapter(speakerAdapter);
        speakerAdapter.setListener(this);
        // A failed page of the detail's works ends its loading.
        viewModel.getErrorSignal().observe(getViewLifecycleOwner(), throwable -> {
            if (refreshLayout != null) refreshLayout.finishLoadMore(false);
        });
        // Runs on every view creation, so the shop data is reloaded each time the view is rebuilt.
        viewModel.refreshShop();
        return rootView;
    }

    /**
     * 发音人详情对话框
     */
    public final void showSpeakerDetail() {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View contentView = inflater.inflate(R.layout.speaker_item_detail, null);
        // While a sheet is already open nothing new is built; the caller's later refreshDetail
        // updates the sheet that is showing.
        if (detailDialog != null && detailDialog.isShowing()) {
            return;
        }
        detailDialog = createBottomDialog(contentView, WindowManager.LayoutParams.MATCH_PARENT);
        detailDialog.show();
        // 关闭窗口停止播放
        detailDialog.setOnDismissListener(dialogInterface -> MoqiAppPlayer.stopPlayer());
        // 点击关闭按钮取消播放
        contentView.findViewById(R.id.detailCloseBtn).setOnClickListener(view -> detailDialog.dismiss());
        // The first draw uses whatever the view model holds now. onItemClick calls refreshDetail
        // again once speaker info has loaded.
        refreshDetail();
    }

    /**
     * 更新详情窗口
     */
    public final void refreshDetail() {
        // Speaker info can come back after the sheet is closed. This check stops the redraw from
        // touching a missing or dismissed window.
        if (detailDialog == null || !detailDialog.isShowing()) {
            return;
        }
        // Every value drawn below comes from the item that onItemClick stored with setShopItem.
        SearchSpeaker.ShopItem itemData = viewModel.getShopItem();
        Window window = detailDialog.getWindow();
        ImageView speakerIcon = window.findViewById(R.id.speakerIcon);
        loadImage(itemData.getHeaderImage(), speakerIcon);
        ((TextView) window.findViewById(R.id.speakerName)).setText(itemData.getName());
        TextView typeAmountView = window.findViewById(R.id.typeAmount);
        List<SearchSpeaker.EmotionItem> emotionList = itemData.getSpeakerEmotionList();
        // The emotion section is built only for a non-empty list, which is what makes the get(0)
        // below safe.
        if (FileUtils.listNotEmpty(emotionList)) {
            // Runs before the adapter is built, so the adapter already sees the shortened names
            // and the cached image urls.
            bindEmotionImages(emotionList);
            typeAmountView.setVisibility(View.VISIBLE);
            typeAmountView.setText(String.format(getResources().getString(R.string.speakerTypeAmount), emotionList.size()));
            // 情感类型列表
            TextView speakerDemoTxt = window.findViewById(R.id.speakerDemoTxt);
            speakerDemoTxt.setText(itemData.getSpeakerEmotionList().get(0).getDemo());
            ReMeasureGridView emotionListView = window.findViewById(R.id.emotionListView);

            EmotionAdapter emotionAdapter = new EmotionAdapter(emotionList);
            // Tapping the selected emotion while audio plays only stops playback. Any other tap
            // switches the demo text, selects the emotion and plays its url, and
            // MoodPlayerListener clears the playing mark when the clip ends.
            emotionAdapter.setMoodItemClickListener((url, position) -> {
                if (MoqiAppPlayer.isPlayerPlaying() && emotionAdapter.getSelectedIndex() == position) {
                    MoqiAppPlayer.stopPlayer();
                    return;
                }
                speakerDemoTxt.setText(emotionAdapter.getDemoAt(position)); // 改变情感对应的示例文案
                emotionAdapter.setSelectedIndex(position);
                MoqiAppPlayer.setMediaPlayer(url, new MoodPlayerListener(SearchResultFragment.this, emotionAdapter, position));
            });
            emotionListView.setAdapter(emotionAdapter);
        }
        // 播放量
        TextView playAmount = window.findViewById(R.id.playAmount);
        // The count is parsed as a long and grouped in thousands, so "1234567" shows as 1,234,567.
        // A null count shows as 0.
        String playCount = itemData.getPlayCount() != null ? new DecimalFormat("#,###").format(Long.valueOf(itemData.getPlayCount())) : "0";
        playAmount.setText(playCount);
        ((TextView) window.findViewById(R.id.speakerStyle)).setText(itemData.getBehavior());
        LinearLayout speakerClassify = window.findViewById(R.id.speakerClassify);
        fillDomainTags(speakerClassify, itemData.getDomainIdSet());
        // 播放示例
        FrameLayout speakerIntro = window.findViewById(R.id.spearkerIntro);
        String speakerDemoUrl = itemData.getSpeakerDemoUrl();
        // INVISIBLE rather than GONE, so the intro keeps its space in the layout.
        if (TextUtils.isEmpty(speakerDemoUrl)) {
            speakerIntro.setVisibility(View.INVISIBLE);
        }
        speakerIntro.setOnClickListener(view -> {
            // Acts as a toggle on the shared player: if any audio is playing, including an emotion
            // sample, the tap stops it instead of starting the demo.
            if (MoqiAppPlayer.isPlayerPlaying()) {
                MoqiAppPlayer.stopPlayer();
            } else {
                MoqiAppPlayer.setMediaPlayer(speakerDemoUrl, null);
            }
        });
        // 收藏
        ImageView favoriteImg = window.findViewById(R.id.favoriteImg);
        if (itemData.getIsFavourite()) {
            favoriteImg.setImageResource(R.mipmap.voice_icon_collect_sel);
        } else {
            favoriteImg.setImageResource(R.mipmap.voice_icon_collect_nor);
        }
        // The icon and the item's own flag change only in the success callback. Keeping the flag
        // in step means later redraws show the same state.
        favoriteImg.setOnClickListener(view -> viewModel.toggleFavourite(itemData.getSpeakerId(),
                () -> {
                    itemData.setIsFavourite(!itemData.getIsFavourite());
                    if (itemData.getIsFavourite()) {
                        favoriteImg.setImageResource(R.mipmap.voice_icon_collect_sel);
                    } else {
                        favoriteImg.setImageResource(R.mipmap.voice_icon_collect_nor);
                    }
                }));
        TextView buyInfoView = window.findViewById(R.id.speakerState);
        buyInfoView.setText(getBuyTip(itemData));
        buyInfoView.setTextColor(getSpeakerColor(itemData));
        // 加载热门作品
        HotVideo hotVideo = viewModel.getHotVideo();
        // The load-more listener and the error observer both act on this field. Pull-to-refresh is
        // disabled, so only loading more is used.
        refreshLayout = window.findViewById(R.id.hotVideoRefresh);
        refreshLayout.setEnableRefresh(false);
        // The works section appears only when the first page of hot videos has entries.
        if (hotVideo != null && FileUtils.listNotEmpty(hotVideo.getResults())) {
            ReMeasureRecycleView workGridView = window.findViewById(R.id.workGridView);
            workGridView.setNestedScrollingEnabled(false);
            workGridView.setHasFixedSize(true);
            window.findViewById(R.id.workSampleView).setVisibility(View.VISIBLE);
            RadioGroup tags = window.findViewById(R.id.worksTag);
            // fillWorkTags checks the first tag in code. A programmatic check does not fire a
            // tag's click listener, so no extra load starts here.
            fillWorkTags(tags);
            bindWorksGrid(workGridView, hotVideo.getResults(), itemData);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadWorks();
                }
            });
        } else {
            window.findViewById(R.id.workSampleView).setVisibility(View.GONE);
        }
        // Buttons are rebound on every redraw so they follow the current usable state, for example
        // after a payment.
        bindDialogButtons(window, itemData);
    }

    /**
     * 创建购买者弹框
     */
    public final void showBuyDialog(SearchSpeaker.ShopItem item) {
        // Only one buy sheet at a time; a repeat tap while it shows does nothing.
        if (buyDialog != null && buyDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View contentView = inflater.inflate(R.layout.emotion_package_buy, null);
        // A full-width bottom sheet fixed at 461 dp tall.
        buyDialog = createBottomDialog(contentView, DisplayUtils.dpToPx(getContext(), 461));
        buyDialog.setCancelable(true);
        buyDialog.setContentView(contentView);
        buyDialog.show();
        // 发音人名称
        String speakerName = item.getName();
        // 商品信息
        List<SearchSpeaker.StorePriceVOList> priceList = item.getStorePriceVOList();
        TextView titleView = contentView.findViewById(R.id.emotionBuyTitle);
        titleView.setText(speakerName == null ? "" : speakerName);
        RadioSelectMenu buyList = contentView.findViewById(R.id.buyVoiceList);
        TextView buyBtn = contentView.findViewById(R.id.voiceBuyButton);
        contentView.findViewById(R.id.tipLayer).setVisibility(View.VISIBLE); // 显示tip

        // 选中规格
        AtomicReference<SearchSpeaker.StorePriceVOList> selectedItem = new AtomicReference<>();
        // 监听选中
        buyList.addMenuSelectListener(view -> {
            selectedItem.set((SearchSpeaker.StorePriceVOList) view.getTag());
            // Prices are in cents, so 1990 displays as "19.90元".
            String priceValue = String.format("%.2f元", selectedItem.get().getPrice() / 100.0);
            ((TextView) contentView.findViewById(R.id.emotionPrice)).setText(priceValue);
            // The buy button becomes usable only after the first row is picked.
            if (!buyBtn.isEnabled()) {
                buyBtn.setEnabled(true);
            }
        });
        // The min and max are taken over usable prices only, in yuan. Usable prices 990 and 2990
        // give "9.9元~29.9元", since joining a float to a string drops trailing zeros.
        float maxPrice = 0;
        float minPrice = Float.POSITIVE_INFINITY;
        for (SearchSpeaker.StorePriceVOList buyItem : priceList) {
            // Unusable prices are neither listed nor counted in the range.
            if (!buyItem.getUsable()) {
                continue;
            }
            View buyView = LayoutInflater.from(requireContext()).inflate(R.layout.emotion_buy_item, buyList, false);
            buyView.setTag(buyItem);
            float itemPrice = buyItem.getPrice() / 100f;
            if (maxPrice < itemPrice) {
                maxPrice = itemPrice;
            }
            if (minPrice > itemPrice) {
                minPrice = itemPrice;
            }
            int duration = buyItem.getPriceDuration();
            String bindLabel = getUnitLabel(buyItem.getPriceUnit());
            String priceFormat = getString(R.string.buyVoiceStr);
            // A day unit uses its own format string; year and month share the default one.
            if (bindLabel.equals("天")) {
                priceFormat = getString(R.string.buyVoiceDayStr);
            }
            String priceText = String.format(priceFormat, itemPrice, duration, bindLabel);

            // 检查是否有调用量限制
            if (buyItem.getCount() > 0) {
                TextView buyTip = contentView.findViewById(R.id.guideTip);
                buyTip.setText(getString(R.string.guideTip_limit));
                int wordCount = buyItem.getCount();
                String unit = "";
                if (buyItem.getCount() >= 10000) {
                    wordCount = wordCount / 10000;
                    unit = "万";
                } else if (buyItem.getCount() >= 1000) {
                    wordCount = wordCount / 1000;
                    unit = "千";
                }
                priceText += " " + String.format(getString(R.string.word_count), wordCount, unit);
            }
            ((TextView) buyView.findViewById(R.id.buyItemPrice)).setText(priceText);
            String originPrice;
            // With renewal data the strike-through divider is hidden and the renewal text replaces
            // the original price. Otherwise originalPrice is parsed as a float and shown in the
            // same format as the price.
            if (buyItem.getRenewDuration() != null && buyItem.getRenewUnit() != null) {
                buyView.findViewById(R.id.priceDeleteDivider).setVisibility(View.GONE);
                String renewUnit = getUnitLabel(buyItem.getRenewUnit());
                String renewCount = buyItem.getRenewDuration();
                originPrice = String.format(getString(R.string.buyVoiceRenew), renewUnit, renewCount);
            } else {
                float oPrice = Float.parseFloat(buyItem.getOriginalPrice());
                String oPriceFormat = getString(R.string.buyVoiceStr);
                originPrice = String.format(oPriceFormat, oPrice, duration, bindLabel);
            }
            ((TextView) buyView.findViewById(R.id.buyOriginPrice)).setText(originPrice);
            buyList.addMenuItem(buyView);
        }
        String priceText;
        priceText = minPrice + "元" + "~" + maxPrice + "元";
        ((TextView) contentView.findViewById(R.id.emotionPrice)).setText(priceText);
        // Reads whichever row the select listener stored most recently.
        buyBtn.setOnClickListener((view) -> confirmAndBuy(item, selectedItem));
    }

    /**
     * 操作确认
     */
    public void confirmAndBuy(SearchSpeaker.ShopItem item, AtomicReference<SearchSpeaker.StorePriceVOList> selectedItem) {
        // VIP state is reloaded on every buy tap, so isVipLevel checks fresh data.
        viewModel.loadVipState(new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String cause) {
                showToast(cause);
            }

            @Override
            public void onLoadFinish() {
                // A user below the item's required VIP level gets the VIP prompt instead of an
                // order.
                if (!isVipLevel(item.getVipAuth())) {
                    showVipDialog(item);
                } else {
                    SearchSpeaker.StorePriceVOList buyItem = selectedItem.get();
                    if (buyItem == null) {
                        showToast(SearchResultFragment.this.getString(R.string.need_select_item));
                        return;
                    }
                    Map<String, String> buyEvents = new HashMap<>();
                    buyEvents.put("name", item.getName());
                    // Reported in whole yuan by integer division, so 1990 cents is sent as "19".
                    buyEvents.put("price", String.valueOf(buyItem.getPrice() / 100));
                    EventReporter.reportEventWithMap("shop_voice_buy", buyEvents);
                    payOrder(buyItem);
                }
            }
        });
    }

    /**
     * 获取对应的规格单位
     */
    public final String getUnitLabel(String unitSign) {
        String result = "";
        // An unknown unit gives an empty label. A null unitSign throws NullPointerException,
        // because a switch on a String calls hashCode on it.
        switch (unitSign) {
            case "year":
                result = "年";
                break;
            case "month":
                result = "月";
                break;
            case "day":
                result = "天";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 展示购买提醒
     */
    public final void showVipDialog(SearchSpeaker.ShopItem item) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View contentView = inflater.inflate(R.layout.common_dialog_layout, null);
        // A centered dialog at 80% of the screen width; cancel closes it and confirm goes to the
        // VIP page.
        Dialog promptDialog = createCenterDialog(contentView);
        promptDialog.show();
        contentView.findViewById(R.id.cancelBtn).setOnClickListener(view -> promptDialog.dismiss());
        ((TextView) contentView.findViewById(R.id.dialogContent)).setText(R.string.buy_vip_tip);
        ((TextView) contentView.findViewById(R.id.dialogTitle)).setText("提示");
        ((TextView) contentView.findViewById(R.id.dialogContent)).setText(R.string.buy_vip_tip);
        TextView confirmBtn = contentView.findViewById(R.id.confirmBtn);
        confirmBtn.setText("去购买");
        confirmBtn.setOnClickListener(view -> {
            promptDialog.dismiss();
            openVipActivity(item);
        });
    }

    /**
     * 跳转VIP页面
     */
    public final void openVipActivity(SearchSpeaker.ShopItem item) {
        Map<String, String> buyEvents = new HashMap<>();
        // Emotion 0 is reported as a voice package and anything else as a speaker, the same split
        // onCreateView uses.
        String voiceType = item.getEmotion() == 0 ? "声音包" : "发音人";
        buyEvents.put("name", item.getName());
        buyEvents.put("type", voiceType);
        EventReporter.reportEventWithMap("voice_buyvip", buyEvents);
        Postcard vipForm = ARouter.getInstance().build("/vipShop/VipActivity");
        // CLEAR_TOP, so an existing VIP activity in the task is reused rather than stacked.
        vipForm.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vipForm.navigation();
    }

    /**
     * 加载更多作品
     */
    public void loadWorks() {
        // The page counter moves forward before the request. The success callback appends whatever
        // results the view model now holds and ends load-more as successful.
        viewModel.incrementHotVideoPage();
        viewModel.loadHotVideoPage(() -> {
            hotVideoAdapter.addVideos(viewModel.getHotVideo().getResults());
            refreshLayout.finishLoadMore(true);
        });
    }

    /**
     * 返回发音人颜色
     */
    public final int getSpeakerColor(SearchSpeaker.ShopItem itemData) {
        int resultColor = getResources().getColor(R.color.speaker_dis_color);
        // The normal color for usable items, the disabled color otherwise.
        if (itemData.getIsUsable()) {
            resultColor = getResources().getColor(R.color.speaker_nor_color);
        }
        return resultColor;
    }

    /**
     * 显示协议弹窗
     */
    public final void showProtocolDialog(SearchSpeaker.ShopItem item) {
        // Only one protocol sheet at a time.
        if (protocolDialog != null && protocolDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View contentView = inflater.inflate(R.layout.speaker_protocol_dialog, null);
        protocolDialog = createBottomDialog(contentView, WindowManager.LayoutParams.WRAP_CONTENT);
        protocolDialog.show();
        String protocolTitle = String.format("%s发音人使用协议", item.getName());
        ((TextView) contentView.findViewById(R.id.protocolTitle)).setText(protocolTitle);
        ((TextView) contentView.findViewById(R.id.protocolContent)).setText(item.getProtocol());
        TextView buyNext = contentView.findViewById(R.id.continueBuy);
        CheckBox checkProtocolCb = contentView.findViewById(R.id.protocolCb);
        // 勾选状态变化后启用继续购买按钮
        checkProtocolCb.setOnCheckedChangeListener((compoundButton, b) -> buyNext.setEnabled(true));
        // The buy sheet opens first and the protocol sheet is dismissed after it.
        buyNext.setOnClickListener(nextView -> {
            showBuyDialog(item);
            protocolDialog.dismiss();
        });
    }

    @Override
    public void onPackageClick(int adapterPosition, SearchSpeaker.ShopItem item) {
        // 埋点统计
        Map<String, String> voiceSearchAction = new HashMap<>();
        voiceSearchAction.put("type", "声音包");
        voiceSearchAction.put("name", item.getName());
        voiceSearchAction.put("number", String.valueOf(adapterPosition));
        voiceSearchAction.put("page", "声音搜索");
        EventReporter.reportEventWithMap("shop_search_result", voiceSearchAction);

        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View contentView = inflater.inflate(R.layout.shop_package_dialog, null);
        // The sheet is shown before the null check below, so a package without inner voices still
        // shows its title.
        Dialog dialog = createBottomDialog(contentView, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ((TextView) contentView.findViewById(R.id.packageTitle)).setText(item.getName());
        // With no inner voices, the subtitle, the grid and the buy button are all left unset.
        if (item.getPackageVOList() == null) {
            return;
        }
        // 描述声音包数量
        int itemSize = item.getPackageVOList().size();
        int emotionSize = 0;
        // Adds up emotions across all inner voices. Two voices with 3 and 0 emotions give a
        // subtitle built from 2 and 3.
        for (int i = 0; i < itemSize; i++) {
            SearchSpeaker.ShopItem innerVoicePack = item.getPackageVOList().get(i);
            List<SearchSpeaker.EmotionItem> emotionList = innerVoicePack.getSpeakerEmotionList();
            if (FileUtils.listNotEmpty(emotionList)) {

                emotionSize += emotionList.size();
            }
        }
        String subTitleFormat = getResources().getString(R.string.packageItemSubtitle);
        String subTitle = String.format(subTitleFormat, itemSize, emotionSize);
        ((TextView) contentView.findViewById(R.id.packageDes)).setText(subTitle);
        GridView packageItem = contentView.findViewById(R.id.packageList);
        ShopItemAdapter shopItemAdapter = new ShopItemAdapter(item.getPackageVOList());
        packageItem.setAdapter(shopItemAdapter);
        // 打开内部声音详情
        shopItemAdapter.setClickListener(new ShopItemAdapter.ItemClickListener<SearchSpeaker.ShopItem>() {
            @Override
            public void onItemClick(SearchSpeaker.ShopItem packageVoice) {
                // -1 marks a click from inside a package, which onItemClick does not report.
                SearchResultFragment.this.onItemClick(-1, packageVoice);
            }
        });
        // Buying from the package sheet goes straight to the price sheet and skips the protocol
        // step.
        contentView.findViewById(R.id.buyBtn).setOnClickListener(buyView -> showBuyDialog(item));
    }

    @Override
    public void onItemClick(int adapterPosition, SearchSpeaker.ShopItem item) {
        // 埋点统计
        if (adapterPosition != -1) {
            Map<String, String> voiceSearchAction = new HashMap<>();
            voiceSearchAction.put("type", "发音人");
            voiceSearchAction.put("name", item.getName());
            voiceSearchAction.put("number", String.valueOf(adapterPosition));
            voiceSearchAction.put("page", "声音搜索");
            EventReporter.reportEventWithMap("shop_search_result", voiceSearchAction);
        }
        // Stored before any loading, because refreshDetail and fillWorkTags read the item back
        // from the view model.
        viewModel.setShopItem(item);
        // 拉取热门视频
        viewModel.loadHotVideosBySpeaker(item.getName(), new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String cause) {
                showToast(cause);
            }

            @Override
            public void onLoadFinish() {
                // The sheet opens only after hot videos load, then speaker info loads and triggers
                // a second redraw. A hot-video error shows a toast and no sheet.
                showSpeakerDetail();
                viewModel.loadSpeakerInfo(item.getSpeakerId(), () -> refreshDetail());
            }
        });
    }

    @Override
    public void onFavoriteClick(SearchSpeaker.ShopItem searchResultItem, int adapterPosition) {
        // The local flag flips only after success, then only that row is redrawn.
        viewModel.toggleFavourite(searchResultItem.getSpeakerId(),
                () -> {
                    searchResultItem.setIsFavourite(!searchResultItem.getIsFavourite());
                    speakerAdapter.notifyItemChanged(adapterPosition);
                });
    }

    /**
     * 创建居中弹框
     */
    public Dialog createCenterDialog(View contentView) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_common_dialog_bg));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // 80% of the display width, so a 1080 px display gives 864 px.
        windowParams.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 检查是否满足最低VIP权限
     */
    public final boolean isVipLevel(int level) {
        // Type 1 meets any required level. Other types must match the level exactly, so type 0
        // with level 1 fails. With no VIP state loaded the check fails.
        VipStateResponse.VipState user = viewModel.getVipState();
        if (user != null) {
            if (user.getType() == 1) {
                return true;
            }
            return user.getType() == level;
        }
        return false;
    }

    /**
     * 下单购买选中的规格
     */
    public final void payOrder(SearchSpeaker.StorePriceVOList buyItem) {
        if (buyItem == null) {
            showToast(getResources().getString(R.string.need_select_item));
            return;
        }
        // Sends the store id with the fixed string "1". BuyOrderCallback is given this fragment to
        // handle the outcome.
        viewModel.createOrder(buyItem.getStoreId(), "1", new BuyOrderCallback(this));
    }

    /**
     * 填充适用分类标签
     */
    public final void fillDomainTags(LinearLayout classifyView, List<Integer> domains) {
        List<SearchCriteriaItem> criteria = viewModel.getDomainItems();
        // Cleared first so repeated redraws do not stack duplicate tags.
        classifyView.removeAllViews();
        // One tag per domain id, in list order. An id with no matching criterion still gets a tag,
        // with empty text. A non-numeric, non-empty criterion value throws NumberFormatException
        // from parseInt.
        for (Integer domainId : domains) {
            String domainName = "";
            for (SearchCriteriaItem item : criteria) {
                if (!TextUtils.isEmpty(item.getValue()) && Integer.parseInt(item.getValue()) == domainId) {
                    domainName = item.getName();
                    break;
                }
            }
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            View domainTag = inflater.inflate(R.layout.speaker_detail_domain_tag, classifyView, false);
            ((TextView) domainTag.findViewById(R.id.domainName)).setText(domainName);
            classifyView.addView(domainTag);
        }
    }

    /**
     * 使用微信支付
     */
    public final void payWithWechat() {
        OrderData orderData = viewModel.getOrderData();
        // The keys follow WeChat Pay's app payment parameters and are filled from the order that
        // createOrder returned.
        Map payParams = new HashMap<>();
        // 将下单返回的appId，partnerId，prepayId等信息传给微信
        payParams.put("appid", orderData.getAppId());
        payParams.put("partnerid", orderData.getPartnerId());
        payParams.put("prepayid", orderData.getPrepayId());
        payParams.put("noncestr", orderData.getNonceStr());
        payParams.put("timestamp", orderData.getTimeStamp());
        payParams.put("package", orderData.getWxPackage());
        payParams.put("sign", orderData.getPaySign());

        // 拉起微信支付
        WxPayLauncher.pay(requireContext(), payParams, new PayCallback() {
            @Override
            public void onSuccess() {
                // Success reported by the payment app leads to a server check of the order. Only
                // when that check finishes is the item marked usable, and the redraw then shows
                // renewal and dub buttons.
                viewModel.checkPayment(orderData.getOrderId(), new CommonListener.LoadDataCallback3() {
                    @Override
                    public void onError(String cause) {
                        showToast(cause);
                    }

                    @Override
                    public void onLoadFinish() {
                        showToast(getResources().getString(R.string.buySucc));
                        if (buyDialog != null) {
                            buyDialog.dismiss();
                        }
                        viewModel.getShopItem().setIsUsable(true);
                        refreshDetail();
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * 绑定热门作品列表
     */
    public final void bindWorksGrid(ReMeasureRecycleView gridView, List<HotVideo.HotVideoItem> videos, SearchSpeaker.ShopItem item) {
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Each bind builds a fresh adapter, which replaces the one that loadWorks and the tag
        // clicks use.
        hotVideoAdapter = new HotVideoAdapter(videos);
        // The play is reported before the full-screen player opens.
        hotVideoAdapter.setClickListener(videoItem -> {
            Map<String, String> speakerAction = new HashMap<>();
            speakerAction.put("name", item.getName());
            speakerAction.put("field", videoItem.getTags());
            speakerAction.put("title", videoItem.getVideoName());
            speakerAction.put("link", videoItem.getVideoOssUrl());
            EventReporter.reportEventWithMap("voice_playvideo", speakerAction);
            startPlayer(videoItem.getVideoOssUrl(), videoItem.getVideoName());
        });
        gridView.setAdapter(hotVideoAdapter);
    }

    /**
     * 打开全屏播放界面
     */
    public final void startPlayer(String videoUrl, String videoTitle) {
        Postcard videoPlayer = ARouter.getInstance().build("/widget/PlayActivity");
        // The route takes type 0 together with the video url and title.
        videoPlayer.withInt("type", 0);
        videoPlayer.withString("url", videoUrl);
        videoPlayer.withString("title", videoTitle);
        videoPlayer.navigation();
    }

    /**
     * 打开配音页面
     */
    public final void openDubActivity(int speakerId) {
        Postcard dubForm = ARouter.getInstance().build("/dub/DubActivity");
        dubForm.withInt("speakerId", speakerId);
        dubForm.navigation();
    }

    /**
     * 返回购买状态提示
     */
    public final String getBuyTip(SearchSpeaker.ShopItem itemData) {
        String buyTip = getResources().getString(R.string.voiceDetailBuyTip);
        VipStateResponse.VipState vipState = viewModel.getVipState();
        // An empty price list means the speaker comes with VIP. A usable item shows the VIP end
        // time for type 0 or the super end time for type 1; other types keep the default tip.
        if (!FileUtils.listNotEmpty(itemData.getStorePriceVOList())) {
            // 会员发音人
            if (itemData.getIsUsable() && vipState != null) {
                if (vipState.getType() == 0) {
                    String endTime = TimeUtil.stampToTime(vipState.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    buyTip = String.format(getResources().getString(R.string.ownVipVoiceTip), itemData.getName(), endTime);
                } else if (vipState.getType() == 1) {
                    String endTime = TimeUtil.stampToTime(vipState.getSuperEndTime(), "yyyy-MM-dd HH:mm:ss");
                    buyTip = String.format(getResources().getString(R.string.ownSvipVoiceTip), itemData.getName(), endTime);
                }
            } else if (itemData.getVipAuth() == 0) {
                buyTip = String.format(getResources().getString(R.string.vipVoiceTip), itemData.getName());
            } else if (itemData.getVipAuth() == 1) {
                buyTip = String.format(getResources().getString(R.string.svipVoiceTip), itemData.getName());
            }
        } else {
            // 单独售卖的发音人
            SpeakerWordResponse.SpeakerWord word = viewModel.getSpeakerWord();
            // For a separately sold speaker, a usable item with a word record and expiry shows
            // remaining and total words or only the expiry. Any other case asks the user to buy.
            if (itemData.getIsUsable() && word != null && word.getExpireDate() != null) {
                if (word.getIsWordLimit()) {
                    buyTip = String.format(getResources().getString(R.string.voiceDetailTip2), itemData.getName(),
                            word.getLeftWordCount(), word.getSumWordCount(), word.getExpireDate());
                } else {
                    buyTip = String.format(getResources().getString(R.string.voiceDetailTip), itemData.getName(),
                            word.getExpireDate());
                }
            } else {
                buyTip = getResources().getString(R.string.voiceNeedBuyTip);
            }
        }
        return buyTip;
    }

    /**
     * 填充作品标签
     */
    public void fillWorkTags(RadioGroup tagSet) {
        List<String> tags = viewModel.getTags();
        // Each tag is 32×17 dp with 5 dp side margins, centered vertically.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 32), DisplayUtils.dpToPx(getContext(), 17));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(), 5);
        layoutParams.rightMargin = DisplayUtils.dpToPx(getContext(), 5);
        // The speaker name is read once here, so every tag's click loads videos for the speaker
        // shown when the tags were built.
        String speakerName = viewModel.getShopItem().getName();
        // The group keeps its checked id when its buttons go, so the refill's default check would
        // be skipped without clearCheck().
        tagSet.clearCheck();
        tagSet.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            RadioButton workTag = new RadioButton(getActivity());
            workTag.setText(tags.get(i));
            // The id equals the index, so the first tag has id 0; check() below selects it by that
            // id.
            workTag.setId(i);
            workTag.setButtonDrawable(null);
            workTag.setGravity(Gravity.CENTER);
            workTag.setTextSize(11);
            workTag.setTextColor(getResources().getColorStateList(R.color.selector_work_tag_text_color));
            workTag.setBackground(getResources().getDrawable(R.drawable.selector_works_tag_bg));
            tagSet.addView(workTag, layoutParams);
            int finalI = i;
            // A click loads videos for that tag and speaker, and the success callback replaces the
            // grid's contents.
            workTag.setOnClickListener(view ->
                    viewModel.loadHotVideosByTags(tags.get(finalI), speakerName, () -> {
                        // 更新视频
                        hotVideoAdapter.replaceVideos(viewModel.getHotVideo().getResults());
                    }));
            // 默认选中
            if (i == 0) {
                tagSet.check(workTag.getId());
            }
        }
    }

    /**
     * 绑定购买和配音按钮
     */
    public final void bindDialogButtons(Window window, SearchSpeaker.ShopItem item) {
        TextView singSampleBtn = window.findViewById(R.id.dubBtn);
        TextView buySpeakerBtn = window.findViewById(R.id.buySpeakerBtn);

        // Hidden by default and shown below only when the item is usable.
        singSampleBtn.setVisibility(View.GONE);
        // Passed to runWithToken as the anchor for the login prompt when a token check asks for
        // login.
        View decorView = detailDialog.getWindow().getDecorView();
        singSampleBtn.setOnClickListener(view -> runWithToken(decorView, () -> {
            openDubActivity(item.getSpeakerId());
        }));
        // 绑定商品
        List<SearchSpeaker.StorePriceVOList> shop = item.getStorePriceVOList();
        View.OnClickListener buyClicked;
        // A speaker sold on its own reads "续费声音" once usable. A buy tap shows the protocol first
        // when the item has one.
        if (FileUtils.listNotEmpty(shop)) {
            String btnTip = "购买声音";
            if (item.getIsUsable()) {
                singSampleBtn.setVisibility(View.VISIBLE);
                btnTip = "续费声音";
            }
            buyClicked = (view -> {
                if (!TextUtils.isEmpty(item.getProtocol())) {
                    // 有协议的需要先展示协议
                    showProtocolDialog(item);
                } else {
                    showBuyDialog(item);
                }
            });
            buySpeakerBtn.setText(btnTip);
        } else {// 使用会员权益:
            if (item.getIsUsable()) {
                singSampleBtn.setVisibility(View.VISIBLE);
            }
            buySpeakerBtn.setText("购买会员");
            buyClicked = view -> openVipActivity(item);
        }
        // Copied into a final local so the anonymous listener below can capture it.
        View.OnClickListener clickListener = buyClicked;
        buySpeakerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is tracked before the token check, whatever that check returns.
                ItemClickTracker.trackViewClick(view);
                runWithToken(decorView, () -> clickListener.onClick(view));
            }
        });
    }

    /**
     * 填充情感数据
     * 使用缓存数据的图片
     */
    public final void bindEmotionImages(List<SearchSpeaker.EmotionItem> items) {
        List<SpeakerEmotion> emotions = viewModel.getSpeakerEmotions();
        for (SearchSpeaker.EmotionItem emotion : items) {
            // A name such as "a|b" becomes "b"; a name with no bar stays as it is.
            String[] splitName = emotion.getName().split("\\|");
            if (splitName.length >= 2) {
                emotion.setName(splitName[1]);
            }
            // The part after "@" is matched against the cached emotions, and the first match
            // supplies the image url. Items are changed in place.
            String[] splitSpeaker = emotion.getSpeaker().split("@");
            if (splitSpeaker.length < 2) {
                continue;// 越界异常
            }
            for (SpeakerEmotion speakerEmotion : emotions) {
                if (splitSpeaker[1].equals(speakerEmotion.getEmotion())) {
                    emotion.setImageUrl(speakerEmotion.getImageUrl());
                    break;
                }
            }
        }
    }

    /**
     * 创建底部弹框
     */
    public Dialog createBottomDialog(View contentView, int height) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // A full-width sheet pinned to the bottom; the caller sets its height.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.selector_bottom_dialog_bg);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = height;
        window.setAttributes(windowParams);
        window.setWindowAnimations(R.style.popupwindow_anim_style);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 登录完成后执行操作
     */
    public final void runWithToken(View rootView, CommonListener.OnFinishCallback onFinish) {
        // Falls back to a fixed default value when no token is stored.
        String token = SpUtil.getString("loginToken", "YOUR_DEFAULT_LOGIN_TOKEN");
        long startTime = System.currentTimeMillis();
        viewModel.checkToken(token, new CommonListener.LoadDataCallback2() {
            @Override
            public void onLoading() {
                // A spinner appears only if the loading callback comes more than 100 ms after the
                // call, so a quick check shows none.
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 100) {
                    showProgress("");
                }
            }

            @Override
            public void onLoadFinish() {
                // The action runs before the spinner is dismissed.
                if (onFinish != null) {
                    onFinish.onFinish();
                }
                dismissProgress();
            }

            @Override
            public void onError(String cause) {
                dismissProgress();
                TokenResponse tokenRes = viewModel.getTokenResponse();
                // Error code 306 opens the login flow anchored on rootView. Any other error shows
                // its message as a toast.
                if (tokenRes != null && tokenRes.getErrCode() == 306) {
                    LoginHelper.loginWithView(getContext(), rootView, null);
                } else {
                    showToast(cause);
                }
            }
        });
    }

}
