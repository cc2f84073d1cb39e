/*
 * Tests the watermark-removal screen against the stub server. open starts it through
 * ToolsTest.openTool, types a link, taps remove and waits until either the result tabs appear or a
 * toast is shown, so failing links end the wait too. The result screen's save button acts on the
 * selected tab: tab 0 saves the video, tab 1 the chosen cover, tab 2 copies the title. album is
 * the folder saved files must land in, and awaitToast waits for one toast text. Tests cover
 * saving, copying, playing, an unknown link and a download that keeps failing.
 */
package app.watermark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.coverdesign.R;
import com.torsazo.subTitle.SubtitleActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import app.tools.ToolsTest;
import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class WatermarkTest extends AppTest {
    /**
     * The link sits among other words, so the screen must find it inside shared text.
     */
    private static final String SHARE_TEXT = "看看这个视频 https://v.example.com/s/Sunrise01/ 复制打开";

    private WatermarkActivity open(String link) throws Exception {
        Intent intent = ToolsTest.openTool(R.id.toolWatermark);
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.videoLinkInputEdit)).setText(link);
        activity.findViewById(R.id.removeWatermarkBtn).performClick();
        // Either outcome ends the wait, so a refused link does not block the test.
        await(() -> activity.findViewById(R.id.tabLayout) != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    private File album() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VoiceMakerUtil");
    }

    private void awaitToast(String text) {
        // The null check comes first, since getTextOfLatestToast has no toast to read before one
        // is shown.
        await(() -> ShadowToast.getLatestToast() != null && text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aKnownLinkShowsTheResultWhoseVideoAndCoverAreSaved() throws Exception {
        WatermarkActivity activity = open(SHARE_TEXT);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Three result tabs: the video, the cover and the title.
        assertEquals(3, tabs.getTabCount());
        assertEquals("海边看日出", ((TextView) activity.findViewById(R.id.titleLayer)).getText().toString());

        activity.findViewById(R.id.saveResultBtn).performClick();
        awaitToast("已保存到相册");
        File[] saved = album().listFiles((dir, name) -> name.endsWith(".mp4"));
        // Exactly one .mp4 is saved, its bytes equal the stub clip and its path was passed to the
        // media scanner.
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/tools/sunrise.mp4").toPath()),
                Files.readAllBytes(saved[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        // Reset, so the next awaitToast is not met by the video save's toast.
        ShadowToast.reset();
        tabs.getTabAt(1).select();
        TextView save = activity.findViewById(R.id.saveResultBtn);
        assertEquals("保存封面", save.getText().toString());
        // On the cover tab the save button stays disabled until a cover is chosen by tapping
        // layerContent.
        assertTrue("nothing to save before the cover is chosen", !save.isEnabled());
        activity.findViewById(R.id.layerContent).performClick();
        assertEquals("已选择1张封面", ((TextView) activity.findViewById(R.id.selectCoverTip)).getText().toString());
        save.performClick();
        awaitToast("已保存到相册");
        // The saved cover is a non-empty .png that was also scanned.
        File[] covers = album().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, covers.length);
        assertTrue(covers[0].length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(covers[0].getAbsolutePath()));
    }

    @Test
    public void theResultCopiesTheTitlePlaysTheVideoAndOpensExtraction() throws Exception {
        WatermarkActivity activity = open(SHARE_TEXT);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // On the title tab the same button copies the title instead of saving.
        activity.findViewById(R.id.saveResultBtn).performClick();
        awaitToast("已复制到剪贴板");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("海边看日出", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.videoLayer).performClick();
        Intent play = ToolsTest.startedActivity();
        // Tapping the video starts a player with type 0 and the clip's URL on the stub server.
        assertEquals(0, play.getIntExtra("type", -1));
        assertEquals(server.url() + "files/tools/sunrise.mp4", play.getStringExtra("url"));
        assertEquals("海边看日出", play.getStringExtra("title"));

        // The extract button opens the subtitle tool for this video.
        activity.findViewById(R.id.extractTextBtn).performClick();
        assertEquals(SubtitleActivity.class.getName(), ToolsTest.startedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownOrEmptyLinkShowsTheError() throws Exception {
        for (String link : new String[]{"https://v.example.com/s/Unknown/", ""}) {
            // Reset every round, so the previous link's toast cannot satisfy open's wait.
            ShadowToast.reset();
            WatermarkActivity activity = open(link);
            assertEquals("无法识别该视频链接", ShadowToast.getTextOfLatestToast());
            assertNull(activity.findViewById(R.id.tabLayout));
        }
    }

    @Test
    public void aFailedDownloadEndsInTheErrorAfterTheRetries() throws Exception {
        WatermarkActivity activity = open(SHARE_TEXT);
        // The found video's URL is pointed at a file the server lacks, so the save's download gets
        // 404.
        activity.viewModel.getVideoInfo().url = server.url() + "files/tools/gone.mp4";
        activity.findViewById(R.id.saveResultBtn).performClick();
        awaitToast("HTTP 404 Not Found");
        // Three requests for gone.mp4 are logged before the error toast shows.
        assertEquals(3, server.log.stream().filter(line -> line.endsWith("gone.mp4")).count());
    }
}
