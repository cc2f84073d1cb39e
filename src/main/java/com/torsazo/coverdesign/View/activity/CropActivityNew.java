/*
 * Lets the user pick a picture, set a crop frame on it, and either preview the cropped pixels or
 * pass them to the image editor. LoadImageTask decodes the picked file off the main thread into
 * sourceBitmap, which every size control reads afterwards, so the preset, factor and preview
 * clicks assume an image has already loaded. Preset and factor clicks both end in ScaleImageTask,
 * which enlarges sourceBitmap only when the request exceeds it and then sets the frame's aspect
 * mode from cropFixRatio. The width and height boxes and the crop view feed each other: frame
 * changes rewrite the boxes, and typed values are clamped to maxWidth/maxHeight and sent back as a
 * crop size. CropImageTask cuts the framed rectangle, saves it as a PNG, and then either shows it
 * on this page or opens the editor on that file.
 */
package com.torsazo.coverdesign.View.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.binding.CropBinding;
import app.enhance.base.BaseImageActivity;
import app.geometry.BitmapUtils2;
import app.geometry.ImageProcessor;
import app.geometry.StorageUtils;
import app.reporting.EventReporter;
import app.tracking.ItemClickTracker;

import com.torsazo.baselib.Util.ExceptionUtil;
import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.crop.CropImageView;
import com.torsazo.coverdesign.picchooser.SelectPictureActivity;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.HashMap;
import java.util.Map;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * 封面裁剪页面
 */
public class CropActivityNew extends AppCompatActivity {

    /**
     * REQUEST_PICTURE is matched in onActivityResult for the picker, and REQUEST_PERMISSION_CODE
     * in onRequestPermissionsResult.
     */
    private static final int REQUEST_PICTURE = 2;
    private static final int REQUEST_PERMISSION_CODE = 1;

    public CropBinding binding;
    public LoadImageTask loadTask;
    public CropImageTask cropTask;
    public ScaleImageTask scaleTask;
    /**
     * The decoded picture that every size action starts from. Scale factors multiply its
     * dimensions, so pressing 2x and then 3x gives 3x, not 6x. It is replaced, and the old one
     * recycled, only when a new load is displayed.
     */
    public Bitmap sourceBitmap;
    public int cropWidth;
    public int cropHeight;
    /**
     * The last chosen factor, 1 to 5. It is reported with the preview event and set back to 1 when
     * a scaled image is rejected.
     */
    public int scale = 1;
    public boolean previewShowing = false;
    /**
     * Bounds for the width and height boxes. They stay -1 until an image loads or the crop view
     * reports a size, and while they are -1 the text watcher does nothing.
     */
    public int maxHeight = -1;
    public int maxWidth = -1;
    /**
     * Aspect mode read by ScaleImageTask: 0 leaves the frame free, 1 fixes it at 90:160 and 2 at
     * 160:90. Any other value leaves the frame's mode unchanged.
     */
    public float cropFixRatio = 0;
    /**
     * Label shown by updateRatioText while cropFixRatio is non-zero; it is ignored in free mode.
     */
    public String ratioText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_new);
        binding = CropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker return loads anything; cancelling the picker leaves the current
        // image as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICTURE) {
            loadPickedPicture(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) makes a running task call onCancelled instead of onPostExecute. For the
        // crop and scale tasks, onCancelled dismisses their progress dialog.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        if (cropTask != null) {
            cropTask.cancel(true);
            cropTask = null;
        }
        if (scaleTask != null) {
            scaleTask.cancel(true);
            scaleTask = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //按下时隐藏输入法并清除当前焦点
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && getCurrentFocus() != null) {
            // Clearing focus matters beyond the keyboard. The text watcher leaves fixed-ratio mode
            // only when its box is focused, so a box left focused would treat later programmatic
            // text updates as typing.
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                View v = getCurrentFocus();
                if (v != null) {
                    v.clearFocus();
                }
            }
        }
        // Activity.onTouchEvent only receives touches that no child view consumed.
        return super.onTouchEvent(event);
    }

    /**
     * 设置相关的点击事件监听器
     */
    public void setupListeners() {

        binding.uploadImage.setOnClickListener(new PickImageClickListener());
        binding.backBtn.setOnClickListener(new BackClickListener());

        //预览点击
        binding.previewBtn.setOnClickListener(v -> {
            // This reads sourceBitmap, so the button must only be reachable after an image has
            // loaded.
            Map<String, String> param = new HashMap<>();
            param.put("platform", "an");
            param.put("size", sourceBitmap.getWidth() + "x" + sourceBitmap.getHeight());
            param.put("res", String.valueOf(scale));
            EventReporter.reportEventWithMap("tools_cover_preview", param);
            // true sends the crop result to the preview on this page; nextStepBtn passes false to
            // open the editor.
            cropScreen(true);
        });

        //进入图片编辑点击
        binding.nextStepBtn.setOnClickListener(v -> {
            EventReporter.reportEvent("tools_cover_edit");
            cropScreen(false);
        });

        //旋转90度点击
        binding.rotateImg.setOnClickListener(new RotateClickListener(this));
        //图片原始尺寸点击
        binding.originImgDimens.setOnClickListener(new ModelClickListener(this));
        //抖音尺寸点击
        binding.douYinDimens.setOnClickListener(new ModelClickListener(this));
        //西瓜点击
        binding.xiGuaDimens.setOnClickListener(new ModelClickListener(this));
        //抖音分屏点击
        binding.douyinSplitDimens.setOnClickListener(new ModelClickListener(this));
        // The default selection matches the initial state: a free frame (cropFixRatio 0) at 1x.
        binding.originImgDimens.setChecked(true);

        //原来尺寸点击
        binding.times1.setOnClickListener(new TimesButtonListener(this));
        //提高2倍点击
        binding.times2.setOnClickListener(new TimesButtonListener(this));
        //提高3倍点击
        binding.times3.setOnClickListener(new TimesButtonListener(this));
        //提高4倍点击
        binding.times4.setOnClickListener(new TimesButtonListener(this));
        //提高5倍点击
        binding.times5.setOnClickListener(new TimesButtonListener(this));
        binding.times1.setChecked(true);

        //设置裁剪
        binding.cropImg.setGuidelines(1);
        binding.cropImg.setFixedAspectRatio(false);
        // From here on, every frame change rewrites the width and height boxes through
        // CropRectListener.
        binding.cropImg.setCropRectChangeListener(new CropRectListener());
    }

    /**
     * 点击封面dimens事件监听器
     */
    public final class ModelClickListener implements View.OnClickListener {

        public CropActivityNew activity;

        public ModelClickListener(CropActivityNew activity) {
            this.activity = activity;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            ItemClickTracker.trackViewClick(v);
            int id = v.getId();
            // Sets the target output size. The two 16:9 buttons share identical values and differ
            // only in the reported event.
            if (id == R.id.originImgDimens) {
                //原图
                cropFixRatio = 0;
                // The original preset targets the source's own size, so ScaleImageTask gets a
                // request the source already meets and returns sourceBitmap unchanged.
                cropWidth = sourceBitmap.getWidth();
                cropHeight = sourceBitmap.getHeight();
                EventReporter.reportEvent("cover_model_click_original");
            } else if (id == R.id.douYinDimens) {
                //抖音
                cropFixRatio = 1;
                cropWidth = 1080;
                cropHeight = 1920;
                ratioText = "9:16";
                EventReporter.reportEvent("cover_model_click_dy");
            } else if (id == R.id.xiGuaDimens) {
                //西瓜
                cropFixRatio = 2;
                cropWidth = 1920;
                cropHeight = 1080;
                ratioText = "16:9";
                EventReporter.reportEvent("cover_model_click_xigua");
            } else if (id == R.id.douyinSplitDimens) {
                //抖音分屏
                cropFixRatio = 2;
                cropWidth = 1920;
                cropHeight = 1080;
                ratioText = "16:9";
                EventReporter.reportEvent("cover_model_click_dy3");
            }

            // Unfocusing both boxes keeps the box updates that follow a frame change from being
            // read as typing, which would drop the fixed ratio this click sets.
            binding.widthEdit.clearFocus();
            binding.heightEdit.clearFocus();


            float widthScaleRatio = (float) cropWidth / (float) sourceBitmap.getWidth();
            float heightScaleRatio = (float) cropHeight / (float) sourceBitmap.getHeight();

            // fixRatio is the larger of the two upscale factors the preset needs. For example, a
            // 1000x1000 source with the 1920x1080 preset gives 1.92 and 1.08, so fixRatio is 1.92.
            float fixRatio = (widthScaleRatio < heightScaleRatio) ? heightScaleRatio : widthScaleRatio;
            // Clearing the factor group drops any earlier 2x to 5x choice. scale keeps its old
            // value until a factor button is pressed again.
            binding.cropTimes.clearCheck();
            // With 1.92, the 1x button is disabled and 2x to 5x stay enabled.
            updateRatioButtons(fixRatio);
            updateRatioText();
            // The request is the preset size as it stands, not multiplied by any factor.
            scaleImage(cropWidth, cropHeight);
        }
    }

    /**
     * 点击提高尺寸事件监听器
     */
    public final class TimesButtonListener implements View.OnClickListener {

        public TimesButtonListener(CropActivityNew activity) {

        }

        @Override
        public void onClick(View v) {
            ItemClickTracker.trackViewClick(v);
            // Starts from sourceBitmap, not the displayed image, so factors never compound. An
            // unmatched id keeps factor 1.
            int newWidth = sourceBitmap.getWidth();
            int newHeight = sourceBitmap.getHeight();
            int factor = 1;
            int id = v.getId();
            if (id == R.id.times_1) {
                factor = 1;
            } else if (id == R.id.times_2) {
                factor = 2;
            } else if (id == R.id.times_3) {
                factor = 3;
            } else if (id == R.id.times_4) {
                factor = 4;
            } else if (id == R.id.times_5) {
                factor = 5;
            }
            // scale is set before the scaling result is known; the rejection path in
            // ScaleImageTask puts it back to 1.
            scale = factor;
            // For example, an 800x600 source with times_3 requests 2400x1800. cropFixRatio is not
            // touched, so the frame keeps its current preset mode.
            newWidth = newWidth * factor;
            newHeight = newHeight * factor;
            scaleImage(newWidth, newHeight);
        }
    }

    /**
     * 旋转点击事件监听器
     */
    public final class RotateClickListener implements View.OnClickListener {

        public CropActivityNew activity;

        public RotateClickListener(CropActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            ItemClickTracker.trackViewClick(v);
            binding.cropImg.rotateImage(90);
            EventReporter.reportEvent("rotate_click");
        }
    }

    /**
     * 点击上传图片事件监听器
     */
    public final class PickImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ItemClickTracker.trackViewClick(v);
            choosePicture();
        }
    }

    /**
     * 点击返回事件监听器
     */
    public final class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ItemClickTracker.trackViewClick(v);
            // While the preview is showing, back returns to the crop view instead of leaving the
            // page.
            if (previewShowing) {
                binding.preViewImgGroup.setVisibility(View.GONE);
                binding.cropView.setVisibility(View.VISIBLE);
                previewShowing = false;
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Keeps the boxes and the ratio label in step with the crop view.
     */
    public final class CropRectListener implements CropImageView.OnCropRectChangeListener {
        @Override
        public void onCropRectChange(int width, int height) {
            // These setText calls fire the boxes' text watchers once they are attached.
            // Fixed-ratio mode survives them unless a box holds focus.
            binding.widthEdit.setText(String.valueOf(width));
            binding.heightEdit.setText(String.valueOf(height));
            updateRatioText();
        }

        @Override
        public void onImageSizeChange(int maxWidth, int maxHeight) {
            // The new bounds apply to the next value typed in either box.
            CropActivityNew.this.maxWidth = maxWidth;
            CropActivityNew.this.maxHeight = maxHeight;
            String str = getResources().getString(R.string.imageSizeString);
            binding.imgSize.setText(String.format(str, maxWidth, maxHeight));
        }
    }

    public void updateRatioText() {

        // Preset modes show their fixed label; free mode builds the label from the box values.
        if (cropFixRatio != 0) {
            binding.ratio.setText(ratioText);
        } else {
            String widthStr = binding.widthEdit.getText().toString();
            String heightStr = binding.heightEdit.getText().toString();
            // Empty or non-numeric box text leaves the previous label in place.
            if (widthStr.equals("") || heightStr.equals("")) {
                return;
            }

            int width;
            int height;
            try {
                width = Integer.valueOf(widthStr);
                height = Integer.valueOf(heightStr);
            } catch (NumberFormatException e) {
                return;
            }
            int gcdCurrent = gcd(width, height);
            // gcd(0, 0) is 0: both boxes at 0 leave the label empty.
            String textRatio = "";
            // Coprime sizes are shown as a decimal against 1, rounded to two places. 1081x1080
            // gives 1.000926, which rounds to 1.0, so the label is "1.0:1"; 1080x1081 gives
            // "1:1.0".
            if (gcdCurrent == 1) {
                if (width > height) {
                    double ratio = width * 1.0 / height;
                    textRatio = String.valueOf(Math.round(ratio * 100.0) / 100.0F) + ":1";
                } else {
                    double ratio = height * 1.0 / width;
                    textRatio = "1:" + String.valueOf(Math.round(ratio * 100.0) / 100.0F);
                }
            } else if (gcdCurrent != 0) {
                // Otherwise both sides are reduced by the gcd: 1200x800 has gcd 400, giving "3:2".
                textRatio = width / gcdCurrent + ":" + height / gcdCurrent;
            }
            binding.ratio.setText(textRatio);
        }
    }

    /**
     * Back to the original size at 1x, in the buttons and in the state they stand for, after a
     * scaled image was rejected.
     */
    public void resetToOriginalSize() {
        // Only the controls and the ratio state change. The crop view keeps whatever image it
        // shows, and cropWidth/cropHeight keep the rejected preset's values.
        binding.originImgDimens.setChecked(true);
        binding.times1.setChecked(true);
        // Passing 0 enables all five factor buttons.
        updateRatioButtons(0);
        cropFixRatio = 0;
        binding.cropImg.setFixedAspectRatio(false);
        ratioText = "";
        scale = 1;
        updateRatioText();
    }

    /**
     * 更改比例按钮启用状态
     */
    public void updateRatioButtons(float fixRatio) {

        // Factor k stays enabled only when k is at least fixRatio. 2.0 disables only 1x, 4.5
        // leaves only 5x, and any value above 5 disables all five.
        binding.times1.setEnabled(fixRatio <= 1);
        binding.times2.setEnabled(fixRatio <= 2);
        binding.times3.setEnabled(fixRatio <= 3);
        binding.times4.setEnabled(fixRatio <= 4);
        binding.times5.setEnabled(fixRatio <= 5);
    }
    /**
     * 等比例缩放图片
     */
    public void scaleImage(int requestWidth, int requestHeight) {

        // Each call starts a new task and overwrites scaleTask, so onDestroy can cancel only the
        // most recent one. sourceBitmap is passed as the task input and read on the worker thread.
        scaleTask = (ScaleImageTask) new ScaleImageTask(this, requestWidth, requestHeight).
                execute(sourceBitmap);
    }

    /**
     * 选取图片
     */
    public final void choosePicture() {
        // Runtime permissions exist from API 23 (M). Older versions hold them from install, so the
        // picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            openPicturePicker();
        }
    }

    /**
     * 请求存储权限
     */
    public final void requestStoragePermission() {
        // The request is made only when both permissions are denied. If either is already granted,
        // the picker opens directly.
        // Android 13 grants pictures under READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        String readPermission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, readPermission) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]
                            {
                                    readPermission,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                    REQUEST_PERMISSION_CODE);
        } else {
            openPicturePicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The read permission comes first; once it is granted the picker opens.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicturePicker();
        }
    }

    /***
     * 打开图片选择器
     */
    public final void openPicturePicker() {
        // The picker returns the chosen file path in the imgPath extra, which loadPickedPicture
        // reads.
        startActivityForResult(new Intent(this, SelectPictureActivity.class),
                REQUEST_PICTURE);
    }

    /**
     * 加载选中的图片
     *
     * @param data 带有图片路径的intent
     */
    public final void loadPickedPicture(Intent data) {
        EventReporter.reportEvent("tools_cover_upload");
        String path = data.getStringExtra("imgPath");
        // A new task is created for each pick; keeping the reference lets onDestroy cancel it.
        loadTask = new LoadImageTask();
        loadTask.execute(path);
    }

    public void cropScreen(boolean isPreview) {
        String widthStr = binding.widthEdit.getText().toString();
        String heightStr = binding.heightEdit.getText().toString();

        // The boxes are only checked for emptiness here. The rectangle actually cut comes from the
        // crop view's callback, not from the box text.
        if (widthStr.equals("") || heightStr.equals("")) {
            Toast.makeText(CropActivityNew.this, getResources().
                    getString(R.string.editEmptyRemind), Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback supplies the bitmap and the frame rectangle. The pixel cut and the PNG
        // write run in CropImageTask, off the main thread.
        binding.cropImg.cropImage((bitmap, x, y, width, height) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("bitmap", bitmap);
            params.put("pointX", x);
            params.put("pointY", y);
            params.put("width", width);
            params.put("height", height);

            cropTask = new CropImageTask(this, isPreview);
            cropTask.execute(params);
        });
    }


    /**
     * 显示一个Toast
     */
    public void showToast(String msg) {

        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Centred vertically, unlike the default placement of the empty-box toast in cropScreen.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * 为属性编辑框设置文本监听，实现相应文本修改
     */
    public final void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s != null && !s.equals("")) {
                    // Each box is clamped against its own axis: width to maxWidth, height to
                    // maxHeight.
                    int maxValue = maxHeight;
                    if (editText.getId() == R.id.widthEdit) {
                        maxValue = maxWidth;
                    }

                    // -1 means no size is known yet, so the edit is ignored.
                    if (maxValue == -1) {
                        return;
                    }

                    int heightStr = 0;
                    int widthStr = 0;
                    int markVal = 0;
                    // If any of the three parses fails, for example because a box was emptied, all
                    // three values end up 0. markVal is parsed last and stays 0, so the crop size
                    // is then set to 0x0.
                    try {
                        heightStr = Integer.parseInt(binding.heightEdit.getText().toString());
                        widthStr = Integer.parseInt(binding.widthEdit.getText().toString());
                        markVal = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        heightStr = 0;
                        widthStr = 0;
                    }


                    // Clamp example: with maxWidth 1080, typing 1200 calls setText("1080"). That
                    // runs this watcher again, which passes the clamp, and then this call
                    // continues with 1080, so setCropSize runs twice with the same width.
                    if (markVal > maxValue) {
                        markVal = maxValue;
                        editText.setText(String.valueOf(markVal));
                    }

                    //当前编辑框获取焦点并且进入设置比例模式，跳出设置比例模式
                    if (editText.isFocused()) {
                        if (binding.cropImg.getFixRatioState()) {
                            // Only the frame mode and the preset button change. ratioText and
                            // cropWidth/cropHeight keep the preset's values, which are unused
                            // while cropFixRatio is 0.
                            cropFixRatio = 0;
                            binding.cropImg.setFixRatioState(false, true);
                            binding.originImgDimens.setChecked(true);
                        }
                    }


                    // The edited box supplies its own value, and the other box's parsed value
                    // fills the other axis.
                    if (editText.getId() == R.id.widthEdit) {
                        binding.cropImg.setCropSize(markVal, heightStr);
                    } else if (editText.getId() == R.id.heightEdit) {
                        binding.cropImg.setCropSize(widthStr, markVal);
                    }

                    updateRatioText();
                }
            }
        });

    }

    public final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            int width = 0;
            int height = 0;

            // Up to API 23 the decode is bounded by the screen size in pixels; on later versions
            // 0x0 is passed to decodeSampled.
            if (Build.VERSION.SDK_INT <= 23) {// Build.VERSION_CODES.M
                DisplayMetrics dm = getResources().getDisplayMetrics();
                width = dm.widthPixels;
                height = dm.heightPixels;
            }

            return BitmapUtils2.decodeSampled(params[0], width, height);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The previous bitmap is recycled only after the new one is displayed. After a failed or
            // rejected load, the previous image and sourceBitmap stay in place.
            if (bitmap == null) {
                showToast(getString(R.string.load_fail));
            } else {
                try {
                    binding.cropImg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    showToast(getString(R.string.picture_too_big));
                    ExceptionUtil.uploadLogToBugly(e);
                    return;
                }
                if (sourceBitmap != null) {
                    sourceBitmap.recycle();
                    sourceBitmap = null;
                    System.gc();
                }
                sourceBitmap = bitmap;
                binding.uploadImage.setVisibility(View.GONE);
                binding.cropView.setVisibility(View.VISIBLE);
                // On the first load the watchers are attached only after these texts are set, so
                // these two updates do not reach setCropSize.
                binding.widthEdit.setText(String.valueOf(bitmap.getWidth()));
                binding.heightEdit.setText((String.valueOf(bitmap.getHeight())));
                // The bounds start at the decoded size; CropRectListener.onImageSizeChange can
                // replace them later.
                maxHeight = bitmap.getHeight();
                maxWidth = bitmap.getWidth();
                addTextWatcher(binding.widthEdit);
                addTextWatcher(binding.heightEdit);
            }
        }
    }

    /**
     * 像素裁剪异步任务
     */
    public class CropImageTask extends AsyncTask<Map<String, Object>, Void, Bitmap> {

        /**
         * Created in onPreExecute, which runs on the main thread before doInBackground, so it is
         * set by the time onCancelled or onPostExecute dismisses it.
         */
        public Dialog dialog;
        public CropActivityNew activity;
        public boolean preview = false;

        public CropImageTask(CropActivityNew activity, boolean preview) {

            this.activity = activity;
            this.preview = preview;
        }

        @Override
        public void onCancelled(Bitmap bitmap) {

            super.onCancelled(bitmap);
            dialog.dismiss();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            super.onPostExecute(bitmap);
            dialog.dismiss();

            // A null result keeps the current view; only the dialog goes away.
            if (bitmap == null) {
                return;
            }

            // Preview swaps the crop view for the result until back is pressed. Otherwise the
            // editor opens and reads the PNG written in doInBackground.
            if (preview) {
                binding.preViewImgGroup.setVisibility(View.VISIBLE);
                binding.preViewImg.setImageBitmap(bitmap);
                binding.cropView.setVisibility(View.GONE);
                previewShowing = true;
            } else {
                openImageEditor(activity);
            }
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            dialog = BaseImageActivity.createProgressDialog(activity, R.string.croping_image, false);
            dialog.show();
        }

        @Override
        public Bitmap doInBackground(Map<String, Object>... params) {

            // The keys must match those put by cropScreen; unboxing a missing Integer value throws
            // NullPointerException.
            Bitmap bitmap = (Bitmap) params[0].get("bitmap");
            int pointX = (int) params[0].get("pointX");
            int pointY = (int) params[0].get("pointY");
            int width = (int) params[0].get("width");
            int height = (int) params[0].get("height");
            // Only the origin is clamped at 0. Width and height must keep the rectangle inside the
            // bitmap, or createBitmap throws IllegalArgumentException.
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap,
                    Math.max(pointX, 0), Math.max(pointY, 0), width, height);
            // The file is written before the task returns, so openImageEditor finds it. Preview
            // crops overwrite the same file.
            BitmapUtils2.saveAsPng(croppedBitmap, StorageUtils.getCropImageFile().getAbsolutePath());
            return croppedBitmap;
        }
    }

    /**
     * 拉伸图片异步任务
     */
    public final class ScaleImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        public int requestWidth;
        public int requestHeight;
        public CropActivityNew activity;
        public Dialog dialog;


        public ScaleImageTask(CropActivityNew activity, int requestWidth, int requestHeight) {

            this.activity = activity;
            this.requestWidth = requestWidth;
            this.requestHeight = requestHeight;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onCancelled(Bitmap bitmap) {

            super.onCancelled(bitmap);
            dialog.dismiss();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            // The dialog is dismissed on every path, including null and rejected results.
            dialog.dismiss();
            if (bitmap == null) {
                return;
            }

            String text1 = "cropWidth = " + bitmap.getWidth() + "cropHeight" + bitmap.getHeight();
            BuglyLog.d("ScaleImageTask 8", text1);

            int bitmapSize = bitmap.getByteCount();

            // The result is rejected if it came back smaller than requested or exceeds 150 * 1024
            // * 1024 = 157,286,400 bytes. At 4 bytes per pixel that is about 39.3 million pixels.
            // The rejection happens before setImageBitmap, so the crop view keeps its current
            // image and the controls return to original size, 1x, with a free frame.
            if (bitmap.getWidth() < requestWidth || bitmap.getHeight() < requestHeight ||
                    bitmapSize > 150 * 1024 * 1024) {
                String text2 = "bitmapSize = " + bitmapSize;
                BuglyLog.d("ScaleImageTask 10", text2);
                showToast(getString(R.string.too_big));
                resetToOriginalSize();
                return;
            }

            String text3 = "ScaleImageTask cropWidth=" + cropWidth + "cropHeight=" + cropHeight;
            BuglyLog.d("CropActivityNew", text3);

            try {
                // A throw here gets the same handling as the size rejection above.
                binding.cropImg.setImageBitmap(bitmap);
            } catch (Exception e) {
                ExceptionUtil.uploadLogToBugly(e);
                showToast(getString(R.string.too_big));
                resetToOriginalSize();
                return;
            }

            // cropFixRatio is read when the task finishes, not when it started, so the mode
            // reflects the latest preset click.
            if (cropFixRatio == 0) {
                binding.cropImg.setFixedAspectRatio(false);
            } else if (cropFixRatio == 1) {
                binding.cropImg.setFixedAspectRatio(true);
                // A frame ratio of 90:160 equals 9:16, and 160:90 below equals 16:9.
                binding.cropImg.setAspectRatio(90, 160);
            } else if (cropFixRatio == 2) {
                binding.cropImg.setFixedAspectRatio(true);
                binding.cropImg.setAspectRatio(160, 90);
            }
            updateRatioText();
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            dialog = BaseImageActivity.createProgressDialog(activity, R.string.scaling_image, false);
            dialog.show();
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {


            // This only ever enlarges. A request that fits within the source in both dimensions
            // returns sourceBitmap itself; for example, the 1920x1080 preset on a 4000x3000 source
            // then only fixes the frame's aspect. Otherwise scaleToFit decides the output size,
            // and onPostExecute checks it against the request.
            if (requestWidth > params[0].getWidth() || requestHeight > params[0].getHeight()) {
                return ImageProcessor.scaleToFit(params[0], requestWidth, requestHeight);
            }
            return params[0];
        }
    }

    /**
     * Euclid's algorithm; gcd(a, 0) is a, so a 0 typed in the height box shows "1:0". Example:
     * gcd(1920, 1080) goes 1080, 840 → 840, 240 → 240, 120 → 120, so 1920x1080 is shown as "16:9".
     */
    public static int gcd(int a, int b) {
        if (b == 0) {
            return a;
        }
        // The a % b == 0 check returns b one step early; the result is the same as the plain
        // recursion.
        if (a % b == 0) {
            return b;
        } else {
            return gcd(b, a % b);
        }
    }

    /**
     * 打开图片编辑
     */
    public void openImageEditor(Activity from) {

        Intent intent = new Intent(from, ImageEditActivity.class);
        // Only the file path is passed, so the editor depends on CropImageTask having saved the
        // PNG first.
        intent.putExtra("pictureSavePath",
                StorageUtils.getCropImageFile().getAbsolutePath());
        from.startActivity(intent);
    }
}
