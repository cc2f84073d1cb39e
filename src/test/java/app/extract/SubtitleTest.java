/*
 * Drives the subtitle-extraction screen under Robolectric against the stub server inherited from
 * AppTest. start signs in a fixed phone, sets that user's super-membership end time and launches
 * the screen from the intent the tools tab starts, keeping the lifecycle controller. The helpers
 * then act as a user would: they type a link and tap extract, or copy a clip into the cache folder
 * and hand its Uri back as the picker's result. The Downloads provider lets a documents-style Uri
 * resolve to one of those cache files, so the screen's Uri handling runs as it would for the
 * downloads app. Tests cover the link path, a granted upload, refused files, non-members and
 * leaving while a request is still running.
 */
package app.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsazo.coverdesign.R;
import com.torsazo.dubbsynthesis.activity.DubActivity;
import com.torsazo.subTitle.SubtitleActivity;
import com.torsazo.vipshop.activity.VipActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.tools.ToolsTest;
import stubserver.StubServer;
import stubserver.UserApi;
import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SubtitleTest extends AppTest {
    /**
     * The link the stub server resolves to the sunrise clip; the info dialog then shows the name
     * 海边看日出 and a duration of 1秒.
     */
    private static final String LINK = "https://v.example.com/s/Sunrise01/";
    /**
     * The text extraction must return: 11 + 10 + 13 = 34 characters without punctuation and three
     * sentence ends (。, 。, ！), matching the header 共3句，34字 asserted in the first test.
     */
    private static final String TEXT = "今天带大家去海边看日出。清晨五点出发，风有点凉。太阳升起的那一刻，一切都值得！";

    /** A signed-in user, a super member or not, opens 文案提取 from the tools tab. */
    private ActivityController<SubtitleActivity> start(boolean superVip) throws Exception {
        // The same phone is used by every test here, so the stub server's user record can be
        // looked up by it right after.
        login("13700000003");
        StubServer.User user = server.usersByPhone.get("13700000003");
        // A super member's end lies one UserApi.DAY ahead of now; 0 leaves no super membership,
        // which later decides the confirm button's label and where it leads.
        user.superVipEnd = superVip ? System.currentTimeMillis() + UserApi.DAY : 0;
        Intent intent = ToolsTest.openTool(R.id.toolSubtitle);
        // setup() runs create, start and resume, and the controller is returned so a test can
        // later pause, stop and destroy this same instance.
        return Robolectric.buildActivity(SubtitleActivity.class, intent).setup();
    }

    /**
     * For tests that never drive the lifecycle themselves.
     */
    private SubtitleActivity open(boolean superVip) throws Exception {
        return start(superVip).get();
    }

    /**
     * Works under any parent, including a dialog's decor view, and fails with a ClassCastException
     * if the id is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View dialog(int viewId) {
        // Waits for a latest dialog that actually holds viewId, so an older dialog still recorded
        // as latest is not taken for the wanted one; the decor view is returned so text() can
        // search the whole window.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Extraction of LINK asked for: the dialog with the video's info and the confirm button. */
    private View infoDialog(SubtitleActivity activity) {
        ((EditText) activity.findViewById(R.id.videoLinkInputEdit)).setText(LINK);
        // With LINK typed in, the click asks for the video's info, and the returned view is the
        // dialog with the confirm button.
        activity.findViewById(R.id.extractBtn).performClick();
        return dialog(R.id.videoInfoConfirm);
    }

    /**
     * Copies the stub server's sunrise clip into the cache folder under the given name, so name
     * and extension can vary while the bytes stay the same. Files.copy without REPLACE_EXISTING
     * throws if that name already exists, so each name is used once per test.
     */
    private File video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File(StubServer.DATA, "tools/sunrise.mp4").toPath(), file.toPath());
        return file;
    }

    /**
     * Uri.fromFile gives a file: Uri for the cache copy.
     */
    private void pick(SubtitleActivity activity, File file) {
        pick(activity, Uri.fromFile(file));
    }

    private void pick(SubtitleActivity activity, Uri uri) {
        // Takes the intent the screen started for a result, checks it is a GET_CONTENT request for
        // any video type and answers it with RESULT_OK and the Uri, as the system picker would; if
        // nothing was started this throws on the null.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The downloads' documents: each id names a file of the cache folder. */
    public static class Downloads extends ContentProvider {
        /**
         * The authority of the system's downloads documents, so the screen sees Uris built on it
         * as coming from downloads.
         */
        static final String AUTHORITY = "com.android.providers.downloads.documents";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The document id is split at ':' and its second part names the cache file, so
            // msf:日出.mp4 resolves to 日出.mp4; ids must contain ':'.
            File file = new File(getContext().getCacheDir(), DocumentsContract.getDocumentId(uri).split(":")[1]);
            // The cursor has only the columns the caller asked for; RowBuilder.add by column name
            // drops values for columns not in the projection, so the name, path and size are
            // offered whatever is requested.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add(MediaStore.Video.Media.DISPLAY_NAME, file.getName())
                    .add(MediaStore.Video.Media.DATA, file.getPath()).add(MediaStore.Video.Media.SIZE, file.length());
            return cursor;
        }

        /**
         * Only query answers with data; creation reports success and the other operations return
         * null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aSuperMemberGetsTheTextOfALinkThenCopiesItAndTakesItToDubbing() throws Exception {
        // The link sits on the clipboard before the screen opens; after 100 ms of main-looper time
        // the link box must hold it.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", LINK));
        SubtitleActivity activity = open(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LINK, ((EditText) activity.findViewById(R.id.videoLinkInputEdit)).getText().toString());

        activity.findViewById(R.id.extractBtn).performClick();
        // The dialog is awaited by its confirm button; its duration reads 1秒 for the sunrise clip.
        View info = dialog(R.id.videoInfoConfirm);
        assertEquals("名称：海边看日出", text(info, R.id.videoName));
        assertEquals("时长：1秒", text(info, R.id.videoDuration));
        // A super member's confirm button reads 文案提取; othersAreLedToTheMembershipPage checks the
        // other label.
        assertEquals("文案提取", text(info, R.id.videoInfoConfirm));
        info.findViewById(R.id.videoInfoConfirm).performClick();
        // The result view exists only once the extraction's answer has been shown.
        await(() -> activity.findViewById(R.id.extractContent) != null);
        View result = activity.getWindow().getDecorView();
        assertEquals("海边看日出", text(result, R.id.extractTextTitle));
        assertEquals("共3句，34字", text(result, R.id.extractDes));
        assertEquals(TEXT, text(result, R.id.extractContent));

        // Another clip is set first, so the assertion proves the copy button replaced it with the
        // extracted text.
        clipboard.setPrimaryClip(ClipData.newPlainText("other", "other"));
        result.findViewById(R.id.copyContentBtn).performClick();
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Dubbing gets the text in the extra "content" and CLEAR_TOP, so an existing dubbing
        // screen is reused.
        result.findViewById(R.id.dubBtn).performClick();
        Intent dub = ToolsTest.startedActivity();
        assertEquals(DubActivity.class.getName(), dub.getComponent().getClassName());
        assertEquals(TEXT, dub.getStringExtra("content"));
        assertTrue((dub.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aFilePickedAfterTheStorageGrantIsUploadedAndItsTextExtracted() throws Exception {
        SubtitleActivity activity = open(true);
        // uploadFileBtn switches to upload mode; the tap on uploadMp4View is what requests the
        // storage permissions.
        activity.findViewById(R.id.uploadFileBtn).performClick();
        activity.findViewById(R.id.uploadMp4View).performClick();
        // the grant reaches the fragment, which then opens the system's picker
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric does not answer permission requests, so the grant is recorded in the shadow
        // application and the callback is called directly, with one grant result per permission
        // the other tests grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The picked file's name, not the server's video name, is shown and later becomes the
        // result title.
        pick(activity, video("日出.mp4"));
        assertEquals("视频名称：日出.mp4", text(activity.getWindow().getDecorView(), R.id.videoNameTxt));

        activity.findViewById(R.id.extractBtn).performClick();
        dialog(R.id.videoInfoConfirm).findViewById(R.id.videoInfoConfirm).performClick();
        await(() -> activity.findViewById(R.id.extractContent) != null);
        View result = activity.getWindow().getDecorView();
        // For an uploaded file the title is the file name, while the text is the same as for the
        // link.
        assertEquals("日出.mp4", text(result, R.id.extractTextTitle));
        assertEquals(TEXT, text(result, R.id.extractContent));
    }

    @Test
    public void aVideoFromTheDownloadsIsTaken() throws Exception {
        // Granted before opening, so the tap on uploadMp4View goes on to the picker with no
        // permission step to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider is registered under the downloads authority and given a ProviderInfo with a
        // PROVIDER_INTERFACE intent filter, which DocumentsContract uses to decide that Uris on
        // that authority are document Uris.
        Robolectric.setupContentProvider(Downloads.class, Downloads.AUTHORITY);
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = RuntimeEnvironment.getApplication().getPackageName();
        provider.name = Downloads.class.getName();
        provider.authority = Downloads.AUTHORITY;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addOrUpdateProvider(provider);
        packages.addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        SubtitleActivity activity = open(true);
        activity.findViewById(R.id.uploadFileBtn).performClick();
        activity.findViewById(R.id.uploadMp4View).performClick();
        // The cache file must exist before the screen queries the provider, which reads its name,
        // path and length.
        video("日出.mp4");
        // The id msf:日出.mp4 resolves in Downloads.query to the cache file just copied.
        pick(activity, DocumentsContract.buildDocumentUri(Downloads.AUTHORITY, "msf:日出.mp4"));
        assertEquals("视频名称：日出.mp4", text(activity.getWindow().getDecorView(), R.id.videoNameTxt));
    }

    @Test
    public void overlongAndNonMp4FilesAreRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubtitleActivity activity = open(true);
        activity.findViewById(R.id.uploadFileBtn).performClick();
        File overlong = video("long.mp4");
        // 1201000 ms is 20 minutes 1 second; the screen refuses this with 视频太长 when extract is
        // tapped.
        ShadowMediaMetadataRetriever.addMetadata(overlong.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1201000");
        activity.findViewById(R.id.uploadMp4View).performClick();
        pick(activity, overlong);
        activity.findViewById(R.id.extractBtn).performClick();
        assertEquals("视频太长", text(dialog(R.id.dialogTitle), R.id.dialogTitle));

        activity.findViewById(R.id.uploadReselectBtn).performClick();
        // Same bytes as the accepted clip but a .mov name, so the refusal with 格式不支持 comes from
        // the name alone.
        pick(activity, video("clip.mov"));
        activity.findViewById(R.id.extractBtn).performClick();
        assertEquals("格式不支持", text(dialog(R.id.dialogTitle), R.id.dialogTitle));
        // Neither refused file reached the server: no logged line mentions uploadFile.
        assertFalse(server.log.stream().anyMatch(line -> line.contains("uploadFile")));
    }

    @Test
    public void othersAreLedToTheMembershipPage() throws Exception {
        // open(false) gives a user without super membership.
        View info = infoDialog(open(false));
        assertEquals("开通会员", text(info, R.id.videoInfoConfirm));
        // The tip and the 开通会员 label replace the extraction offer.
        assertEquals(View.VISIBLE, info.findViewById(R.id.vipChargeTip).getVisibility());

        info.findViewById(R.id.videoInfoConfirm).performClick();
        Intent vip = ToolsTest.startedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue((vip.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // No transformVideoToAudio call is logged, so for a non-member the confirm only opens the
        // membership page.
        assertFalse(server.log.stream().anyMatch(line -> line.contains("transformVideoToAudio")));
    }

    @Test
    public void leavingWhileExtractingAsksFirst() throws Exception {
        // The controller is kept so the page can be destroyed while its request is still pending.
        ActivityController<SubtitleActivity> controller = start(true);
        SubtitleActivity activity = controller.get();
        // the main looper is not run after the confirm, so the extraction is still going on
        infoDialog(activity).findViewById(R.id.videoInfoConfirm).performClick();
        // Back during extraction asks first with 正在提取文案; cancel leaves the page open and not
        // finishing.
        activity.findViewById(R.id.navBackBtn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("正在提取文案", text(ask.getWindow().getDecorView(), R.id.dialogTitle));
        ask.findViewById(R.id.cancelBtn).performClick();
        assertFalse(activity.isFinishing());

        // A second back, answered with exit, finishes the page.
        activity.findViewById(R.id.navBackBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
        assertTrue(activity.isFinishing());
        // the answer comes to a page that is gone
        controller.pause().stop().destroy();
        // The pending answer then arrives after destroy and must not crash.
        awaitWithoutCrash();
    }

    @Test
    public void leavingBeforeTheLinkIsCheckedShowsNothing() throws Exception {
        ActivityController<SubtitleActivity> controller = start(true);
        ((EditText) controller.get().findViewById(R.id.videoLinkInputEdit)).setText(LINK);
        // The page is destroyed right after asking for the link's check, before the answer comes.
        controller.get().findViewById(R.id.extractBtn).performClick();
        controller.pause().stop().destroy();
        awaitWithoutCrash();
        // The late answer must show nothing, not even a toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
