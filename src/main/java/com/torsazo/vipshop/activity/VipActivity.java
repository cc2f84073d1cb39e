/*
 * Runs the VIP purchase screen. onCreate loads VIP data through the shared VipViewModel, showing
 * progress with the inherited ProgressActivity methods. On success, initViewPager builds a
 * one-page pager with its tab and ties the pay button's label to the selected package. Paying
 * chains asynchronous steps: submitOrder requests charge info, payWithWechat hands the order to
 * WeChat Pay, queryOrderStatus checks the paid result, and openPaySuccessPage loads the VIP state
 * and routes to the success page. Any failure along the way ends in a centered toast.
 */
package com.torsazo.vipshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.Price.OrderData;
import com.torsazo.baselib.entity.VIP.VipStateResponse;
import com.torsazo.vipshop.R;

import androidx.lifecycle.ViewModelProvider;

import app.vip.VipFragment;
import app.vip.VipViewModel;
import com.torsazo.vipshop.adapter.ContentPagerAdapter;
import com.torsazo.vipshop.binding.VipActivityBinding;
import com.torsazo.vipshop.dialog.ProgressActivity;
import com.torsazo.vipshop.model.CategoryData;
import app.wxpay.PayCallback;
import app.wxpay.WxPayLauncher;
import app.reporting.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/vipShop/VipActivity")
public class VipActivity extends ProgressActivity {
    public VipViewModel viewModel;
    public VipActivityBinding binding;
    public ContentPagerAdapter pagerAdapter;
    /**
     * Kept in a field so onDestroy can remove the same listener from the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VipViewModel.class);
        binding = VipActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadData();
        binding.navBackButton.setOnClickListener(v -> onBackPressed());
    }

    public final void loadData() {
        // onLoading shows the progress view, and onLoadFinish builds the pager. onError hides the
        // progress view and shows a load-error toast.
        viewModel.loadVipData(new CommonListener.LoadDataCallback() {
            @Override
            public void onLoadFinish() {
                onDataLoaded(VipActivity.this);
                // Posted to the calling thread's looper, so progress is hidden only after the
                // current message has finished, and that message includes building the pager.
                new Handler().post(() -> dismissProgress());
            }

            @Override
            public void onError() {
                dismissProgress();
                Toast.makeText(VipActivity.this, getResources().getString(R.string.loadError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoading() {
                showProgress(getResources().getString(R.string.loading));
            }
        });
    }

    public static void onDataLoaded(VipActivity activity) {
        activity.initViewPager();
    }

    public final void initTabs() {
        // Only tab 0 is configured. Its id is set to its index so the selection listener can
        // compare ids. The tabs come from setupWithViewPager, so this must run after it.
        for (int i = 0; i < 1; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setId(i);
                tab.setCustomView(createTabView(i));
            }
        }
        TabLayout.OnTabSelectedListener selectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // requireNonNull throws for a tab with no custom view, and only tab 0 receives one
                // here.
                ImageView icon = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.vipTabIcon);
                if (tab.getId() == 0) {
                    icon.setImageResource(R.mipmap.svip_sel);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView icon = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.vipTabIcon);
                if (tab.getId() == 0) {
                    icon.setImageResource(R.mipmap.svip_nor);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        binding.tabLayout.addOnTabSelectedListener(selectedListener);
        // Tab 0 already shows the selected icon from createTabView, so its icon is right whichever
        // listener method this select call triggers.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
    }

    public final void initViewPager() {
        binding.vipContentGroup.setVisibility(View.VISIBLE);
        // Holds one VipFragment built with argument 1. onPageSelected casts entries of this list
        // back to VipFragment.
        List fragments = new ArrayList<>();
        fragments.add(VipFragment.newInstance(1));

        pagerAdapter = new ContentPagerAdapter(fragments, getSupportFragmentManager());
        binding.contentViewPager.setAdapter(pagerAdapter);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            //当页卡被选中时，选中tab标签
            @Override
            public void onPageSelected(int position) {
                ((VipFragment) fragments.get(position)).selectLastTab();
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        };
        binding.contentViewPager.addOnPageChangeListener(pageChangeListener);
        // Linking the tabs to the pager creates the tab objects that initTabs then customizes.
        binding.tabLayout.setupWithViewPager(binding.contentViewPager);
        // Formats the selected package's title into vip_confirm and shows it on the pay button,
        // which also submits the order.
        viewModel.getSelectedPackage().observe(this, pack -> {
            String price = pack.getTitle();
            String prise = String.format(getResources().getString(R.string.vip_confirm), price);
            binding.vipPayBtn.setText(prise);
        });
        initTabs();
        binding.vipPayBtn.setOnClickListener(v -> submitOrder());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener registered in initViewPager from the pager.
        binding.contentViewPager.removeOnPageChangeListener(pageChangeListener);
    }

    public final void submitOrder() {
        // The selected package comes from the view model. With none selected, a toast asks for a
        // choice and nothing is sent.
        CategoryData.ItemData itemData = viewModel.getSelectedPackage().getValue();
        if (itemData == null) {
            showToast("请选择要购买的项目");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", itemData.getImageUrl());
        map.put("price", itemData.getTitle());
        EventReporter.reportEventWithMap("vip_pay", map);
        // Charge info is requested for the package's count. On success the progress view is hidden
        // and WeChat Pay is launched; on error the message is shown as a toast.
        viewModel.loadChargeInfo(itemData.getCount(), new CommonListener.LoadDataCallback2() {
            @Override
            public void onLoadFinish() {
                dismissProgress();
                launchWechatPay(VipActivity.this);
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
                showError(VipActivity.this, msg);
            }

            @Override
            public void onLoading() {
                showProgress(getResources().getString(R.string.loading));
            }
        });
    }

    public final void payWithWechat() {
        // Reached only after loadChargeInfo succeeds, and reads the order the view model holds at
        // that moment.
        OrderData order = viewModel.getOrder();

        // Keys are the WeChat Pay app-request fields. Values come from the server order.
        Map payMap = new HashMap();
        payMap.put("appid", order.getAppId());
        payMap.put("partnerid", order.getPartnerId());
        payMap.put("prepayid", order.getPrepayId());
        payMap.put("noncestr", order.getNonceStr());
        payMap.put("timestamp", order.getTimeStamp());
        payMap.put("package", order.getWxPackage());
        payMap.put("sign", order.getPaySign());
        WxPayLauncher.pay(this, payMap, new PayCallback() {
            @Override
            public void onSuccess() {
                // The same order captured here is passed on, so the status query uses its order
                // id.
                verifyPayment(VipActivity.this, order);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showError(VipActivity.this, errorMsg);
            }
        });
    }

    public static void verifyPayment(VipActivity activity, OrderData order) {
        activity.queryOrderStatus(order);
    }

    public View createTabView(int currentPosition) {
        // The view is inflated without a parent. Position 0 starts with the selected icon, and
        // other positions keep the layout's default.
        View view = LayoutInflater.from(this).inflate(R.layout.vip_tab_view, null);
        ImageView tabIcon = view.findViewById(R.id.vipTabIcon);
        if (currentPosition == 0) {
            tabIcon.setImageResource(R.mipmap.svip_sel);//设置默认的图标
        }
        return view;
    }

    public final void queryOrderStatus(OrderData order) {
        // The order id string must parse as a long. A non-numeric id throws NumberFormatException
        // before the query is sent.
        viewModel.loadPaidResult(Long.parseLong(order.getOrderId()), new CommonListener.LoadDataCallback3() {
            @Override
            public void onLoadFinish() {
                onPaySuccess(VipActivity.this);
            }

            @Override
            public void onError(String msg) {
                showError(VipActivity.this, msg);
            }
        });
    }

    public static void onPaySuccess(VipActivity activity) {
        activity.openPaySuccessPage();
    }

    public final void openPaySuccessPage() {
        viewModel.loadVipState(new CommonListener.LoadDataCallback3() {

            @Override
            public void onLoadFinish() {
                // The account shown is the user's phone, or an empty string when no user data is
                // loaded.
                String userAccount = getViewModel(VipActivity.this).getUserData() != null ?
                        getViewModel(VipActivity.this).getUserData().getPhone() : "";
                VipStateResponse.VipState vipState = getViewModel(VipActivity.this).getVipState();
                int vipType = vipState.getType();
                // Type 0 reads the end time and any other type reads the super end time. For
                // example, for type 1, expireTime becomes the value of getSuperEndTime().
                String expireTime = vipType == 0 ? vipState.getEndTime() : vipState.getSuperEndTime();
                CategoryData.ItemData itemData = getViewModel(VipActivity.this).getSelectedPackage().getValue();
                Postcard routeRequest = ARouter.getInstance().build("/vipShop/VipPaySucActivity");
                routeRequest.withInt("vipType", vipType);
                routeRequest.withString("userAccount", userAccount);
                routeRequest.withString("expireTime", expireTime);
                // The year flag is true when the package's duration text contains "一年".
                routeRequest.withBoolean("isYearPack", itemData.getName().contains("一年"));
                // With CLEAR_TOP, if a success page is already in the task, the activities above
                // it are closed before the intent is delivered.
                routeRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                routeRequest.navigation();
            }

            @Override
            public void onError(String msg) {
                showError(VipActivity.this, msg);
            }
        });
    }


    /**
     * showError and the other static helpers just forward to the instance, so the anonymous
     * callbacks can use them.
     */
    public static void showError(VipActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void launchWechatPay(VipActivity activity) {
        activity.payWithWechat();
    }

    public static VipViewModel getViewModel(VipActivity activity) {
        return activity.viewModel;
    }

    public final void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Centered vertically, so the message does not sit at the default bottom position.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // Result code 1 with no data is set before super, so it is delivered when the activity
        // finishes.
        setResult(1, null);
        super.onBackPressed();
    }
}
