/*
 * Shows the membership purchase screen for one of two tiers, picked by the vipType argument.
 * onCreateView takes that tier's CategoryData from an activity-scoped VipViewModel, builds one tab
 * per package item in setupTabs, then selects the last tab. Each selection stores the package in
 * the view model and rebuilds the privilege rows through showPrivileges. The firstLoad flag,
 * shared by the tab listener and that first selection, keeps the initial selection from being
 * reported as a price event. The privilege action and the service tip both leave the screen
 * through ARouter.
 */
package app.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.reporting.EventReporter;

import com.torsazo.vipshop.model.CategoryData;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.torsazo.vipshop.R;

import com.torsazo.vipshop.binding.FragmentContentBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipFragment extends Fragment {
    public FragmentContentBinding binding;
    public VipViewModel viewModel;
    public CategoryData vipData;
    public List<CategoryData.ItemData> vipPackList;
    /**
     * Read from the arguments in onCreate; it picks the data group, the background drawables and
     * whether the discount text is filled in.
     */
    public int vipType = 0; //0：会员      1：超级会员
    /**
     * Stays true until onTabSelected first runs, so only later, user-driven selections are
     * reported.
     */
    public boolean firstLoad = true;

    public VipFragment() {
        // Required empty public constructor
    }

    /**
     * vipType goes into the arguments rather than a field so it survives fragment recreation;
     * onCreate reads it back.
     */
    public static VipFragment newInstance(int vipType) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putInt("vipType", vipType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * SINGLE_TOP with CLEAR_TOP brings an existing MainActivity2 to the front instead of stacking
     * a new one; switchTab and vipType tell it which tab and tier to show.
     */
    public final void openMainTab(int vipType) {
        Postcard arouter = ARouter.getInstance().build("/app/MainActivity2");
        arouter.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        arouter.withInt("switchTab", 3);
        arouter.withInt("vipType", vipType);
        arouter.navigation();
    }

    public void openPlayActivity(String url) {
        Postcard arouter = ARouter.getInstance().build("/widget/PlayActivity");
        arouter.withInt("type", 1);
        arouter.withString("url", url);
        arouter.navigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vipType = getArguments().getInt("vipType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContentBinding.inflate(getLayoutInflater());
        // Scoped to the host activity, so the same VipViewModel instance outlives this fragment's
        // view and is returned to anything asking from that activity.
        viewModel = new ViewModelProvider(getActivity()).get(VipViewModel.class);
        if (vipType == 0) {
            vipData = viewModel.getNormalGroup();
        } else {
            vipData = viewModel.getSuperGroup();
        }
        // When the group has no item list, no tabs are built and showPrivileges never runs, so
        // rightCounts keeps the group title set below.
        vipPackList = vipData.getItems();
        if (vipPackList != null) {
            setupTabs();
        }
        binding.rightCounts.setText(vipData.getTitle());
        binding.serviceTip.setOnClickListener(view -> {
            openPlayActivity("https://www.app.example/protocol");
        });
        return binding.getRoot();
    }

    public void showPrivileges(List<CategoryData.Tag> tags) {
        // The tab index alone decides the privilege set: index 2, the third package, counts as the
        // fuller set (10 rather than 9).
        int position = binding.tabGroup.getSelectedTabPosition();
        int isSvipPrivilege = position == 2 ? 1 : 0;
        if (isSvipPrivilege == 1) {
            binding.rightCounts.setText("解锁10项权益");
        } else {
            binding.rightCounts.setText("解锁9项权益");
        }
        // Rows are cleared first because this runs on every selection and would otherwise append
        // duplicates.
        binding.vipItemContent.removeAllViews();
        for (CategoryData.Tag tag : tags) {
            //未选中第三个套餐时不显示尊享音质
            if (isSvipPrivilege == 0 && tag.getName().equals("尊享音质")) continue;

            // Inflated against the container for its layout params but not attached; addView at
            // the end of the loop attaches it.
            View subView = LayoutInflater.from(getContext()).inflate(R.layout.vip_item_view, binding.vipItemContent, false);
            ((ImageView) subView.findViewById(R.id.vipItemIcon)).setImageResource(tag.getId());
            ((TextView) subView.findViewById(R.id.vipItemName)).setText(tag.getName());
            ((TextView) subView.findViewById(R.id.vipItemDes)).setText(Html.fromHtml(tag.getDescription()));

            // Only the row with this exact name gets the action link; a tap reports vip_voice and
            // opens the main tab for the current tier.
            if (tag.getName().equals("纵享好声音")) {
                TextView vipItemAction = subView.findViewById(R.id.vipItemAction);
                vipItemAction.setVisibility(View.VISIBLE);
                vipItemAction.setText("体验声音 >");
                vipItemAction.setOnClickListener(view -> {
                    EventReporter.reportEvent("vip_voice");
                    openMainTab(vipType);
                });
            }

            // For tier 1 the description is a format template filled with a discount by tab index:
            // 0 gives 9.5, 1 gives 9, 2 gives 8.5, and any other index keeps 9.5. For example,
            // index 1 runs String.format(des, 9.0f).
            if (tag.getName().equals("超优惠") && vipType == 1) {
                float discount = 9.5f;
                if (position == 1) {
                    discount = 9;
                } else if (position == 2) {
                    discount = 8.5f;
                }
                String des = tag.getDescription();
                des = String.format(des, discount);
                ((TextView) subView.findViewById(R.id.vipItemDes)).setText(Html.fromHtml(des));
            }

            // Selected tags are drawn as struck through: the divider is shown and the name is
            // dimmed.
            if (tag.isSelected()) {
                subView.findViewById(R.id.deletedivider).setVisibility(View.VISIBLE);
                ((TextView) subView.findViewById(R.id.vipItemName)).setTextColor(getResources().getColor(R.color.vip_item_name_dis));
            }
            binding.vipItemContent.addView(subView);
        }
    }

    public void setupTabs() {
        // Each tab keeps its item as its tag so the listener can recover the package without
        // indexing into the list.
        for (int i = 0; i < vipPackList.size(); i++) {
            TabLayout.Tab tab = binding.tabGroup.newTab();
            tab.setCustomView(createPackageView(vipPackList.get(i)));
            tab.setTag(vipPackList.get(i));
            binding.tabGroup.addTab(tab);
        }

        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab fires no callback.
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Drawable drawable;
                if (vipType == 0) {
                    drawable = getContext().getDrawable(R.drawable.selector_vip_item_click);
                } else {
                    drawable = getContext().getDrawable(R.drawable.selector_svip_item_click);
                }
                // Swaps the package background to the selected drawable of the current tier;
                // onTabUnselected restores the normal one.
                tab.getCustomView().findViewById(R.id.vipPackageBg).setBackground(drawable);

                CategoryData.ItemData data = (CategoryData.ItemData) tab.getTag();
                viewModel.selectPackage(data);

                // On the first call, which comes from selectLastTab, this is skipped; later
                // selections send the item's image URL and title as name and price.
                if (!firstLoad) {
                    Map<String, String> params = new HashMap<>();
                    params.put("name", data.getImageUrl());
                    params.put("price", data.getTitle());
                    EventReporter.reportEventWithMap("vip_price", params);

                }
                firstLoad = false;
                // Rebuilt after firstLoad is cleared so the row count and discount follow the
                // newly selected index.
                showPrivileges(vipData.getTags());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Drawable drawable;
                if (vipType == 0) {
                    drawable = getContext().getDrawable(R.drawable.selector_vip_item_nor);
                } else {
                    drawable = getContext().getDrawable(R.drawable.selector_svip_item_nor);
                }
                tab.getCustomView().findViewById(R.id.vipPackageBg).setBackground(drawable);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // With a single package, addTab has already selected it, so select() in
                // selectLastTab arrives here; while firstLoad is set it is routed to onTabSelected
                // so that package is still highlighted and its privileges shown.
                if (firstLoad) onTabSelected(tab);
            }
        });

        // The last package is the default; with three packages tab index 2 is selected and the
        // 10-item privilege set is shown.
        selectLastTab();

    }

    public void selectLastTab() {
        // Guards the size() - 1 index, which would be -1 for an empty list.
        if (vipPackList == null || vipPackList.isEmpty()) return;
        TabLayout.Tab tab = binding.tabGroup.getTabAt(vipPackList.size() - 1);
        tab.select();
        CategoryData.ItemData data = (CategoryData.ItemData) tab.getTag();
        viewModel.selectPackage(data);
    }

    @SuppressLint("SetTextI18n")
    public View createPackageView(CategoryData.ItemData item) {

        // Uses the tab group only for layout params; the view becomes the tab's custom view in
        // setupTabs.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.vip_package_item, binding.tabGroup, false);

        // Every package starts in the normal state; onTabSelected swaps in the selected
        // background.
        if (vipType == 0) {
            inflate.findViewById(R.id.vipPackageBg).setBackground(getContext().getDrawable(R.drawable.selector_vip_item_nor));
        } else {
            inflate.findViewById(R.id.vipPackageBg).setBackground(getContext().getDrawable(R.drawable.selector_svip_item_nor));
        }

        ((TextView) inflate.findViewById(R.id.totalPrice)).setText(item.getTitle());
        ((TextView) inflate.findViewById(R.id.perTimePrice)).setText(item.getId() + "/天");
        ((TextView) inflate.findViewById(R.id.time)).setText(item.getName());
        return inflate;
    }

}
