/*
 * Tests the audio export page that the editor's download button opens, against the stub server.
 * composeAndDownload makes an ordinary member, composes a text, captures the intent for the export
 * page and grants storage permissions. export builds that page and waits until it is ready. The
 * first test covers the WAV gate for ordinary members, the MP3 link copied to the clipboard, the
 * video saved as an MP4, the preview hand-off and the WAV link once the user is a super member.
 * The second test removes the article's audio and expects an HTTP 404 error after three video
 * requests.
 */
package com.torsazo.dubbsynthesis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.dubbsynthesis.R;
import com.torsazo.videomodule.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.ArticleApi;

@RunWith(RobolectricTestRunner.class)
public class AudioDownloadActivityTest extends DubTest {

    /** Composes a text in the editor and opens the export page from its download button. */
    private Intent composeAndDownload() {
        // false gives a membership whose export page keeps WAV disabled; the later
        // buyMembership(true) enables it.
        buyMembership(false);
        DubActivity editor = open(null);
        compose(editor, "你好世界");
        editor.binding.downloadBtn.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(AudioDownloadActivity.class.getName(), intent.getComponent().getClassName());
        // The permissions are granted before export builds the page, so the page's storage and
        // network checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        return intent;
    }

    private AudioDownloadActivity export(Intent intent) {
        AudioDownloadActivity activity = Robolectric.buildActivity(AudioDownloadActivity.class, intent).setup().get();
        // The MP3 button only gets its listener once the page has loaded, so clicks made before
        // that would do nothing.
        await(() -> activity.binding.mp3DownloadBtn.hasOnClickListeners());
        return activity;
    }

    @Test
    public void theExportPageCopiesLinksSavesTheVideoAndPreviewsIt() throws IOException {
        Intent intent = composeAndDownload();
        // Composing created one article on the server, and its first audio's ossFile is the WAV
        // URL the links derive from.
        ArticleApi.Article article = server.articles.values().iterator().next();
        String audio = (String) article.audios.get(0).get("ossFile");
        AudioDownloadActivity activity = export(intent);
        assertFalse("WAV only for super members", activity.binding.wavDownloadBtn.isEnabled());
        assertFalse(activity.binding.videoDownloadSrtBtn.isEnabled());

        activity.binding.mp3DownloadBtn.performClick();
        String mp3 = audio.replace(".wav", ".mp3");
        await(() -> ClipBoardUtil.getCopyContent(activity).startsWith(mp3));
        // The copied link is the URL plus ufileattname set to the file's own name, e.g.
        // ".../x.mp3?ufileattname=x.mp3".
        assertEquals(mp3 + "?ufileattname=" + mp3.substring(mp3.lastIndexOf('/') + 1), ClipBoardUtil.getCopyContent(activity));

        CameraDir.make();
        activity.binding.videoDownloadBtn.performClick();
        // (FileUtils' MediaStore row with a file path is refused at targetSdk 34; its error toast follows)
        await(() -> ShadowToast.showedToast(activity.getString(R.string.copy_albulm)));
        File video = activity.viewModel.getOutputFile();
        assertTrue(video.getName().startsWith("mmexport"));
        // Bytes 4 to 7 of an MP4 file hold the "ftyp" box type, so reading them shows a real video
        // was written.
        assertEquals("ftyp", new String(Files.readAllBytes(video.toPath()), 4, 4, "ISO-8859-1"));

        activity.binding.reviewBtn.performClick();
        // The preview URL is the server's files/video/<article id>-srt.mp4.
        await(() -> activity.viewModel.getVideoUrl().equals(server.url() + "files/video/" + article.id + "-srt.mp4"));
        // The player is started through the application context, so the intent is read from the
        // application's shadow and not from the activity's.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(activity.viewModel.getVideoUrl(), preview.getStringExtra("url"));

        buyMembership(true);
        // The same intent opens a new page after the upgrade, so the membership is read again.
        AudioDownloadActivity svip = export(intent);
        assertTrue(svip.binding.wavDownloadBtn.isEnabled());
        svip.binding.wavDownloadBtn.performClick();
        // The WAV link keeps the original file name.
        String wavName = audio.substring(audio.lastIndexOf('/') + 1);
        assertEquals(audio + "?ufileattname=" + wavName, ClipBoardUtil.getCopyContent(svip));
    }

    @Test
    public void aFailedVideoDownloadReportsItsError() {
        Intent intent = composeAndDownload();
        // With the article's audio list emptied, the server answers the video request with 404.
        server.articles.values().iterator().next().audios.clear();
        AudioDownloadActivity activity = export(intent);
        CameraDir.make();
        activity.binding.videoDownloadBtn.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("HTTP 404"));
        // Three GET requests for the video reach the server before the error shows.
        assertEquals(3, server.log.stream().filter(line -> line.startsWith("GET /files/video/")).count());
    }

    /** The phone's camera folder. */
    static class CameraDir {
        /**
         * Creates DCIM/Camera on the emulated external storage; mkdirs is harmless if the folder
         * already exists.
         */
        static void make() {
            new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        }
    }
}
