/*
 * Screen for sharing and downloading a dubbed article's audio and video. In onCreate, ARouter
 * injects downloadUrl, articleId and fileName, the binding, view model and toolbar are set up, the
 * shared player is started, and initData seeds the view model and fetches the WAV address. The
 * handlers wired in initViews each report an event, then copy an MP3 or WAV link, download MP4
 * with or without subtitles, play or pause the audio, or open a preview. The player is released in
 * onDestroy.
 */
package com.torsazo.dubbsynthesis.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.dubbing.LoadCallback;
import app.dubbing.layout.AudioDownloadActivityBinding;
import app.dubbing.controller.BaseProgressActivity;
import app.dub.article.AudioDownloadViewModel;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.dubbsynthesis.R;

import app.download.DownloadCallback;
import app.reporting.EventReporter;

import java.io.File;

/**
 * MP3 或 WAV下载分享页面
 */
@Route(path = "/dub/AudioDownloadActivity")
public class AudioDownloadActivity extends BaseProgressActivity {

    public AudioDownloadViewModel viewModel;
    public AudioDownloadActivityBinding binding;
    public Toolbar toolbar;

    @Keep
    public String downloadUrl;
    @Keep
    public long articleId;
    @Keep
    public String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, which reads the injected fields.
        ARouter.getInstance().inject(this);
        binding = AudioDownloadActivityBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(AudioDownloadViewModel.class);
        setContentView(binding.getRoot());
        toolbar = findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Paired with releasePlayer in onDestroy; the replay button plays through this static
        // player.
        MoqiAppPlayer.initPlayer();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MoqiAppPlayer.releasePlayer();
    }

    public final void initViews() {
        // A null VIP state or type 1 leaves every button enabled. Any other type disables the WAV
        // copy and subtitled video buttons.
        if (viewModel.getVipState() == null || viewModel.getVipState().getType() == 1) {
            // 保持按钮可用
        } else {
            binding.wavDownloadBtn.setEnabled(false);
            binding.videoDownloadSrtBtn.setEnabled(false);
        }
        binding.navBackBtn.setOnClickListener(v -> onBackPressed());
        binding.mp3DownloadBtn.setOnClickListener(v -> {
            EventReporter.reportEventWithValue("workbench_article_edit", "name", "复制音频链接MP3");
            // This callback is the one from app.dubbing.controller, not the CopyFinishCallback in
            // this package.
            viewModel.convertWavToMp3(new app.dubbing.controller.CopyFinishCallback(this));
        });
        binding.wavDownloadBtn.setOnClickListener(v -> {
            EventReporter.reportEventWithValue("workbench_article_edit", "name", "复制音频链接wav");
            ClipBoardUtil.copyToClipBoard(this, buildDownloadUrl(viewModel.getWavUrl()));
            showToast(getResources().getString(R.string.download_copy_finish));
        });
        binding.videoDownloadBtn.setOnClickListener(v -> {
            EventReporter.reportEventWithValue("workbench_article_edit", "name", "下载无字幕mp4");
            // hasStoragePermissions returns true when a permission is still missing. In that case
            // this branch only asks for permissions and does not start the download.
            if (hasStoragePermissions()) {
                requestStoragePermissions();
            } else {
                showProgress(getResources().getString(R.string.loading_download));
                viewModel.downloadMp4(false, new DownloadListener2());
            }
        });
        binding.videoDownloadSrtBtn.setOnClickListener(v -> {
            EventReporter.reportEventWithValue("workbench_article_edit", "name", "下载有字幕mp4");
            if (hasStoragePermissions()) {
                requestStoragePermissions();
            } else {
                showProgress(getResources().getString(R.string.loading_download));
                viewModel.downloadMp4(true, new DownloadListener2());
            }
        });
        binding.replayBtn.setOnClickListener(v -> {
            // Toggles playback: pauses if playing, otherwise loads the current WAV address and
            // starts it.
            if (MoqiAppPlayer.isPlayerPlaying()) {
                MoqiAppPlayer.pauseMediaPlayer();
            } else {
                EventReporter.reportEventWithValue("workbench_article_edit", "name", "试听");
                MoqiAppPlayer.setMediaPlayer(viewModel.getWavUrl(), null);
            }
        });

        binding.reviewBtn.setOnClickListener(v -> {
            EventReporter.reportEventWithValue("workbench_article_edit", "name", "预览");
            // Preview goes through the view model first; openPlayPage runs as its callback.
            viewModel.buildDownloadRequest(this::openPlayPage);
        });

        // Copies a fixed site address and shows the copy-finished toast through this package's
        // CopyFinishCallback.
        binding.copyBtn.setOnClickListener(v -> ClipBoardUtil.copyToClipBoard(this, "https://www.dubbing.example/",
                new CopyFinishCallback(this)));
    }


    /**
     * True if any of read storage, write storage or internet is not granted.
     */
    public final boolean hasStoragePermissions() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Asks only for the two storage permissions, with request code 1. Internet is checked above
     * but not requested here.
     */
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }

    /**
     * Opens the play route with an empty title and the view model's video URL.
     */
    public final void openPlayPage() {
        Postcard postCard = ARouter.getInstance().build("/widget/PlayActivity");
        postCard.withString("title", "");
        postCard.withString("url", viewModel.getVideoUrl());
        postCard.navigation();
    }

    public final String buildDownloadUrl(String url) {

        // The "?" is escaped because split takes a regex.
        url = url.contains("?") ? url.split("\\?")[0] : url;

        // split drops trailing empty strings, so a URL ending in "/" takes the segment before the
        // slash as the name.
        return url + "?ufileattname=" + Uri.encode(url.split("/")[url.split("/").length - 1]);
    }

    public final void initData() {
        // The view model is seeded with the injected values before the fetch starts.
        viewModel.setWavUrl(downloadUrl);
        viewModel.setVideoId(articleId);
        viewModel.setVideoName(fileName);
        viewModel.fetchWavUrl(downloadUrl, new DownloadCallback(this));
    }


    /**
     * Drives the progress dialog for MP4 downloads. Errors are shown as a toast. On finish, the
     * view model's output file is added to the album.
     */
    public final class DownloadListener2 implements LoadCallback {

        @Override
        public void onLoading() {
            showProgress(getResources().getString(R.string.loading_download));
        }

        @Override
        public void onError(String msg) {
            dismissProgress();
            Toast.makeText(AudioDownloadActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoadFinish() {
            dismissProgress();
            final File outPutFile = viewModel.getOutputFile();
            String str = getString(R.string.copy_albulm);
            Toast.makeText(AudioDownloadActivity.this, str, Toast.LENGTH_SHORT).show();
            FileUtils.updateFileToAlbum(AudioDownloadActivity.this, true, outPutFile);
        }
    }
}
