/*
 * Shows content chosen by an int type: readParams fills type, url and title, then showTypeFragment
 * puts the matching fragment into contentView. Parameters come from a "param" bundle extra or,
 * when there is none, from ARouter injection. onCreate shows a fragment only on a fresh start.
 * onNewIntent rereads the parameters and swaps the fragment.
 */
package com.torsazo.videomodule;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.webview.PictureFragment;
import app.webview.VideoPlayFragment;
import app.webview.WebViewFragment;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/widget/PlayActivity")
public class PlayActivity extends AppCompatActivity {
    /**
     * The fields are public so the generated injector can assign them directly.
     */
    @Keep
    public String title;
    @Keep
    public String url;
    @Keep
    public int type;

    public final void showVideoFragment() {
        VideoPlayFragment fragment = VideoPlayFragment.newInstance(url, title);
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        fg.replace(R.id.contentView, fragment);
        fg.commit();
    }

    public final void showDetailFragment() {
        PictureFragment fragment = PictureFragment.newInstance(url, title);
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        fg.replace(R.id.contentView, fragment);
        fg.commit();
    }

    public final void showCommentFragment() {
        WebViewFragment fragment = WebViewFragment.newInstance(url, title);
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        fg.replace(R.id.contentView, fragment);
        fg.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        readParams();
        // A recreated activity keeps the fragment that the fragment manager restored.
        if (savedInstanceState == null) {
            showTypeFragment();
        }
    }

    /**
     * Type 0 shows VideoPlayFragment, 1 shows WebViewFragment and 2 shows PictureFragment. Any
     * other value leaves contentView unchanged.
     */
    public final void showTypeFragment() {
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
        // setIntent comes first so the injection reads the new intent's extras; the fragment of
        // the new type replaces the one shown.
        setIntent(intent);
        readParams();
        showTypeFragment();
    }

    public final void readParams() {
        // With a "param" bundle only type and url are read, and title keeps its previous value. A
        // missing "type" key gives 0, which selects the video fragment.
        Bundle bundle = getIntent().getBundleExtra("param");
        if (bundle != null) {
            type = bundle.getInt("type");
            url = bundle.getString("url");
        } else {
            // Without the bundle, ARouter injection reads title, url and type from the intent's
            // own extras.
            ARouter.getInstance().inject(this);
        }
    }
}
