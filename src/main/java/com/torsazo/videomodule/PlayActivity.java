package com.torsazo.videomodule;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import d.b.a.a_2;
import d.b.a.c_2;
import d.m.a.t_2;

import app.webview.PictureFragment;
import app.webview.VideoPlayFragment;
import app.webview.WebViewFragment;

/**
 * Shows one fragment chosen by type: 0 is video, 1 is the web comment page and 2 is the picture
 * detail. Any other value leaves contentView empty.
 */
public class PlayActivity extends c_2 {
    @Keep
    public String title;
    @Keep
    public String url;
    @Keep
    public int type;

    public final void showVideoFragment() {
        VideoPlayFragment fragment = VideoPlayFragment.newInstance(url, title);
        t_2 fg = getSupportFragmentManager().b();
        fg.a(R.id.contentView, fragment);
        fg.a();
    }

    public final void showDetailFragment() {
        PictureFragment fragment = PictureFragment.newInstance(url, title);
        t_2 fg = getSupportFragmentManager().b();
        fg.a(R.id.contentView, fragment);
        fg.a();
    }

    public final void showCommentFragment() {
        WebViewFragment fragment = WebViewFragment.newInstance(url, title);
        t_2 fg = getSupportFragmentManager().b();
        fg.a(R.id.contentView, fragment);
        fg.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        a_2 actionBar = c();
        if (actionBar != null) {
            actionBar.i();
        }
        // With a "param" bundle, type and url come from it and title keeps its default. Without
        // one, the injector fills the fields from the intent extras.
        Bundle bundle = getIntent().getBundleExtra("param");
        if (bundle != null) {
            type = bundle.getInt("type");
            url = bundle.getString("url");
        } else {
            f.a.a.a.e.a_2.c().a(this);
        }
        // type defaults to 0, so a bundle without "type" opens the video fragment.
        if (type == 0) {
            showVideoFragment();
        } else if (type == 1) {
            showCommentFragment();
        } else if (type == 2) {
            showDetailFragment();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so the injection reads the new intent's extras. This path always
        // shows the comment page, whatever the type.
        setIntent(intent);
        f.a.a.a.e.a_2.c().a(this);
        showCommentFragment();
    }
}
