package com.torsazo.dubbsynthesis.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torsazo.baselib.network.RetrofitHelper;
import com.torsazo.dubbsynthesis.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import stubserver.StubServer;
import testing.AppTest;

/** Base of the dub editor's tests: a signed-in user and the editor opened by its route's intent. */
public abstract class DubTest extends AppTest {
    public static final String PHONE = "13800000055";

    @Before
    public void signIn() {
        // the device's decoder: every audio the app plays lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        login(PHONE);
    }

    public DubActivity open(Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), DubActivity.class);
        }
        DubActivity activity = Robolectric.buildActivity(DubActivity.class, intent).setup().get();
        await(() -> activity.viewModel.isDubDataInit() && activity.binding.speakerName.length() > 0);
        return activity;
    }

    /** Types the text one key at a time at the cursor. */
    public static void type(DubActivity activity, String text) {
        for (char c : text.toCharArray()) {
            activity.binding.contentEditView.getText().insert(activity.binding.contentEditView.getSelectionEnd(), String.valueOf(c));
        }
    }

    /** The signed-in user on the server. */
    public StubServer.User user() {
        return server.usersByPhone.get(PHONE);
    }

    /** Makes the user a member for 30 days (a super member when svip) as the app does: an order, paid. */
    public void buyMembership(boolean svip) {
        server.markPaid(Long.parseLong(RetrofitHelper.getVipApi().getChargeInfo(svip ? 4 : 1, "official")
                .toBlocking().first().getData().getOrderId()));
    }

    /** Types the text, composes it through the compose dialog and waits for the result. */
    public void compose(DubActivity activity, String text) {
        type(activity, text);
        activity.binding.composeBtn.performClick();
        await(() -> activity.composeDialog != null && activity.composeDialog.isShowing());
        activity.composeDialog.findViewById(R.id.composeButton).performClick();
        await(() -> activity.binding.composeBtn.getText().toString().equals("播放"));
    }

    public static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    /** Lets the main looper's clock run (players and timers). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
