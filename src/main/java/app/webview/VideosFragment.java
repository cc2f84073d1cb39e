/*
 * Home screen with three top tabs: the first two show a searchable, sortable video list filtered
 * by a row of tag buttons, and the third swaps in a child ActivityListFragment. Filter state (tag,
 * category, sort order, page) lives in the activity-scoped VideoViewModel. UI actions change that
 * state and then call loadVideoList, which replaces the adapter contents, while load-more calls
 * refreshVideos, which appends the next page. setupTags rebuilds the tag row, selectTagByName
 * keeps it to a single selection, and ignoreTagChange decides whether the next programmatic tag
 * check is reported as an event. Search runs in a separate activity whose result comes back
 * through activityLauncher.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.ItemClickTracker;
import app.reporting.EventReporter;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.login.ui.LoginHelper;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.baselib.BaseApplication;
import com.torsazo.baselib.Util.CommonListener;
import app.util.DisplayUtils;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.Util.SpUtil;
import com.torsazo.baselib.entity.Login.TokenResponse;
import com.torsazo.baselib.entity.Video.VideoDemoResponse;
import com.torsazo.videomodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import video.ui.ClassifyAdapter;
import video.ui.VideoAdapter;
import video.ui.VideoViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/video/VideosFragment")
public class VideosFragment extends Fragment implements VideoAdapter.VideoItemListener {

    /**
     * Wraps the list; pull-to-refresh is turned off and only load-more is used, which drives
     * refreshVideos.
     */
    public SmartRefreshLayout refreshLayout;

    public RecyclerView videoList;
    public TextView searchEdit;

    public VideoAdapter videoAdapter;
    /**
     * Row of tag items built by setupTags; it stays null until the first call, which
     * selectTagByName checks for.
     */
    public LinearLayout tagContainer;
    public View rootView;
    /**
     * Shown instead of contentContainer while the 活动 tab is active; the child ActivityListFragment
     * is placed in it.
     */
    public FrameLayout fragmentContainer;
    /**
     * Holds the search bar, sort buttons, tag row and list used by tabs 0 and 1.
     */
    public CoordinatorLayout contentContainer;

    public TabLayout topTabs;
    public TextView emptyTip;
    public HorizontalScrollView titleScroll;
    /**
     * Kept so onDestroyView can remove the same listener instance from the tabs.
     */
    public TabLayout.OnTabSelectedListener tabListener;
    /**
     * The index in this array is also the tab id: 0 and 1 go to switchTab, and 2 opens the
     * activity list.
     */
    public String[] tabTitles = new String[]{"爆品", "教程", "活动"};

    // When switch tab view, we need to update the tag list
    public List<String> tags = null;
    // Record current tab id
    public int currentTabId = 0;
    // When false, the next tag check is not reported
    public boolean ignoreTagChange = true;

    /**
     * Taken from the activity's provider, so it is shared with ActivityListFragment and outlives
     * this fragment's view.
     */
    public VideoViewModel viewModel;

    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment is created. openSearchSpeaker launches through it so the search result reaches
     * the callback below.
     */
    public ActivityResultLauncher<Intent> activityLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only result code 2 is handled; any other result, including a cancel, leaves
                    // the filters as they were. "clear" from the search screen means the search
                    // was emptied, so no tag is set.
                    if (result.getResultCode() == 2) {
                        Intent data = result.getData();
                        String content = "";
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            content = bundle.getString("searchResult");
                        }
                        if (content.equals("clear")) {
                            content = "";
                        }

                        // Filters go back to the state resetFilters restores before the search
                        // term is applied, instead of stacking on the current ones.
                        viewModel.resetFilters();
                        if (!TextUtils.isEmpty(content)) {
                            viewModel.setTag(content);
                        }
                        loadVideoList();

                        searchEdit.setText(content);

                        // With the flag false, the check triggered by selecting 全部 goes
                        // unreported; the selection happens only if the current tag row has an
                        // item named 全部.
                        ignoreTagChange = false;
                        selectTagByName("全部");
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        viewModel = new ViewModelProvider(requireActivity()).get(VideoViewModel.class);

        rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        contentContainer = rootView.findViewById(R.id.videoContent);
        fragmentContainer = rootView.findViewById(R.id.contentView);

        searchEdit = rootView.findViewById(R.id.searchEdit);

        videoList = rootView.findViewById(R.id.videoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        videoList.setLayoutManager(layoutManager);

        videoAdapter = new VideoAdapter(getContext());
        videoList.setAdapter(videoAdapter);

        // The fragment itself receives item, play and speaker clicks through
        // VideoAdapter.VideoItemListener.
        videoAdapter.setListener(this);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // With refresh disabled, the layout only offers load-more at the bottom, which fetches the
        // next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> refreshVideos());

        // The search screen is opened with the current tab id, which becomes its search type.
        searchEdit.setOnClickListener(v -> {
            openSearchSpeaker(currentTabId);
        });

        // The observers are bound to getViewLifecycleOwner, so they must be attached in
        // onCreateView or later and are removed when this view is destroyed.
        observeData();

        initTabs(rootView);

        // Both sort buttons set the order field for the search and go back to page 0 before
        // reloading, so the list restarts from the top under the new order.
        rootView.findViewById(R.id.newbtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("hotvideo_filter", "sort", "最新");

            viewModel.setDisplayOrder("created_at");
            viewModel.setPage(0);
            loadVideoList();
        });

        rootView.findViewById(R.id.favoriteBtn).setOnClickListener(v -> {
            EventReporter.reportEventWithValue("hotvideo_filter", "sort", "点赞");
            viewModel.setDisplayOrder("like_count");
            viewModel.setPage(0);
            loadVideoList();
        });

        emptyTip = rootView.findViewById(R.id.emptyTip);

        // Opens the bottom dialog listing every tag of the current tab.
        rootView.findViewById(R.id.expandBtn).setOnClickListener(v -> {
            showClassifyDialog();
        });

        titleScroll = rootView.findViewById(R.id.titleTypeList);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener instance added in initTabs, which adds a new one each time the view
        // is created.
        topTabs.removeOnTabSelectedListener(tabListener);
    }


    /**
     * Runs when a transaction shows or hides this fragment. On becoming visible it fetches the
     * demos if the view model has no data yet, sets the tag to null, reloads the list and reports
     * a page view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !viewModel.isDataReady()) {
            // Load the demos if they are not loaded yet
            viewModel.loadVideoDemos();
        }
        if (!hidden) {
            viewModel.setTag((String) null);
            loadVideoList();

            String type = "首页";
            EventReporter.reportEventWithValue("pageview", "page", type);
        }
    }


    /**
     * Reports the tapped item's position, name and speaker, then checks the login token through
     * loadVideos before opening the dub screen for that speaker.
     */
    @Override
    public void onVideoClick(VideoDemoResponse.VideoDemo demo, int position) {
        int speakerId = demo.getSpeakerId();

        Map<String, String> extras = new HashMap<>();
        extras.put("number", String.valueOf(position));
        extras.put("title", demo.getVideoName());
        extras.put("name", demo.getSpeaker());
        EventReporter.reportEventWithMap("hotvideo_use_voice", extras);

        loadVideos(speakerId);
    }

    @Override
    public void onPlayClick(VideoDemoResponse.VideoDemo demo, int position) {
        int type = demo.getType();

        String title = demo.getVideoName();
        String videoUrl;

        Map<String, String> extras = new HashMap<>();
        extras.put("number", String.valueOf(position));
        extras.put("title", title);

        // Type 1 items are tutorials, played from getUrl with player type 1. Every other type is
        // played from getVideoOssUrl with player type 0. Each branch reports its own event.
        if (type == 1) {
            videoUrl = demo.getUrl();
            extras.put("link", videoUrl);
            EventReporter.reportEventWithMap("teachvideo_click", extras);

            openPlayer(videoUrl, title);
        }
        else {
            videoUrl = demo.getVideoOssUrl();

            extras.put("link", videoUrl);
            EventReporter.reportEventWithMap("hotvideo_play", extras);

            openVideoPlayer(videoUrl, title);
        }

    }

    /**
     * Filters by the tapped speaker's tag and scrolls to the top so the new results start in view.
     */
    @Override
    public void onSpeakerClick(String tag) {
        viewModel.setTag(tag);
        loadVideoList();
        videoList.scrollToPosition(0);
    }


    /**
     * The saved login token, or an empty string if none was saved, is checked by the view model.
     * Success opens the dub screen. Error code 306 opens login instead of a toast, and any other
     * error is shown as a toast.
     */
    public final void loadVideos(int dmtSpeakerId) {
        String token = SpUtil.getString("loginToken", "");

        viewModel.checkToken(token, new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String errorMsg) {
                TokenResponse info = viewModel.getTokenResponse();
                // 306 is read from the token response kept by the view model, not from errorMsg;
                // when that response is null the error is only toasted.
                if (info != null && info.getErrCode() == 306) {
                    LoginHelper.login(requireContext());
                    return;
                }


                showToast(errorMsg);
            }

            @Override
            public void onLoadFinish() {
                openDubActivity(dmtSpeakerId);
            }
        });
    }


    public final void openSearchSpeaker(int pos) {

        if (pos >= 2) {
            // Don't support search item from 活动
            return;
        }

        if (activityLauncher == null) {
            return;
        }
        // Only tabs 0 and 1 reach here and become search types 0 and 1; the current tag is passed
        // as the speaker name.
        Postcard postcard = ARouter.getInstance().build("/melviLin/SearchSpeakerActivity");
        postcard.withString("speakerName", viewModel.getTag());
        postcard.withInt("searchType", pos);

        // completion resolves the route to its activity class so an explicit Intent can be built.
        // Launching through activityLauncher, unlike navigation(), delivers the result to the
        // callback registered in onCreate.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());

        activityLauncher.launch(intent);
    }

    /**
     * Uses the application context, so it needs no attached activity and can run from callbacks
     * that arrive late.
     */
    public void showToast(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();

    }

    /**
     * Each tab gets a custom TextView label so updateTabColor can recolour it.
     */
    public final void initTabs(View rootView) {
        topTabs = rootView.findViewById(R.id.topTitle);
        topTabs.removeAllTabs();

        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Update the text color
                updateTabColor(tab);

                // Handle the event
                int pos = tab.getId();

                if (pos == 2) {
                    showActivityFragment();
                } else {
                    switchTab(rootView, pos);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // The listener is added before the tabs, so TabLayout's automatic selection of the first
        // tab added reaches it. At that moment the tab's id is still the default -1, because setId
        // runs only after addTab, and switchTab ignores -1.
        topTabs.addOnTabSelectedListener(tabListener);

        for (int i = 0; i < tabTitles.length; i++) {
            TextView tv = new TextView(getContext());
            // Setting text
            tv.setText(tabTitles[i]);
            // Setting text size
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // Setting text color
            tv.setTextColor(getResources().getColor(R.color.white_unsel));

            TabLayout.Tab tab = topTabs.newTab().setCustomView(tv);
            topTabs.addTab(tab);

            topTabs.getTabAt(i).setId(i);
        }

    }

    /**
     * Colours by position, not id: the selected tab's label turns white and all others
     * white_unsel. Each custom view is expected to be the TextView set in initTabs.
     */
    public final void updateTabColor(TabLayout.Tab selectedTab) {
        // Update the text color for all tabs
        for (int i = 0; i < topTabs.getTabCount(); i++) {
            TabLayout.Tab tab = topTabs.getTabAt(i);
            TextView tv = (TextView) tab.getCustomView();
            if (i == selectedTab.getPosition()) {
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setTextColor(getResources().getColor(R.color.white_unsel));
            }
        }
    }


    /**
     * Opens the shared player activity with type 0 for a direct video URL; openPlayer below
     * differs only in passing type 1.
     */
    public final void openVideoPlayer(String url, String title) {

        Postcard postcard = ARouter.getInstance().build("/widget/PlayActivity");
        postcard.withInt("type", 0);
        postcard.withString("url", url);
        postcard.withString("title", title);

        postcard.navigation();
    }

    public final void openPlayer(String url, String title) {

        Postcard postcard = ARouter.getInstance().build("/widget/PlayActivity");
        postcard.withInt("type", 1);
        postcard.withString("url", url);
        postcard.withString("title", title);

        postcard.navigation();
    }


    /**
     * Every error message the view model posts is shown as a toast.
     */
    public final void observeData() {
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMessage -> {
            // 显示错误消息
            showToast(errorMessage);
        });

        // The observer ignores the emitted value and reads the demo data and tags from the view
        // model directly. It fills the list and builds the tag row from the first tag set, the one
        // tab 0 uses.
        viewModel.loadVideoDemos().observe(getViewLifecycleOwner(), tagResponse -> {
            List<VideoDemoResponse.VideoDemo> demoVideos = viewModel.getVideoDemoData().getResults();
            videoAdapter.replaceVideos(demoVideos);

            // After first loading, update the tag list
            List<String> tags = viewModel.getVideoTag().getTag1();
            setupTags(rootView, tags);
        });
    }


    /**
     * Returns on -1, the id a tab still has during the first selection in initTabs.
     */
    public final void switchTab(View rootView, int tabId) {
        if (tabId == -1) return;


        // currentTabId decides the search type, the tag set the dialog lists, and the event the
        // tag buttons report.
        currentTabId = tabId;


        fragmentContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);

        viewModel.resetFilters();
        if (tabId == 0) {
            EventReporter.reportEventWithValue("homepage_tab", "name", "爆品");
            viewModel.setSortType(VideoViewModel.defaultSortType);
            // If tag data has not arrived yet, the previous tags list is kept; setupTags returns
            // early when it is null or empty.
            if (viewModel.getVideoTag() != null) {
                tags = viewModel.getVideoTag().getTag1();
            }

            // The extraKey area is shown only on tab 0.
            rootView.findViewById(R.id.extraKey).setVisibility(View.VISIBLE);
        } else if (tabId == 1) {
            EventReporter.reportEventWithValue("homepage_tab", "name", "教程");
            viewModel.setSortType(VideoViewModel.defaultPage);
            if (viewModel.getVideoTag() != null) {
                tags = viewModel.getVideoTag().getTag2();
            }

            rootView.findViewById(R.id.extraKey).setVisibility(View.GONE);
        }


        TextView searchTxt = rootView.findViewById(R.id.searchEdit);
        searchTxt.setText("");

        // Skip reporting the first tag check
        ignoreTagChange = false;

        // Update tag
        setupTags(rootView, tags);

        // setupTags has just made the first tag the category, so this load filters by it.
        loadVideoList();
    }

    /**
     * Each call creates a new ActivityListFragment, replaces whatever is in contentView and adds
     * the transaction to the child manager's back stack. currentTabId is not changed here, so it
     * still holds the last list tab.
     */
    public final void showActivityFragment() {

        EventReporter.reportEventWithValue("homepage_tab", "name", "活动");

        fragmentContainer.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);

        ActivityListFragment fragment = ActivityListFragment.newInstance();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.addToBackStack(null);
        transaction.replace(R.id.contentView, fragment);
        transaction.commit();
    }

    /**
     * Opens the dub screen for the given speaker id once the token check in loadVideos has passed.
     */
    public final void openDubActivity(int dmtSpeaerId) {

        Postcard postcard = ARouter.getInstance().build("/dub/DubActivity");
        postcard.withInt("speakerId", dmtSpeaerId);
        postcard.navigation();
    }


    /**
     * Lists the current tab's tags in a bottom dialog half the screen tall, for example 1200 px on
     * a 2400 px display. Nothing is shown until tag data exists and the chosen list is non-empty.
     */
    public final void showClassifyDialog() {

        if (viewModel.getVideoTag() == null) return;

        if (currentTabId == 0) {
            tags = viewModel.getVideoTag().getTag1();
        }
        else {
            tags = viewModel.getVideoTag().getTag2();
        }


        if (!FileUtils.listNotEmpty(tags)) return;


        DisplayMetrics dis = getResources().getDisplayMetrics();

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.classify_dialog, null);

        Dialog dialog = createClassifyDialog(dialogView, dis.heightPixels / 2);

        dialog.show();

        dialogView.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            dialog.dismiss();
        });

        TextView titleTxt = dialogView.findViewById(R.id.classifyTitle);
        titleTxt.setText("全部");

        GridView gridView = dialogView.findViewById(R.id.classifyContentView);
        ClassifyAdapter adapter = new ClassifyAdapter(getContext(), tags);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Handle item click event
                ItemClickTracker.trackItemClick(parent, view, position, id);
                String itemName = (String) adapter.getItem(position);

                viewModel.setCategory(itemName);
                // Load video according keyword and page
                viewModel.setPage(0);
                loadVideoList();

                // Setting the flag true first means the check made by selectTagByName is reported
                // as an event. The category was already set and the list reloaded from page 0
                // above.
                ignoreTagChange = true;
                selectTagByName(itemName);

                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a cancelable dialog anchored to the bottom, full width and popHeight pixels tall.
     * Both sizes are applied through the window's layout attributes.
     */
    public Dialog createClassifyDialog(View popView, int popHeight) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(popView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.drawable.selector_bottom_dialog_bg);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度
        lp.height = popHeight;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.popupwindow_anim_style);

        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Replaces the list with the current search results; callers set filters and page beforehand.
     * An empty result hides the list and shows emptyTip without clearing the adapter.
     */
    public void loadVideoList() {

        viewModel.searchVideoDemos(new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onLoadFinish() {
                // Skips UI updates when the response arrives after the fragment has left its
                // activity.
                if (getActivity() == null) return;

                VideoDemoResponse.VideoDemoData data = viewModel.getVideoDemoData();
                List<VideoDemoResponse.VideoDemo> demoVideos = data.getResults();
                if (FileUtils.listNotEmpty(demoVideos)) {
                    emptyTip.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    videoAdapter.replaceVideos(demoVideos);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    emptyTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds the tag row from tagList and makes its first item the category. It does not load
     * anything itself, so callers load afterwards.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    public void setupTags(View rootView, List<String> tagList) {

        if (tagList == null || tagList.isEmpty() || getActivity() == null) return;

        // Define the layout parameters for each RadioButton
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        layoutParams.gravity = Gravity.CENTER;

        int dpValue = 5;
        int margin = DisplayUtils.dpToPx(requireActivity(), (float) dpValue);

        tagContainer = rootView.findViewById(R.id.tagRadioGroup);

        // Old items are removed first so switching tabs does not stack rows.
        tagContainer.removeAllViews();


        viewModel.setCategory(tagList.get(0)); // default select index 0

        for (int i = 0; i < tagList.size(); i++) {

            View view = getLayoutInflater().inflate(R.layout.videos_tag_item_view, tagContainer, false);
            RadioButton button = view.findViewById(R.id.tagBtn);


            button.setText(tagList.get(i));
            // The view's tag is the tag name, which selectTagByName compares against.
            view.setTag(tagList.get(i));

            tagContainer.addView(view, layoutParams);

            int pos = i;
            // The buttons sit inside separate item views, so no group keeps them exclusive; the
            // listener calls selectTagByName to uncheck the rest. When ignoreTagChange is false,
            // this check is swallowed and the flag set back to true; otherwise it is reported
            // under the tab's event id.
            button.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    selectTagByName(tagList.get(pos));

                    if (!ignoreTagChange) {
                        ignoreTagChange = true;
                        return;
                    }

                    // Tab 0 reports hotvideo_tab, tab 1 course_tab, and anything else an empty
                    // event id.
                    String eventId = (currentTabId == 0 ? "hotvideo_tab" : (currentTabId == 1 ? "course_tab" : ""));
                    EventReporter.reportEventWithValue(eventId, "name", tagList.get(pos));
                }
            });

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
            params.setMargins(margin, 0, margin, 0); // Set margins for the button
            button.setLayoutParams(params);

            // Only a click reloads: it sets this tag as category from page 0. A programmatic check
            // only changes the selection.
            button.setOnClickListener(v -> {
                viewModel.setCategory(tagList.get(pos));
                viewModel.setPage(0);
                loadVideoList();

            });

            // Checking the first button here fires its listener at once; with ignoreTagChange left
            // false by switchTab, that check is not reported.
            button.setChecked(i == 0);

        }
    }

    public void refreshVideos() {
        // The page is advanced before the request and taken back when it fails, and results are
        // appended rather than replaced.
        viewModel.incrementPage();

        viewModel.searchVideoDemos(new CommonListener.LoadDataCallback3() {
            @Override
            public void onError(String errorMsg) {
                // Rolled back before the detach check, so the page number stays right even when
                // the UI is gone. For example, page 2 becomes 3 for the request and returns to 2
                // on failure.
                viewModel.setPage(viewModel.getPage() - 1);
                if (getActivity() == null) return;

                refreshLayout.finishLoadMore(true);

                showToast(errorMsg);
            }

            @Override
            public void onLoadFinish() {
                if (getActivity() == null) return;

                // The load-more footer is closed on both success and failure.
                refreshLayout.finishLoadMore(true);

                VideoDemoResponse.VideoDemoData data = viewModel.getVideoDemoData();
                List<VideoDemoResponse.VideoDemo> demoVideos = data.getResults();
                videoAdapter.appendVideos(demoVideos);
            }
        });
    }

    /**
     * Does nothing before setupTags has built the row.
     */
    public final void selectTagByName(String name) {
        if (tagContainer == null) return;

        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            View childView = tagContainer.getChildAt(i);
            // Check if the child view's tag matches the name
            if (childView.getTag().equals(name)) {
                // Centres the item in the scroll view: left 300, width 100 and scroll width 400
                // give 300 + 50 - 200 = 150.
                int scrollToX = childView.getLeft() + childView.getWidth() / 2 - titleScroll.getWidth() / 2;
                titleScroll.smoothScrollTo(scrollToX, 0);

                RadioButton button = childView.findViewById(R.id.tagBtn);
                // setChecked on a button that is already checked fires no listener, so calling
                // this from the check listener does not loop.
                button.setChecked(true);

                View triangle = childView.findViewById(R.id.triangleIndicator);
                triangle.setVisibility(View.VISIBLE);
            } else {
                RadioButton button = childView.findViewById(R.id.tagBtn);
                button.setChecked(false);

                View triangle = childView.findViewById(R.id.triangleIndicator);
                triangle.setVisibility(View.INVISIBLE); // Set visibility to invisible for all others
            }
        }
    }
}
