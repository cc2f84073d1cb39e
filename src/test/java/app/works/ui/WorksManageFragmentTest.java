/*
 * Checks the works list. Before each test it seeds twelve articles for the signed-in user, every
 * second one with an audio, opens WorksActivity and waits for a first page of ten. Tests read rows
 * after a forced measure and layout, pull up for the last two, and tap the dub, download, copy,
 * delete and play buttons. Intents, the clipboard, server state and the shared player are then
 * checked.
 */
package app.works.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.Util.MoqiAppPlayer;
import com.torsazo.dubbsynthesis.activity.AudioDownloadActivity;
import com.torsazo.dubbsynthesis.activity.DubActivity;
import com.torsazo.minemodule.R;
import com.torsazo.minemodule.WorksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.ArticleApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorksManageFragmentTest extends MineTabTest {
    /**
     * Fixed update time given to every article, so the expected date line can be formatted from
     * it.
     */
    private static final long UPDATED = 1765500000000L;
    private WorksManageFragment fragment;
    private RecyclerView list;

    @Before
    public void twelveWorks() {
        // Cleared so each test gets a new player rather than one left from an earlier test.
        MoqiAppPlayer.mediaPlayer = null;
        // Every source reports a 1000 ms duration and no preparation delay, so playback can start
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        StubServer.User user = signUp();
        for (int i = 1; i <= 12; i++) {
            ArticleApi.Article article = new ArticleApi.Article();
            article.id = 20000 + i;
            article.owner = user;
            article.fields.put("title", "作品" + i);
            article.fields.put("originContent", "第" + i + "篇的正文");
            article.fields.put("contentLength", 6);
            article.fields.put("speakerName", "晓雨");
            article.fields.put("updatedAt", String.valueOf(UPDATED));
            // Even ids get an audio; with newest first, row 0 (作品12) has one and row 1 (作品11) has
            // none.
            if (i % 2 == 0) {
                article.audios.add(StubServer.map("ossFile", server.url() + "files/demo/55.wav",
                        "headImage", server.url() + "files/avatar.png"));
            }
            server.articles.put(article.id, article);
        }
        WorksActivity activity = Robolectric.buildActivity(WorksActivity.class).setup().get();
        fragment = (WorksManageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        list = fragment.recyclerView;
        // the page loads twice (after the speakers, and on resume); both answers are let in
        await(() -> rxPending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        // The first page holds ten of the twelve works.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    private View row(int position) {
        // A 20000 px exact height lays out every row, so findViewHolderForAdapterPosition finds a
        // holder for any position, not just those that fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's pull up at the end of the list. */
    public static void pullUp(View layout) {
        long now = SystemClock.uptimeMillis();
        // A down at y=300, ten moves up by 20 px stamped 20 to 200 ms after it, then an up at 250
        // ms: a 200 px upward drag that the refresh layout takes as a load-more pull.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 280; y >= 100; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void theListPagesAndEachRowActs() {
        View newest = row(0);
        assertEquals("作品12", text(newest, R.id.speakerDes));
        assertEquals("已生成音频", text(newest, R.id.worksItemTitle));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(UPDATED)) + " 更新 · 6字",
                text(newest, R.id.worksUpdateDes));
        assertEquals("未生成音频", text(row(1), R.id.worksItemTitle));
        assertFalse(row(1).findViewById(R.id.downloadBtn).isEnabled());

        pullUp(fragment.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 12);

        row(0).findViewById(R.id.dubBtn).performClick();
        Intent edit = nextStarted();
        assertStarted(DubActivity.class, edit);
        // Row 0 is article 20012, the newest.
        assertEquals(20012L, edit.getLongExtra("articleId", -1));

        row(0).findViewById(R.id.downloadBtn).performClick();
        Intent download = nextStarted();
        assertStarted(AudioDownloadActivity.class, download);
        assertEquals(20012L, download.getLongExtra("articleId", -1));
        // The download intent carries the audio's file URL and the work title as the file name.
        assertEquals(server.url() + "files/demo/55.wav", download.getStringExtra("downloadUrl"));
        assertEquals("作品12", download.getStringExtra("fileName"));

        row(1).findViewById(R.id.copyBtn).performClick();
        await(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第11篇的正文", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(1).findViewById(R.id.worksDeleteBtn).performClick();
        // Delete asks for confirmation first; the confirm button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.articles.get(20011L));
        assertEquals(11, list.getAdapter().getItemCount());
        // The row goes from the list as well: the count drops to 11 and 作品10 moves up to row 1.
        assertEquals("作品10", text(row(1), R.id.speakerDes));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() {
        // Called only for its measure and layout before the pulls.
        row(0);
        failOnce(() -> pullUp(fragment.refreshLayout));
        pullUp(fragment.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anAudioPlaysAndPauses() {
        View row = row(0);
        row.findViewById(R.id.playBtn).performClick();
        // 100 ms of main-looper time lets the zero-delay prepare and the start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(MoqiAppPlayer.isPlayerPlaying());
        assertEquals(0, fragment.adapter.getPlayingPosition());
        assertEquals(DataSource.toDataSource(server.url() + "files/demo/55.wav"), shadowOf(MoqiAppPlayer.mediaPlayer).getDataSource());

        // A second tap on the same row pauses and resets the playing position to -1.
        row.findViewById(R.id.playBtn).performClick();
        assertFalse(MoqiAppPlayer.isPlayerPlaying());
        assertEquals(-1, fragment.adapter.getPlayingPosition());
    }
}
