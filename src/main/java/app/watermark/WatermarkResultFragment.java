/*
 * Shows the result of removing a watermark in three tabs (video, cover, title), using the
 * VideoInfo held by the activity-scoped VideoToolViewModel. One save button serves all tabs:
 * applyTabState stores the selected tab position in its tag, and onClick reads that tag to save
 * the video, save the cover image or copy the title. Saving the cover is gated by a toggle that
 * the cover area flips. The video download runs through the view model, the cover save through a
 * Glide load wrapped in an Observable with CoverImageTarget, and both report through
 * BaseFragment's progress dialog and toasts.
 */
package app.watermark;

import app.common.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.reporting.EventReporter;
import app.tracking.ItemClickTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.tool.VideoInfo;
import com.torsazo.coverdesign.R;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 去水印结果
 */
public class WatermarkResultFragment extends BaseFragment implements View.OnClickListener {

    public VideoToolViewModel viewModel;

    public ConstraintLayout contentLayout;
    public TextView titleText;
    public FrameLayout videoLayout;
    public TextView saveButton;
    public ToggleButton coverToggle;
    public TextView coverTipText;

    public static final String[] TAB_TITLES = {"视频", "封面", "标题"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so it shares the VideoInfo stored by fetchVideoInfo with other
        // fragments of that activity.
        viewModel = new ViewModelProvider(getActivity()).get(VideoToolViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_remove_result, container, false);

        contentLayout = layout.findViewById(R.id.layerContent);
        titleText = layout.findViewById(R.id.titleLayer);
        videoLayout = layout.findViewById(R.id.videoLayer);
        ImageView videoCoverImg = layout.findViewById(R.id.videoCover);
        ImageView coverImg = layout.findViewById(R.id.coverImg);
        coverToggle = layout.findViewById(R.id.coverSelect);
        saveButton = layout.findViewById(R.id.saveResultBtn);
        saveButton.setOnClickListener(this);
        coverTipText = layout.findViewById(R.id.selectCoverTip);

        TabLayout tabLayout = layout.findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Clears any tabs first so positions 0, 1 and 2 match TAB_TITLES and the branches in
        // applyTabState and onClick.
        tabLayout.removeAllTabs();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(TAB_TITLES[i]));
        }
        // The listener is added after the tabs, so applyTabState does not run for the first tab;
        // the button tag stays null, and onClick then treats a click as position 0 and saves the
        // video.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabState(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The view model must already hold a VideoInfo when this view is built.
        VideoInfo videoInfo = viewModel.getVideoInfo();
        titleText.setText(videoInfo.getTitle());
        loadCover(videoInfo.getCover(), videoCoverImg);
        loadCover(videoInfo.getCover(), coverImg);

        // Tapping anywhere in the cover area flips the toggle, which fires the toggle listener
        // below.
        contentLayout.setOnClickListener(v -> coverToggle.setChecked(!coverToggle.isChecked()));
        videoLayout.setOnClickListener(v -> openPlayer(videoInfo.getUrl(), videoInfo.getTitle()));

        coverToggle.setOnCheckedChangeListener((toggleButton, isSelected) -> {
            saveButton.setEnabled(isSelected);
            updateCoverTip();
        });
        // Sets the count text to match the toggle before any change happens.
        updateCoverTip();

        layout.findViewById(R.id.extractTextBtn).setOnClickListener(v ->
                ARouter.getInstance().build("/subtitle/SubtitleActivity").navigation());
        return layout;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Calls the view model's cleanup directly, so any running fetch or download is cancelled
        // when this fragment detaches, while the activity-scoped model itself stays.
        viewModel.onCleared();
    }


    @Override
    public void onClick(View view) {
        ItemClickTracker.trackViewClick(view);
        // A missing or non-Integer tag falls back to 0, the video action.
        int position = 0;
        if ((view.getTag() != null) && (view.getTag() instanceof Integer)) {
            position = (int) view.getTag();
        }
        if (position == 0) {
            EventReporter.reportEvent("tools_watermark_savevideo");
            saveVideo();
        } else if (position == 1) {
            EventReporter.reportEvent("tools_watermark_savepic");
            saveCoverImage();
        } else if (position == 2) {
            EventReporter.reportEvent("tools_watermark_copytopic");
            VideoInfo videoInfo = viewModel.getVideoInfo();
            // The callback checks for a context because it may run after the fragment is detached,
            // when getString would throw.
            ClipBoardUtil.copyToClipBoard(getContext(), videoInfo.getTitle(), () -> {
                if (getContext() == null) {
                    return;
                }
                showToast(getString(R.string.copy_to_clipboard));
            });
        }
    }


    //保存封面
    public final void saveCoverImage() {
        VideoInfo videoInfo = viewModel.getVideoInfo();
        // Glide's load starts inside the Observable's subscribe on the io thread; CoverImageTarget
        // then calls the subscriber with the success text or an error.
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the cover is loaded at its
            // source size.
            Glide.with(getContext()).asBitmap().load(videoInfo.getCover()).into(new CoverImageTarget(WatermarkResultFragment.this, Integer.MIN_VALUE, Integer.MIN_VALUE, subscriber));
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showProgress(getString(R.string.saving_picture)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Both paths dismiss the progress dialog that doOnSubscribe shows; it runs on
                    // the subscribing thread because it follows subscribeOn.
                    dismissProgress();
                    showToast(s);
                }, e -> {
                    dismissProgress();
                    showToast(e.getMessage());
                });
    }


    // 保存视频
    public final void saveVideo() {
        // Timestamped name so each download gets its own file; the view model fills it and
        // onLoadFinish adds it to the album.
        File localFile = FileUtils.getEmptyFile(String.format(getString(R.string.video_fileName), System.currentTimeMillis()));
        viewModel.downloadVideo(localFile, new CommonListener.LoadDataCallback2() {
            @Override
            public void onError(String msg) {
                dismissProgress();
                showToast(msg);
            }

            @Override
            public void onLoadFinish() {
                FileUtils.updateFileToAlbum(getContext(), true, localFile);
                dismissProgress();
                showToast(getString(R.string.save_to_photo_list));
            }

            @Override
            public void onLoading() {
                // Called through doOnSubscribe when the download is subscribed, before the first
                // request.
                showProgress(getString(R.string.download_video));
            }
        });
    }

    /**
     * Shows only the area of the selected tab and relabels the shared button. The cover tip
     * appears only on tab 1, and the button is enabled there only while the toggle is checked: tab
     * 1 with the toggle off gives false or false, so disabled, while tabs 0 and 2 are always
     * enabled. The position goes into the tag that onClick reads.
     */
    public final void applyTabState(TabLayout.Tab tab) {

        String buttonText = getString(R.string.water_marke_save_video);
        int tabPosition = tab.getPosition();
        if (tabPosition == 0) {
            videoLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            buttonText = getString(R.string.water_marke_save_video);
        } else if (tabPosition == 1) {
            videoLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            buttonText = getString(R.string.water_marke_save_cover);
        } else if (tabPosition == 2) {
            videoLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            buttonText = getString(R.string.water_marke_copy_text);
        }
        coverTipText.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
        saveButton.setEnabled(tab.getPosition() != 1 || coverToggle.isChecked());
        saveButton.setText(buttonText);
        saveButton.setTag(tab.getPosition());
    }


    public void updateCoverTip() {
        // The count is 1 when the toggle is checked, otherwise 0, and is filled into the tip
        // format string.
        int selectCount = coverToggle.isChecked() ? 1 : 0;
        String coverTip = String.format(getString(R.string.select_cover_tip), selectCount);
        coverTipText.setText(coverTip);
    }


    public final void openPlayer(String url, String title) {
        // Opens the player route with type 0 plus the video URL and title.
        ARouter.getInstance().build("/widget/PlayActivity")
                .withInt("type", 0)
                .withString("url", url)
                .withString("title", title)
                .navigation();
    }


    public final void loadCover(String coverUrl, ImageView imageView) {
        // Uses the image view's own context; RESOURCE caching stores only the decoded result on
        // disk.
        Glide.with(imageView.getContext())
                .load(coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }


}
