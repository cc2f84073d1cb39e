/*
 * Builds the voice shop on the view model it inherits from SearchResultFragment. onCreateView
 * wires the banner, a three-column grid, the sort list, the criteria panel and the keyword and
 * link searches, then asks the view model to load the shop. Three observers drive the screen:
 * completion fills the banner, criteria and sort list and then applies the arguments; a speaker
 * result replaces the grid; an error ends any pending load-more and shows a toast. Keyword search
 * runs in a separate activity whose result returns through searchLauncher.
 */
package com.torsazo.melvilin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaData;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.youth.banner.Banner;

import java.util.concurrent.atomic.AtomicReference;

import app.classify.ClassifyDialogAdapter;
import app.melvilin.PurchaseCallback;
import app.shop.adapter.CriteriaGroupAdapter;
import app.shop.adapter.ShopBannerAdapter;
import app.shop.adapter.SpeakerAdapter;

/**
 * 声音商城: banner, search box, link search, sort and criteria filters over the grid of packages and
 * speakers, with load-more. Link and speaker searches show their results in a SearchResultFragment
 * over the grid. The speaker detail, package dialog and purchase are SearchResultFragment's; the
 * purchase goes through PurchaseCallback. Arguments: "speaker" opens the shop on that speaker,
 * "vipType" (0 VIP, 1 SVIP) shows the voices free for that membership.
 */
@Route(path = "/voiceShop/ShopFragmentV2")
public class ShopFragmentV2 extends SearchResultFragment {
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment starts, not when the search box is clicked.
     */
    public ActivityResultLauncher<Intent> searchLauncher;
    /**
     * Set to null by openArguments once used, so a later completion does not repeat the search.
     */
    public String openSpeaker;
    /**
     * The value -1 means no membership filter; openArguments sets it back to -1 after applying it
     * once.
     */
    public int vipType = -1;
    /**
     * Overlay holding the search result fragment; assigned in onCreateView, so showSearchResult
     * needs the view to exist.
     */
    public View searchDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields keep their defaults.
        if (getArguments() != null) {
            openSpeaker = getArguments().getString("speaker");
            vipType = getArguments().getInt("vipType", -1);
        }
        // 搜索页返回关键词, "clear" 为取消
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only result code 2 with data is handled; any other result leaves the search box and
            // the list unchanged.
            if (result.getResultCode() == 2 && result.getData() != null) {
                String keyword = result.getData().getStringExtra("searchResult");
                // Turns "clear" into an empty keyword, so the box empties and the search runs with
                // "".
                keyword = "clear".equals(keyword) ? "" : keyword;
                ((TextView) getView().findViewById(R.id.shopSearch)).setText(keyword);
                viewModel.searchByKeyword(keyword);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_v2, container, false);
        Banner banner = rootView.findViewById(R.id.shopBanner);
        RecyclerView shopView = rootView.findViewById(R.id.shopView);
        // Three columns.
        shopView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        speakerAdapter = new SpeakerAdapter();
        speakerAdapter.setListener(this);
        shopView.setAdapter(speakerAdapter);
        SmartRefreshLayout shopRefresh = rootView.findViewById(R.id.shopRefresh);
        // Pull-to-refresh is off, so load-more is the only gesture this layout handles.
        shopRefresh.setEnableRefresh(false);
        // 加载更多
        shopRefresh.setOnLoadMoreListener(layout -> viewModel.loadNextPage(() -> {
            speakerAdapter.appendItems(viewModel.getSpeaker().getResults());
            layout.finishLoadMore(true);
        }));

        // 排序
        TextView sortTitle = rootView.findViewById(R.id.hotRecomment);
        GridView sortView = rootView.findViewById(R.id.horizenClassifyView);
        sortTitle.setOnClickListener(view -> toggle(sortView));
        sortView.setOnItemClickListener((parent, view, position, id) -> {
            // This is the adapter installed by the completion observer.
            ClassifyDialogAdapter sortAdapter = (ClassifyDialogAdapter) sortView.getAdapter();
            SearchCriteriaItem item = sortAdapter.getItem(position);
            sortAdapter.selectItem(position);
            sortTitle.setText(item.getName());
            sortView.setVisibility(View.GONE);
            // The default sort item sends "0" in place of its own value.
            viewModel.filterBy("sort", item.isDefaultValue() ? "0" : item.getValue());
        });

        // 筛选
        View classifyPanel = rootView.findViewById(R.id.classifyScrollView);
        RecyclerView criteriaView = rootView.findViewById(R.id.multiChoiceView);
        criteriaView.setLayoutManager(new LinearLayoutManager(getContext()));
        rootView.findViewById(R.id.shopClassify).setOnClickListener(view -> toggle(classifyPanel));
        rootView.findViewById(R.id.classifyConfirmBtn).setOnClickListener(view -> {
            classifyPanel.setVisibility(View.GONE);
            viewModel.applyFilters(false);
        });
        rootView.findViewById(R.id.classifyResetBtn).setOnClickListener(view -> {
            classifyPanel.setVisibility(View.GONE);
            // Reset unmarks nothing here; it hides the panel and reloads the whole shop through
            // the view model.
            viewModel.reloadShop();
        });

        // 搜索
        rootView.findViewById(R.id.shopSearch).setOnClickListener(view -> openSearch());
        View linkGroup = rootView.findViewById(R.id.linkInputViewGroup);
        View searchingGroup = rootView.findViewById(R.id.searchingGroup);
        EditText linkInput = rootView.findViewById(R.id.linkInput);
        rootView.findViewById(R.id.linkSearchBtn).setOnClickListener(view -> toggle(linkGroup));
        rootView.findViewById(R.id.linkCloseBtn).setOnClickListener(view -> linkGroup.setVisibility(View.GONE));
        rootView.findViewById(R.id.searchInputBtn).setOnClickListener(view -> {
            searchingGroup.setVisibility(View.VISIBLE);
            // The link is trimmed first. The searching overlay stays up until one callback runs:
            // success hides it and the link input and shows the URL's speakers; an error hides
            // only the overlay, so the link can be edited and sent again.
            viewModel.searchByVideoUrl(linkInput.getText().toString().trim(), new CommonListener.LoadDataCallback3() {
                @Override
                public void onLoadFinish() {
                    searchingGroup.setVisibility(View.GONE);
                    linkGroup.setVisibility(View.GONE);
                    showSearchResult(viewModel.getUrlSpeaker());
                }

                @Override
                public void onError(String msg) {
                    searchingGroup.setVisibility(View.GONE);
                    showToast(msg);
                }
            });
        });
        rootView.findViewById(R.id.searchingClose).setOnClickListener(view -> {
            // The request is cancelled before the overlay is hidden.
            viewModel.cancelRequest();
            searchingGroup.setVisibility(View.GONE);
        });
        searchDialog = rootView.findViewById(R.id.searchDialog);
        rootView.findViewById(R.id.cancelSearchBtn).setOnClickListener(view -> searchDialog.setVisibility(View.GONE));

        // Runs after every completed load, so the adapters are rebuilt and the sort title goes
        // back to the first sort item each time. It expects at least one sort group with at least
        // one item.
        viewModel.getCompletion().observe(getViewLifecycleOwner(), done -> {
            banner.setAdapter(new ShopBannerAdapter(viewModel.getShopBanners()));
            criteriaView.setAdapter(new CriteriaGroupAdapter(viewModel.getCriteriaList()));
            SearchCriteriaData sort = viewModel.getSortCriteriaList().get(0);
            sortTitle.setText(sort.getSearchList().get(0).getName());
            sortView.setAdapter(new ClassifyDialogAdapter(getContext(), sort.getSearchList()));
            // Called last, so the criteria list is filled before openArguments marks the vipAuth
            // items.
            openArguments();
        });
        // The domain items are set before the new results are bound.
        viewModel.getSpeakerResult().observe(getViewLifecycleOwner(), result -> {
            speakerAdapter.setCriteria(viewModel.getDomainItems());
            speakerAdapter.replaceItems(result.getResults());
        });
        viewModel.getErrorSignal().observe(getViewLifecycleOwner(), throwable -> {
            shopRefresh.finishLoadMore(false);
            // The inherited refreshLayout is checked for null, since it is not set in this class.
            if (refreshLayout != null) refreshLayout.finishLoadMore(false);
            showToast(throwable.getMessage());
        });
        // The observers above are attached before the first load starts.
        viewModel.refreshShop();
        return rootView;
    }

    /**
     * Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
     */
    public void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The arguments act once, after the first load: a speaker is searched for, else a VIP type
     * selects the voices free for that membership.
     */
    public void openArguments() {
        if (!TextUtils.isEmpty(openSpeaker)) {
            // Keeps the text before the first "@": "name@x" gives "name", and a name with no "@"
            // is kept whole.
            String speakerName = openSpeaker.split("@")[0];
            // Cleared before the search starts, so another completion does not search again.
            openSpeaker = null;
            viewModel.searchBySpeaker(speakerName, () -> showSearchResult(viewModel.getSearchSpeaker()));
        } else if (vipType != -1) {
            for (SearchCriteriaData criteria : viewModel.getCriteriaList()) {
                if (criteria.getKey().equals("vipAuth")) {
                    for (SearchCriteriaItem item : criteria.getSearchList()) {
                        // Compares as text: vipType 1 selects the vipAuth item whose value is "1"
                        // and unselects every other item in that group.
                        item.setSelect(String.valueOf(vipType).equals(item.getValue()));
                    }
                }
            }
            vipType = -1;
            // With both arguments the speaker branch runs first; vipType stays set and is applied
            // on a later completion.
            viewModel.applyFilters(false);
        }
    }

    public void openSearch() {
        // The route is resolved through LogisticsCenter to a destination class and extras, then
        // started with a plain Intent, so the result comes back through searchLauncher; searchType
        // 2 goes along as an extra.
        Postcard postcard = ARouter.getInstance().build("/melviLin/SearchSpeakerActivity");
        postcard.withInt("searchType", 2);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        searchLauncher.launch(intent);
    }

    /**
     * 搜索结果
     */
    public void showSearchResult(SearchSpeaker result) {
        Bundle param = new Bundle();
        param.putSerializable("speakerResult", result);
        Bundle arguments = new Bundle();
        arguments.putBundle("param", param);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(arguments);
        // replace drops any earlier result fragment in searchItemGroup, so only one is shown at a
        // time; the result travels as "speakerResult" inside the "param" bundle.
        getChildFragmentManager().beginTransaction().replace(R.id.searchItemGroup, fragment).commit();
        searchDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the membership through PurchaseCallback before buying the selected price.
     */
    @Override
    public void confirmAndBuy(SearchSpeaker.ShopItem item, AtomicReference<SearchSpeaker.StorePriceVOList> selectedItem) {
        // The purchase continues in PurchaseCallback once the view model has loaded the VIP state.
        viewModel.loadVipState(new PurchaseCallback(this, item, selectedItem));
    }

    /**
     * This and the static methods below only forward to the given fragment's toast, VIP check, VIP
     * dialog and payment methods.
     */
    public static void toastError(ShopFragmentV2 fragment, String msg) {
        fragment.showToast(msg);
    }

    public static boolean isVipMatch(ShopFragmentV2 fragment, int vipAuth) {
        return fragment.isVipLevel(vipAuth);
    }

    public static void openBuyVipStatic(ShopFragmentV2 fragment, SearchSpeaker.ShopItem item) {
        fragment.showVipDialog(item);
    }

    public static void toastLinkError(ShopFragmentV2 fragment, String msg) {
        fragment.showToast(msg);
    }

    public static void purchaseStatic(ShopFragmentV2 fragment, SearchSpeaker.StorePriceVOList item) {
        fragment.payOrder(item);
    }
}
