/*
 * Robolectric tests for the player page, each reached through the ARouter route that other screens
 * use. route turns a type, URL and title into the intent ARouter would start, and shown checks
 * that exactly one fragment is attached and returns the one in the content frame. Type 0 must show
 * the video fragment, type 1 the web fragment and type 2 the picture fragment. A new intent on a
 * live activity switches the page to the new type's fragment.
 */
package com.torsazo.videomodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsazo.videomodule.widget.JzvdStdShowTitleAfterFullscreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.webview.PictureFragment;
import app.webview.VideoPlayFragment;
import app.webview.WebViewFragment;
import cn.jzvd.Jzvd;
import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest extends AppTest {

    @Before
    public void noPlayerOfAnEarlierTest() {
        // CURRENT_JZVD is static and outlives a single test, so it is cleared before each one.
        Jzvd.CURRENT_JZVD = null;
    }

    /** The player page's intent as the other screens route to it. */
    private static Intent route(int type, String url, String title) {
        // navigation starts the activity through the application, and the shadow records that
        // intent instead of launching it, so each test builds the activity from the exact extras
        // the route wrote.
        ARouter.getInstance().build("/widget/PlayActivity").withInt("type", type).withString("url", url)
                .withString("title", title).navigation(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment shown(PlayActivity activity) {
        // Exactly one fragment must be attached, because a fragment left from an earlier type
        // would raise the count.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentView);
    }

    @Test
    public void typeZeroPlaysTheVideo() {
        String url = server.fileUrl("home/demo.mp4");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, route(0, url, "萌宠日常")).setup().get();
        assertTrue(shown(activity) instanceof VideoPlayFragment);
        JzvdStdShowTitleAfterFullscreen player = activity.findViewById(R.id.videoPlayer);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        assertEquals("萌宠日常", player.titleTextView.getText().toString());
        // The title is hidden in the normal player and shown only in fullscreen, as the next lines
        // check in both directions.
        assertEquals(View.INVISIBLE, player.titleTextView.getVisibility());
        // Setting up the page makes this player the static current one.
        assertEquals(player, Jzvd.CURRENT_JZVD);
        player.gotoFullscreen();
        assertEquals(View.VISIBLE, player.titleTextView.getVisibility());
        player.gotoNormalScreen();
        assertEquals(View.INVISIBLE, player.titleTextView.getVisibility());

        // The back button finishes the page.
        activity.findViewById(R.id.backpressBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeOneShowsTheWebPageAndHandsWeixinLinksToTheSystem() {
        String url = server.fileUrl("home/tutorial.html");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, route(1, url, "三分钟学会配音")).setup().get();
        assertTrue(shown(activity) instanceof WebViewFragment);
        assertEquals("三分钟学会配音", ((TextView) activity.findViewById(R.id.webTitle)).getText().toString());
        WebView page = activity.findViewById(R.id.webPage);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The page is loaded with JavaScript enabled.
        assertTrue(page.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // For the weixin scheme the client returns true and hands the link to the system as an
        // ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://dl/chat"));
        Intent weixin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals("weixin://dl/chat", weixin.getDataString());
        // An ordinary URL is also taken over, but it is loaded into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(page, server.fileUrl("home/other.html")));
        assertEquals(server.fileUrl("home/other.html"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void typeTwoShowsThePictureAndANewIntentShowsItsOwnType() {
        String url = server.fileUrl("home/poster.png");
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, route(2, url, "魔友活动")).setup();
        PlayActivity activity = controller.get();
        assertTrue(shown(activity) instanceof PictureFragment);
        assertEquals("魔友活动", ((TextView) activity.findViewById(R.id.picTitle)).getText().toString());
        ImageView picture = activity.findViewById(R.id.imageContent);
        // The picture is set asynchronously, so the test waits for a drawable.
        await(() -> picture.getDrawable() != null);

        // newIntent reuses the activity. Idling the main looper runs the fragment transaction
        // before the check, and shown's count of one proves that the picture fragment was
        // replaced.
        controller.newIntent(route(0, server.fileUrl("home/demo.mp4"), "萌宠日常"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof VideoPlayFragment);
    }
}
