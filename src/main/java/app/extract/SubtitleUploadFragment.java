/*
 * Lets the user choose a pasted video link or a local video file and, after a confirmation dialog
 * that depends on membership state, asks the activity-scoped SubtitleViewModel to extract text,
 * then tells the host SubtitleActivity to show its next fragment. sourceMode, set by the two radio
 * buttons, decides which input is visible, when the extract button is enabled, and which path
 * submitExtract takes. Picking a file runs checkPermissions, then openFilePicker, then
 * onActivityResult, which resolves path, name, size and duration, stores them in the view model
 * and calls showVideoInfo. A file submit checks length and extension, fetches membership state,
 * shows the dialog through UploadCallback and uploads through UploadFinishCallback on confirm. A
 * link submit fetches link info, shows the dialog and then calls extractFromLink; both paths lock
 * the controls with setLoading while the request runs.
 */
package app.extract;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.torsazo.baselib.BaseApplication;
import com.torsazo.baselib.Util.ClipBoardUtil;
import com.torsazo.baselib.Util.CommonListener;
import app.util.DisplayUtils;
import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.baselib.Util.TimeUtil;
import com.torsazo.baselib.entity.tool.VideoInfo;
import com.torsazo.coverdesign.R;
import com.torsazo.subTitle.SubtitleActivity;
import com.tencent.bugly.crashreport.BuglyLog;

import app.reporting.EventReporter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择文件或者填写连接提取文案列表
 */
public class SubtitleUploadFragment extends Fragment {
    private static final String TAG = "SubtitleUploadFragment";
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Taken from the activity's ViewModelProvider, so every fragment that asks the same activity
     * gets this same instance and sees the same video info and results.
     */
    public SubtitleViewModel viewModel;
    /**
     * Read by submitExtract and updateExtractButton; only the radio listeners change it.
     */
    public int sourceMode = 0; // 0:粘贴视频链接, 1:选择本地视频文件

    public TextView extractBtn;
    public EditText linkInput;
    public ShadowLayout uploadPanel;
    public TextView videoNameText;
    public TextView durationText;
    public TextView sizeText;
    public ImageView loadingIcon;
    public Group uploadGroup;
    public Group infoGroup;
    public TextView pasteBtn, clearBtn, clearVideoBtn, extractingTip, reselectBtn;
    /**
     * Holds only the extract dialog so a second one is not stacked; remind dialogs use their own
     * local.
     */
    public Dialog dialog;

    public static SubtitleUploadFragment newInstance() {
        return new SubtitleUploadFragment();
    }

    /**
     * Inflates the layout, wires every control and reports a page view each time the view is
     * created.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.subtitle_upload_fragment, viewGroup, false);
        viewModel = new ViewModelProvider(getActivity()).get(SubtitleViewModel.class);
        extractBtn = view.findViewById(R.id.extractBtn);
        linkInput = view.findViewById(R.id.videoLinkInputEdit);
        uploadPanel = view.findViewById(R.id.uploadMp4View);

        // Tapping the panel checks storage permissions first, and the picker opens only once they
        // are granted.
        uploadPanel.setOnClickListener(v -> checkPermissions());

        videoNameText = uploadPanel.findViewById(R.id.videoNameTxt);
        durationText = uploadPanel.findViewById(R.id.videoDurationTxt);
        sizeText = uploadPanel.findViewById(R.id.videoSizeTxt);

        loadingIcon = view.findViewById(R.id.loadingIcon);
        uploadGroup = view.findViewById(R.id.videoUploadGroup);
        infoGroup = view.findViewById(R.id.videoInfoGroup);
        clearVideoBtn = view.findViewById(R.id.uploadClearBtn);
        reselectBtn = view.findViewById(R.id.uploadReselectBtn);
        RadioButton linkRadio = view.findViewById(R.id.uploadLinkBtn);
        RadioButton fileRadio = view.findViewById(R.id.uploadFileBtn);
        // Each listener also fires for the button being unchecked, and the isChecked test makes
        // only the newly chosen mode act.
        linkRadio.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                sourceMode = 0;
                uploadPanel.setVisibility(View.GONE);
                view.findViewById(R.id.videoLinkInputView).setVisibility(View.VISIBLE);
                // The rule for enabling extraction differs per mode, so it is re-checked on each
                // switch.
                updateExtractButton();
            }
        });
        fileRadio.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                sourceMode = 1;
                uploadPanel.setVisibility(View.VISIBLE);
                view.findViewById(R.id.videoLinkInputView).setVisibility(View.GONE);
                updateExtractButton();
            }
        });
        pasteBtn = view.findViewById(R.id.pastBtn);
        extractingTip = view.findViewById(R.id.extractingTip);
        // An empty clipboard leaves the input untouched; setText fires the text watcher, which
        // re-evaluates the extract button.
        pasteBtn.setOnClickListener((View v) -> {
            String str = ClipBoardUtil.getCopyContent(getContext());
            if (!TextUtils.isEmpty(str)) {
                linkInput.setText(str);
                showToast("“示例应用”读取了你的剪贴板内容");
            }
        });
        clearBtn = view.findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(v -> clearInput());
        linkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including paste and clear, so the button tracks whether
                // the link field is empty.
                updateExtractButton();
            }
        });
        extractBtn.setOnClickListener(v -> {
            submitExtract();
        });

        EventReporter.reportEventWithValue("pageview", "page", "文案提取");
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the read permission in checkPermissions'
        // array; any other request code, an empty result or a denial shows the refusal toast.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        } else {
            showToast(getResources().getString(R.string.permission_refuse));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, after 100 ms, a paste tap is simulated so the clipboard is read into
        // the link field automatically; the Handler posts on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pasteBtn.callOnClick();
            }
        }, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the one openFilePicker passes; a cancelled pick does nothing.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // Empty or zero values mean unknown here and trigger the fallbacks further
                    // down.
                    String path = "";
                    String name = "";
                    long size = 0;
                    int duration = 0;
                    String s = null;
                    VideoInfo videoInfo = new VideoInfo();
                    if (DocumentsContract.isDocumentUri(getActivity(), uri)) { //如果是Document路径下的uri
                        String docid = DocumentsContract.getDocumentId(uri);
                        if (isMediaDocument(uri)) { //如果是媒体文件
                            // A media document id has the form "type:number", so "video:57"
                            // becomes the selection "_id=57" against the external video table.
                            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            s = "_id=" + docid.split(":")[1];
                        } else if (isDownloadsDocument(uri) && TextUtils.isDigitsOnly(docid)) {  //如果是下载文件
                            // A plain numeric download document id is a row id under the public
                            // downloads URI. Other ids ("msf:42", "raw:/path") are queried as is.
                            uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docid));
                        }
                        BuglyLog.i(TAG, "isDocumentUri docId=" + docid + "uri=" + uri);
                    }

                    // With a null selection the URI itself is queried; a null or empty cursor
                    // leaves the defaults in place.
                    Cursor cursor = queryMediaCursor(uri, s);
                    if (cursor != null && cursor.moveToFirst()) {
                        try {
                            // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                            // column; the catch keeps whatever was read before it, and finally
                            // closes the cursor either way.
                            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            BuglyLog.i(TAG, "cursor path=" + path);
                            name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                            BuglyLog.i(TAG, "cursor showName=" + name);
                            size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            BuglyLog.i(TAG, "cursor size=" + size);
                            duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            BuglyLog.i(TAG, "cursor duration=" + duration);
                        } catch (IllegalArgumentException e) {
                            ExceptionUtil.uploadLogToBugly(e);
                        } finally {
                            cursor.close();

                        }
                    }

                    //有些路径为空，则把path设置成uri路径
                    if (TextUtils.isEmpty(path)) {
                        // When the provider gives no file path, the URI's path part is used
                        // instead.
                        path = uri.getPath();
                    }

                    // Duration falls back to the file's metadata; an unreadable path, or null
                    // metadata making parseInt throw NumberFormatException, leaves it at 0.
                    if (duration == 0) {
                        try {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(path);
                            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                            ExceptionUtil.uploadLogToBugly(e);
                        }
                    }
                    //手机视频名字一般是从路径里取到
                    if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(path)) {
                        // Takes the last path segment, e.g. "/DCIM/Camera/a.mp4" gives "a.mp4";
                        // with no slash, lastIndexOf returns -1 and the whole path is used.
                        int start = path.lastIndexOf("/");
                        name = path.substring(start + 1);
                    }

                    if (size == 0) {
                        // File.length returns 0 when the path is not a readable file, so size can
                        // stay 0.
                        size = new File(path).length();
                    }

                    videoInfo.setLength(size);
                    videoInfo.setTitle(name);
                    videoInfo.setDuration(duration);
                    videoInfo.setVideoPath(path);

                    // Stored first because showVideoInfo reads the info back from the view model.
                    viewModel.setVideoInfo(videoInfo);
                    showVideoInfo();
                } else {
                    showToast(getResources().getString(R.string.extract_upload_faile));
                }
            } else {
                showToast(getResources().getString(R.string.extract_upload_faile));
            }
        }
    }

    public boolean isMediaDocument(Uri uri) {
        // Matches the authority of the system media documents provider.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public boolean isDownloadsDocument(Uri uri) {
        // Matches the authority of the system downloads documents provider.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public Cursor queryMediaCursor(Uri contentUri, String s) {
        // These four columns are the only ones onActivityResult reads; the selection carries no
        // arguments.
        String[] proj = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        return getActivity().getContentResolver().query(contentUri, proj, s, null, null);
    }

    public final void submitExtract() {
        Map<String, String> map = new HashMap<>();
        map.put("source", "an");
        // Link mode passes an empty title; the typed link is trimmed before it is sent.
        if (sourceMode == 0) {
            map.put("type2", "链接");
            checkLinkThenExtract("", linkInput.getText().toString().trim());
        } else if (sourceMode == 1) {
            map.put("type1", "视频");
            map.put("type2", "文件");
            VideoInfo videoInfo = viewModel.getVideoInfo();
            // Without picked info nothing is uploaded, yet the start event below is still
            // reported.
            if (videoInfo != null) {
                // Duration is in milliseconds: 1,250,000 ms is 1250 s, above the 1200 s limit, so
                // the remind dialog shows and no event is reported.
                if (!isShortEnough(videoInfo.getDuration() / 1000)) {
                    showRemindDialog(getResources().getString(R.string.video_size_overlong_title), getResources().getString(R.string.video_size_overlong_content));
                    return;
                }
                if (!isMp4(videoInfo.getVideoPath())) {
                    showRemindDialog(getResources().getString(R.string.video_not_mp4), getResources().getString(R.string.video_not_mp4_content));
                    return;
                }
                map.put("title", videoInfo.getTitle());
                File file = new File(videoInfo.getVideoPath());
                startVideoUpload(videoInfo, file);
            }
        }
        // Reached in link mode and after a file upload starts; the early returns above skip it.
        EventReporter.reportEventWithMap("words_start", map);
    }

    public final void startVideoUpload(final VideoInfo videoInfo, final File file) {
        // Membership state is fetched first, and UploadCallback shows the dialog once it has
        // loaded.
        viewModel.fetchVipState(new UploadCallback(this, videoInfo, file));
    }

    /**
     * isConvert picks the info fetched for a link instead of the locally picked file. Only one
     * extract dialog is shown at a time, and a second call while it is open does nothing. Nothing
     * is shown once the user has left the page.
     */
    public final void showExtractDialog(final boolean isConvert, final CommonListener.OnFinishCallback onFinishCallback) {
        if (getContext() == null) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.extract_video_info_list, null);
        int width = DisplayUtils.dpToPx(getContext(), 308);
        int height = DisplayUtils.dpToPx(getContext(), 310);
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = createDialog(view, width, height);
        dialog.show();
        VideoInfo videoInfo;
        if (isConvert) {
            videoInfo = viewModel.getConvertedVideoInfo();
        } else {
            videoInfo = viewModel.getVideoInfo();
        }

        // Type 1 counts as member; any other value turns confirm into a shortcut to the membership
        // page.
        final boolean responseVip = viewModel.getVipState().getType() == 1;
        String nameStr = String.format(getString(R.string.extract_list_name), videoInfo.getTitle());
        // Both sizes go through the same unit conversions as the info panel: milliseconds to
        // seconds, bytes through formatSize.
        String durationStr = String.format(getString(R.string.extract_list_duration), TimeUtil.secondToTime(videoInfo.getDuration() / 1000));
        String sizeStr = String.format(getString(R.string.extract_list_size), formatSize(videoInfo.getLength()));
        ((TextView) view.findViewById(R.id.videoName)).setText(nameStr);
        ((TextView) view.findViewById(R.id.videoDuration)).setText(durationStr);
        ((TextView) view.findViewById(R.id.videoSize)).setText(sizeStr);

        TextView confirmText = view.findViewById(R.id.videoInfoConfirm);
        confirmText.setText(responseVip ? "文案提取" : "开通会员");
        view.findViewById(R.id.vipChargeTip).setVisibility(responseVip ? View.GONE : View.VISIBLE);
        // A member's confirm runs the callback and closes the dialog; a non-member's confirm opens
        // the membership page and leaves the dialog open.
        confirmText.setOnClickListener(v -> {
            if (responseVip) {
                onFinishCallback.onFinish();
                dialog.dismiss();
            } else {
                openVipPage();
            }
        });
        view.findViewById(R.id.videoInfoCancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The limit is inclusive in seconds, so exactly 1200 s (20:00) passes and 1201 s does not.
     */
    public boolean isShortEnough(long duration) { //判断时长是否为20分钟内
        return duration <= 20 * 60;
    }

    public final boolean isMp4(String str) {
        // Case-insensitive suffix test with no dot needed, so "Clip.MP4" passes.
        String lowerStr = str.toLowerCase();
        return lowerStr.endsWith("mp4");
    }

    /**
     * Uses a local dialog, so it neither blocks nor replaces the extract dialog held in the field.
     */
    public void showRemindDialog(String title, String content) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.subtitle_remind_dialog, null);
        int width = DisplayUtils.dpToPx(getContext(), 308);
        int height = DisplayUtils.dpToPx(getContext(), 179);
        Dialog dialog = createDialog(view, width, height);
        dialog.show();
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) view.findViewById(R.id.dialogContent)).setText(content);
        view.findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public final void checkLinkThenExtract(final String title, final String link) {
        // The link is first resolved to video info, the confirmation dialog shows it, and
        // extraction starts only on confirm.
        viewModel.fetchVideoInfoByUrl(link, new CommonListener.LoadDataCallback3() {
            @Override
            public void onLoadFinish() {
                Runnable confirmCallback = () -> {
                    extractFromLink(title, link);
                };
                // The method reference adapts the Runnable to OnFinishCallback.
                showExtractDialog(true, confirmCallback::run);
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    public final void extractFromLink(String title, String link) {
        // Controls stay locked until one of the two callbacks unlocks them.
        setLoading(true);
        viewModel.requestSubtitleFromUrl(title, link, new CommonListener.LoadDataCallback3() {
            @Override
            public void onLoadFinish() {
                setLoading(false);
                // A finished request with no stored result is still reported to the user as a
                // failure.
                if (viewModel.getSubtitleResult() == null) {
                    showToast("未获取到提取结果");
                    return;
                }

                // The host must be a SubtitleActivity; the null check skips navigation once the
                // fragment is detached.
                if (getActivity() != null) {
                    ((SubtitleActivity) getActivity()).showFragmentWithBackStack();
                }
            }

            @Override
            public void onError(final String message) {
                setLoading(false);
                showToast(message);
            }
        });
    }

    public final void uploadVideo(VideoInfo videoInfo, File file) {
        setLoading(true);
        // Same flow as extractFromLink but for the local file, without the empty-result check.
        viewModel.requestSubtitleFromVideo(videoInfo, file, new CommonListener.LoadDataCallback3() {
            @Override
            public void onLoadFinish() {
                setLoading(false);
                if (getActivity() != null) {
                    ((SubtitleActivity) getActivity()).showFragmentWithBackStack();
                }
            }

            @Override
            public void onError(final String message) {
                setLoading(false);
                showToast(message);
            }
        });
    }

    // 已有读写权限时直接选择视频，否则先申请权限
    public final void checkPermissions() {
        // Missing either permission requests both together; the picker then opens from
        // onRequestPermissionsResult.
        int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

            return;
        }
        openFilePicker();
    }

    public final void openFilePicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("video/*");
        startActivityForResult(intent, 2);
    }

    public final void showVideoInfo() {
        VideoInfo videoInfo = viewModel.getVideoInfo();
        // Info without a title leaves the panel in its upload state and the button unchanged.
        if (!TextUtils.isEmpty(videoInfo.getTitle())) {
            uploadGroup.setVisibility(View.GONE);
            infoGroup.setVisibility(View.VISIBLE);
            videoNameText.setText(String.format(getResources().getString(R.string.video_info_name), videoInfo.getTitle()));
            durationText.setText(String.format(getResources().getString(R.string.video_info_duration), TimeUtil.secondToTime(videoInfo.getDuration() / 1000)));
            sizeText.setText(String.format(getResources().getString(R.string.video_info_size), formatSize(videoInfo.getLength())));
            // Listeners are set again on every display; the clear button resets, and reselect goes
            // back through the permission check.
            clearVideoBtn.setOnClickListener(v -> {
                resetVideoInfo();
            });
            reselectBtn.setOnClickListener(v -> {
                checkPermissions();
            });
            updateExtractButton();
        }
    }

    public void resetVideoInfo() {
        videoNameText.setText("");
        durationText.setText("");
        sizeText.setText("");
        // With the info cleared, file mode can no longer submit until a new video is picked.
        viewModel.setVideoInfo((VideoInfo) null);
        infoGroup.setVisibility(View.GONE);
        uploadGroup.setVisibility(View.VISIBLE);
        updateExtractButton();
    }

    public final void updateExtractButton() {
        // && binds tighter than ||, so this reads (link mode and text present) or (file mode and a
        // picked video).
        extractBtn.setEnabled(sourceMode == 0 && linkInput.getText().length() > 0 || sourceMode == 1 && viewModel.getVideoInfo() != null);
    }

    public String formatSize(long size) {
        StringBuilder builder = new StringBuilder();
        // Decimal units with a strict greater-than: 1,500,000 bytes gives 1.5, so "1.50MB", while
        // exactly 1000 bytes gives 1.0, not above 1, so "1000b"; the format uses the default
        // locale's decimal separator.
        if (size / 1000000000f > 1) {
            return builder.append(String.format("%.2f", (size / 1000000000f))).append("GB").toString();
        } else if (size / 1000000f > 1) {
            return builder.append(String.format("%.2f", (size / 1000000f))).append("MB").toString();
        } else if (size / 1000f > 1) {
            return builder.append(String.format("%.2f", (size / 1000f))).append("KB").toString();
        } else {
            return builder.append(size).append("b").toString();
        }
    }

    public void showToast(String message) {
        // The application context lets toasts show even from callbacks that arrive after the
        // fragment has left its activity.
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public void clearInput() {
        // Clearing also fires the text watcher; the explicit call repeats that check.
        linkInput.getText().clear();
        updateExtractButton();
    }

    public Dialog createDialog(View view, int width, int height) {
        // Width and height are in pixels; requireContext throws if the fragment is no longer
        // attached.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_common_dialog_bg));
        return dialog;
    }

    public final void openVipPage() {
        // Opens the membership page by route, with CLEAR_TOP so an existing instance in the task
        // is reused.
        Postcard postcard = ARouter.getInstance().build("/vipShop/VipActivity");
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }

    public final void setLoading(boolean flag) {
        // The flag is also handed to the view model on both lock and unlock.
        viewModel.setVipFlag(flag);
        if (flag) {
            pasteBtn.setEnabled(false);
            clearBtn.setEnabled(false);
            extractBtn.setEnabled(false);
            reselectBtn.setEnabled(false);
            clearVideoBtn.setEnabled(false);
            uploadPanel.setEnabled(false);
            extractBtn.setText(R.string.extract_btn_loading);
            loadingIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.loading_icon).into(loadingIcon);
            extractingTip.setVisibility(View.VISIBLE);
        } else {
            uploadPanel.setEnabled(true);
            reselectBtn.setEnabled(true);
            clearVideoBtn.setEnabled(true);
            pasteBtn.setEnabled(true);
            clearBtn.setEnabled(true);
            // Unlocking enables the extract button without re-checking the current input.
            extractBtn.setEnabled(true);
            extractBtn.setText(R.string.extract_btn_normal);
            loadingIcon.setVisibility(View.GONE);
            // INVISIBLE keeps the tip's space in the layout so nothing around it shifts.
            extractingTip.setVisibility(View.INVISIBLE);
        }
    }


/**
 * Receives the membership-state load for a picked file and keeps the fragment, info and file for
 * the later upload.
 */
private static class UploadCallback implements CommonListener.LoadDataCallback3 {
        private final SubtitleUploadFragment fragment;
        private final VideoInfo info;
        private final File file;

        UploadCallback(SubtitleUploadFragment fragment, VideoInfo info, File file) {
            this.fragment = fragment;
            this.info = info;
            this.file = file;
        }

        @Override
        public void onLoadFinish() {
            fragment.showExtractDialog(false, new UploadFinishCallback(this));
        }

        @Override
        public void onError(String errorMsg) {
            fragment.showToast(errorMsg);
        }
    }

    /**
     * Runs on extract-dialog confirm and starts the upload with the info and file kept by its
     * UploadCallback.
     */
    private static class UploadFinishCallback implements CommonListener.OnFinishCallback {
        private final UploadCallback uploadCallback;

        UploadFinishCallback(UploadCallback callback) {
            this.uploadCallback = callback;
        }

        @Override
        public void onFinish() {
            uploadCallback.fragment.uploadVideo(uploadCallback.info, uploadCallback.file);
        }
    }
}
