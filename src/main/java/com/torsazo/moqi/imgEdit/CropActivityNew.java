/*
 * Lets the user pick a picture, crop it to a free or preset shape and size, preview the result,
 * and pass the saved crop on to ImageEditActivity. Picking goes through a storage permission check
 * and SelectPictureActivity; the returned path is decoded in the background by LoadImageTask,
 * which stores sourceBitmap and fills the width and height fields. Preset and scale buttons set
 * the target size and ratio mode, then run ScaleImageTask, which enlarges the image when the
 * request exceeds it. Save and preview ask the crop view for the selected region and run
 * CropImageTask, which writes the crop to cropFile before showing it or opening the editor. The
 * crop view callbacks and the text watchers keep the size fields, the crop rectangle and the ratio
 * label in step.
 */
package com.torsazo.moqi.imgEdit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torsazo.moqi.R;
import com.torsazo.moqi.imgEdit.picchooser.SelectPictureActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import databinding.CropNewBinding;
import util.BitmapLoader;
import util.ImageProcessor;

/**
 * The inner tasks and listeners read and write the public fields below directly instead of
 * receiving them as arguments, so a change to a field's meaning affects all of them.
 */
public class CropActivityNew extends AppCompatActivity {
    public static final String TAG = "CropActivityNew";

    /**
     * ScaleImageTask and refreshCropRatio compare cropRatioMode with the literals 0, 1 and 2
     * rather than these names, so the values here must not change.
     */
    public static final int RATIO_MODE_FREE = 0;
    public static final int RATIO_MODE_PORTRAIT = 1;
    public static final int RATIO_MODE_LANDSCAPE = 2;
    /**
     * Request codes that onRequestPermissionsResult and onActivityResult match to know which
     * request answered.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;
    public static final int REQUEST_PICK_PICTURE = 2;
    /**
     * A limit of 100 MiB, checked against the file length before decoding and against the decoded
     * or scaled bitmap's byte count. At four bytes per pixel, 4000x3000 uses 48,000,000 bytes and
     * passes, while 6000x5000 uses 120,000,000 and is rejected.
     */
    public static final int MAX_IMAGE_BYTES = 100 * 1024 * 1024;

    /**
     * The loaded, unscaled picture. ScaleImageTask only puts its result into the view and never
     * replaces this field, so every scale request starts from the original size.
     */
    public Bitmap sourceBitmap;
    /**
     * Set to 1 or 2 by ScaleClickListener; onPreviewClick reads it.
     */
    public int scale = 1;
    public File cropFile;
    /**
     * True while the preview layout is shown; BackClickListener uses it to return to the edit
     * layout instead of leaving the screen.
     */
    public boolean previewing = false;
    /**
     * Stays -1 until a picture loads; the text watchers skip clamping while the limit is -1.
     * LoadImageTask and onImageSizeChanged update both dimensions.
     */
    public int imageHeight = -1;
    public int imageWidth = -1;
    /**
     * Target size chosen by a preset button and passed to scaleSourceBitmap.
     */
    public int cropWidth;
    public int cropHeight;
    /**
     * 0 is free cropping, 1 locks portrait and 2 locks landscape; for any non-zero mode
     * refreshCropRatio shows cropRatioText instead of computing a ratio from the fields.
     */
    public float cropRatioMode = 0;
    public String cropRatioText = "";
    public CropNewBinding binding;

    /**
     * References kept so onDestroy can cancel whatever work is still running.
     */
    public LoadImageTask loadImageTask;
    public ScaleImageTask scaleTask;
    public CropImageTask cropTask;

    public CropActivityNew() {
    }

    public final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            int widthPixels;
            int heightPixels;
            // The screen size is only passed on API 23 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                DisplayMetrics displayMetrics = CropActivityNew.this.getResources().getDisplayMetrics();
                widthPixels = displayMetrics.widthPixels;
                heightPixels = displayMetrics.heightPixels;
            } else {
                heightPixels = 0;
                widthPixels = 0;
            }
            // The single parameter is the file path passed in by loadImageFromIntent.
            String picturePath = params[0];
            return BitmapLoader.loadSampledBitmap(picturePath, widthPixels, heightPixels);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            CropActivityNew cropActivity = CropActivityNew.this;

            // The previous picture is released before the new result is checked, so after a failed
            // load sourceBitmap is null.
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
                sourceBitmap = null;
                System.gc();
            }
            if (bitmap == null) {
                cropActivity.showToast(cropActivity.getString(R.string.load_fail));
                return;
            }

            // The decoded size is checked here as well as the file size, since a small compressed
            // file can decode into a bitmap far above the limit.
            int bitmapSize = bitmap.getByteCount();

            if (bitmapSize > MAX_IMAGE_BYTES) {
                Log.d("LoadImageTask", "bitmapSize = " + bitmapSize);
                cropActivity.showToast(cropActivity.getString(R.string.picture_too_big));
                return;
            }

            // Any exception from the view gets the same too-big message, and the bitmap is then
            // not kept as sourceBitmap.
            try {
                cropActivity.binding.cropImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                cropActivity.showToast(cropActivity.getString(R.string.picture_too_big));
                return;
            }
            // Assigned only after the view accepted the bitmap, so sourceBitmap always matches a
            // picture that was displayed.
            sourceBitmap = bitmap;

            cropActivity.binding.selectPictureButton.setVisibility(View.GONE);
            cropActivity.binding.editLayout.setVisibility(View.VISIBLE);


            // The fields are filled before the watchers are attached, so this initial text does
            // not run the clamping and crop-size logic in addTextWatcher.
            cropActivity.binding.widthEdit.setText(String.valueOf(bitmap.getWidth()));
            cropActivity.binding.heightEdit.setText(String.valueOf(bitmap.getHeight()));
            cropActivity.imageHeight = bitmap.getHeight() ;
            cropActivity.imageWidth = bitmap.getWidth();
            cropActivity.addTextWatcher(cropActivity.binding.widthEdit);
            cropActivity.addTextWatcher(cropActivity.binding.heightEdit);
        }
    }

    /**
     * Always scales from sourceBitmap; the new task replaces the stored reference that onDestroy
     * cancels.
     */
    public void scaleSourceBitmap(int requestWidth, int requestHeight) {
        scaleTask = (ScaleImageTask) new ScaleImageTask(this, requestWidth, requestHeight).execute(sourceBitmap);
    }

    /**
     * Builds the image for a requested size off the main thread and shows a loading dialog while
     * it runs.
     */
    public final class ScaleImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public Dialog progressDialog;
        public CropActivityNew activity;
        public int requestWidth;
        public int requestHeight;

        public ScaleImageTask(CropActivityNew activity, int width, int height) {
            this.activity = activity;
            requestWidth = width;
            requestHeight = height;
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            Log.d("ScaleImageTask init", "requestWidth = "+requestWidth + "requestHeight"+requestHeight);
            // Enlarges only when either requested side exceeds the source; otherwise the source is
            // returned unchanged. From an 800x600 source, a 1080x1920 request is scaled, while a
            // 640x480 request returns the original.
            if (requestWidth > params[0].getWidth() || requestHeight > params[0].getHeight()) {
                return ImageProcessor.scaleBitmap(params[0], requestWidth, requestHeight);
            } else {
                return params[0];
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is created here and dismissed in both onCancelled and onPostExecute, so
            // it does not stay on screen when onDestroy cancels the task.
            progressDialog = BaseActivity.createLoadingDialog(activity, R.string.scaling_image, false);
            progressDialog.show();
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onCancelled(Bitmap resultBitmap) {
            super.onCancelled(resultBitmap);
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Bitmap crop) {
            progressDialog.dismiss();
            CropActivityNew cropActivity = CropActivityNew.this;
            if (crop == null) {
                return;
            }
            Log.d("ScaleImageTask 8", "cropWidth = "+crop.getWidth() + "cropHeight"+crop.getHeight());
            int bitmapSize = crop.getByteCount();
            // Rejects a result that is smaller than requested on either side or over the byte
            // limit; a 1080x1800 result for a 1080x1920 request is rejected. The UI falls back to
            // the original-size preset and 1x scale, and updateScaleButtons(0) enables both scale
            // buttons. setChecked does not call the click listeners, so only the button states
            // change here.
            if (crop.getWidth() < requestWidth || crop.getHeight() < requestHeight || bitmapSize > MAX_IMAGE_BYTES) {
                Log.d("ScaleImageTask 10", "bitmapSize = " + bitmapSize);
                cropActivity.showToast(cropActivity.getString(R.string.too_big));
                cropActivity.binding.originDimens.setChecked(true);
                cropActivity.binding.scaleOneButton.setChecked(true);
                cropActivity.updateScaleButtons(0.0f);
                return;
            }
            Log.d("CropActivityNew", "ScaleImageTask cropWidth=" + cropActivity.cropWidth+"cropHeight="+cropActivity.cropHeight);
            try {
                cropActivity.binding.cropImageView.setImageBitmap(crop);
            } catch (Exception e) {
                cropActivity.showToast(cropActivity.getString(R.string.too_big));
                cropActivity.binding.originDimens.setChecked(true);
                cropActivity.binding.scaleOneButton.setChecked(true);
                cropActivity.updateScaleButtons(0.0f);
                return;
            }

            // Locks the crop frame to the mode's shape: 90:160 is the same shape as 9:16 and
            // 160:90 the same as 16:9, while mode 0 unlocks it.
            if (cropActivity.cropRatioMode == 0) {
                cropActivity.binding.cropImageView.setFixedAspectRatio(false);
            } else if (cropActivity.cropRatioMode == 1) {
                cropActivity.binding.cropImageView.setFixedAspectRatio(true);
                cropActivity.binding.cropImageView.setAspectRatio(90, 160);

            } else if (cropActivity.cropRatioMode == 2) {
                cropActivity.binding.cropImageView.setFixedAspectRatio(true);
                cropActivity.binding.cropImageView.setAspectRatio(160, 90);
            }

            cropActivity.refreshCropRatio();
        }
    }

    /**
     * Refuses to crop while either size field is empty. Otherwise the crop view returns the bitmap
     * and the selected rectangle through a callback, and cropping continues in cropAndSaveBitmap.
     */
    public void startCrop(final boolean isPreview) {
        Log.d("CropActivityNew", "handleCropScreen = isPreview="+isPreview+"");

        String widthEditText = binding.widthEdit.getText().toString();
        String heightEditText = binding.heightEdit.getText().toString();
        if (widthEditText.equals("") || heightEditText.equals("")) {
            Resources resources = getResources();
            Toast.makeText(CropActivityNew.this, resources.getString(R.string.editEmptyRemind),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        binding.cropImageView.requestCroppedBitmap((bitmap, pointX, pointY, width, height) ->
                cropAndSaveBitmap(isPreview, bitmap, pointX, pointY, width, height));
    }

    /**
     * The values go into one map because CropImageTask takes a single parameter type; the keys
     * must match the ones read in its doInBackground, or the int casts there fail.
     */
    private void cropAndSaveBitmap(boolean isPreview, Bitmap bitmap, int pointX, int pointY, int width, int height){
        Log.d("CropActivityNew", "handleCropScreen = X="+pointX+"y="+pointY+"width="+width+"height="+height+"");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("bitmap", bitmap);
        parameters.put("pointX", pointX);
        parameters.put("pointY", pointY);
        parameters.put("width", width);
        parameters.put("height", height);
        cropTask = new CropImageTask(this, isPreview);
        cropTask.execute(parameters);
    }


    /**
     * Cuts the selected region out of the bitmap and saves it off the main thread, then shows a
     * preview or opens the editor depending on preview.
     */
    public class CropImageTask extends AsyncTask<Map<String, Object>, Void, Bitmap> {
        public Dialog progressDialog;
        public boolean preview = false;
        public CropActivityNew activity;

        public CropImageTask(CropActivityNew activity, boolean preview) {
            this.activity = activity;
            this.preview = preview;
        }

        @Override
        public Bitmap doInBackground(Map<String, Object>... params) {
            Bitmap bitmap = (Bitmap)params[0].get("bitmap");
            int pointX = (int)params[0].get("pointX");
            int pointY = (int)params[0].get("pointY");
            int width = (int)params[0].get("width");
            int height = (int)params[0].get("height");

            // Only the origin is clamped: a pointX of -3 becomes 0, while width and height are
            // passed on unchanged.
            pointX = Math.max(pointX,0);
            pointY = Math.max(pointY,0);

            Bitmap crop = null;
            if (height > bitmap.getHeight()) {
                // The crop frame is taller than the image, so the image's full size is used
                crop = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            } else {
                crop = Bitmap.createBitmap(bitmap, pointX, pointY, width, height);
            }

            // The crop is written to cropFile before this method returns, so the file already
            // exists when onPostExecute opens the editor on that path.
            BitmapLoader.saveBitmap(crop, cropFile.getAbsolutePath());

            return crop;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = BaseActivity.createLoadingDialog(activity, R.string.croping_image, false);
            progressDialog.show();
        }

        @Override
        public void onCancelled(Bitmap resultBitmap) {
            super.onCancelled(resultBitmap);
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            if (bitmap == null) {
                return;
            }
            // Preview swaps the edit layout for the preview image and sets previewing, so the back
            // button can undo the swap; saving opens the editor on the file written in
            // doInBackground.
            if (preview) {
                binding.previewLayout.setVisibility(View.VISIBLE);
                binding.previewImage.setImageBitmap(bitmap);
                binding.editLayout.setVisibility(View.GONE);

                activity.previewing = true;
            } else {
                openEditor(activity);
            }
        }
    }

    /**
     * Euclid's algorithm. For 1920 and 1080 the calls go (1080, 840), (840, 240), (240, 120), and
     * 240 % 120 == 0 returns 120. gcd(0, b) returns b, and gcd(0, 0) returns 0.
     */
    public static int gcd(int a, int b) {
        if (b == 0) {
            return a;
        }
        return (a % b == 0) ? b : gcd(b, a % b);
    }


    private void onSaveClick(View view) {
        startCrop(false);
    }

    /**
     * sourceBitmap must already be loaded, because its size is read before startCrop runs.
     */
    private void onPreviewClick(View view) {
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("platform", "an");
        extraInfo.put("size", String.valueOf(sourceBitmap.getWidth()) + "x" +
                String.valueOf(sourceBitmap.getHeight()));
        extraInfo.put("res", String.valueOf(scale));
        startCrop(true);
    }

    /**
     * The constructor argument is not stored; the listener reaches the activity through its
     * enclosing instance.
     */
    public final class PicCropDimensListener implements View.OnClickListener {
        public PicCropDimensListener(CropActivityNew cropActivity) {
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // The original-size preset uses free mode, so cropRatioText keeps its old value but
            // refreshCropRatio ignores it and computes the ratio from the fields.
            if (viewId == R.id.originImgDimens) {
                cropRatioMode = 0;
                cropWidth = CropActivityNew.this.sourceBitmap.getWidth();
                cropHeight = CropActivityNew.this.sourceBitmap.getHeight();
            } else if (viewId == R.id.douYinDimens) {
                cropRatioMode = 1;
                cropWidth = 1080;
                cropHeight = 1920;
                cropRatioText = "9:16";
            } else if (viewId == R.id.douyinSplitDimens) {
                cropRatioMode = 2;
                cropWidth = 1920;
                cropHeight = 1080;
                cropRatioText = "16:9";
            } else if (viewId == R.id.xiGuaDimens) {
                cropRatioMode = 2;
                cropWidth = 1920;
                cropHeight = 1080;
                cropRatioText = "16:9";
            }
            binding.widthEdit.clearFocus();
            binding.heightEdit.clearFocus();
            Log.d("PicCropDimensListener", "cropFixRatio = "+cropRatioMode + "");
            if (CropActivityNew.this.sourceBitmap == null || CropActivityNew.this.sourceBitmap.getWidth() <= 0) {
            } else {
                // The factor is the larger of the two preset-to-source ratios. From a 1000x800
                // source, 1080x1920 gives max(1.08, 2.4) = 2.4 and disables both scale buttons;
                // from a 2000x1500 source, 1920x1080 gives max(0.96, 0.72) = 0.96 and enables
                // both.
                float scale = Math.max(cropWidth * 1.0f / CropActivityNew.this.sourceBitmap.getWidth(),
                        cropHeight * 1.0f / CropActivityNew.this.sourceBitmap.getHeight());
                binding.dimensGroup.clearCheck();
                updateScaleButtons(scale);
            }
            refreshCropRatio();
            // The label is refreshed before scaling starts, so it shows the preset ratio while the
            // scaled image is still being built.
            scaleSourceBitmap(cropWidth, cropHeight);
        }
    }

    /**
     * Each button stays enabled only if its multiplier covers the needed factor: 1.5 enables only
     * the 2x button, and 0 enables both.
     */
    public void updateScaleButtons(float scale) {
        binding.scaleOneButton.setEnabled(scale <= 1);
        binding.scaleTwoButton.setEnabled(scale <= 2);
    }

    /**
     * Requests the source size times 1 or 2. For an 800x600 source, 2x asks for 1600x1200, which
     * ScaleImageTask enlarges to; 1x asks for exactly the source size, so the original is shown
     * again.
     */
    public final class ScaleClickListener implements View.OnClickListener {
        public CropActivityNew cropActivity;

        public ScaleClickListener(CropActivityNew cropActivity) {
            this.cropActivity = cropActivity;
        }

        @Override
        public void onClick(View view) {
            int width = CropActivityNew.this.sourceBitmap.getWidth();
            int height = CropActivityNew.this.sourceBitmap.getHeight();
            scale = (view.getId() == R.id.times_2) ? 2 : 1;
            scaleSourceBitmap(width * scale, height * scale);
        }
    }


    /**
     * The editor receives only the saved file's path under the extra name "pictureSavePath", not
     * the bitmap itself.
     */
    public void openEditor(Activity activity) {
        Intent intent = new Intent(activity, ImageEditActivity.class);
        intent.putExtra("pictureSavePath", cropFile.getAbsolutePath());
        activity.startActivity(intent);
    }


    public void showToast(String toastString) {
        final Toast toast = Toast.makeText(this, toastString, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Receives the crop view's callbacks. Writing the fields in onCropRectChanged also fires the
     * watchers from addTextWatcher, which clamp the values and pass them back to setCropSize.
     */
    public final class CropRectChangeHandler implements CropImageView.CropRectListener {

        @Override
        public void onCropRectChanged(int cropWidth, int cropHeight) {
            Log.d(TAG, "onCropRectChange  width=" + cropWidth + "height=" + cropHeight+"");
            binding.widthEdit.setText(String.valueOf(cropWidth));
            binding.heightEdit.setText(String.valueOf(cropHeight));
            refreshCropRatio();
        }

        @Override
        public void onImageSizeChanged(int imageWidth, int imageHeight) {
            CropActivityNew.this.imageWidth = imageWidth;
            CropActivityNew.this.imageHeight = imageHeight;
            String imageSizeFormat = getResources().getString(R.string.imageSizeString);
            binding.imageSizeText.setText(String.format(imageSizeFormat, imageWidth, imageHeight));
        }
    }

    public final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (previewing) {
                binding.previewLayout.setVisibility(View.GONE);
                binding.editLayout.setVisibility(View.VISIBLE);
                previewing = false;
            } else {
                onBackPressed();
            }
        }
    }


    public final class SelectPictureClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            requestPickImage();
        }
    }
    public final void startPicker() {
        Intent intent = new Intent(CropActivityNew.this, SelectPictureActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    /**
     * The permission request is made only when neither permission is granted; if either one is
     * already granted, the picker opens directly.
     */
    public final void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(CropActivityNew.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(CropActivityNew.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CropActivityNew.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
        } else {
            startPicker();
        }
    }
    public final void requestPickImage() {
        checkStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPicker();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_PICK_PICTURE) {
                    loadImageFromIntent(data);
                }
                break;
        }
    }
    /**
     * The path comes from the "imgPath" extra. A missing file, or one at or above MAX_IMAGE_BYTES,
     * is ignored without a message.
     */
    public final void loadImageFromIntent(Intent data) {
        String filePath = data.getStringExtra("imgPath");
        File imageFile = new File(filePath);
        if (imageFile.exists() && imageFile.length() < MAX_IMAGE_BYTES) {
            loadImageTask = new LoadImageTask();
            loadImageTask.execute(filePath);
        }
    }
    /**
     * cropFile sits in the app's "edit" external files folder, and every crop overwrites the same
     * file. The binding's root is the view that stays shown, and listeners are bound only after it
     * is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_new);
        cropFile = new File(getExternalFilesDir("edit").getAbsoluteFile(),"cropImg.png");
        binding = CropNewBinding.inflate(getLayoutInflater());
        View view =binding.getRoot();
        setContentView(view);
        bindListeners();
    }
    /**
     * The original-size preset and the 1x button start checked, matching the default free mode and
     * scale 1.
     */
    public void bindListeners() {
        binding.selectPictureButton.setOnClickListener(new SelectPictureClickListener());
        binding.backButton.setOnClickListener(new BackClickListener());
        binding.previewButton.setOnClickListener(view -> onPreviewClick(view));
        binding.saveButton.setOnClickListener(view ->onSaveClick(view));
        binding.rotateButton.setOnClickListener(new RotateClickListener(this));
        binding.originDimens.setOnClickListener(new PicCropDimensListener(this));
        binding.douyinDimens.setOnClickListener(new PicCropDimensListener(this));
        binding.douyinSplitDimens.setOnClickListener(new PicCropDimensListener(this));
        binding.xiGuaDimens.setOnClickListener(new PicCropDimensListener(this));
        binding.originDimens.setChecked(true);

        binding.scaleOneButton.setOnClickListener(new ScaleClickListener(this));
        binding.scaleTwoButton.setOnClickListener(new ScaleClickListener(this));
        binding.scaleOneButton.setChecked(true);

        binding.cropImageView.setGuidelines(1);
        binding.cropImageView.setFixedAspectRatio(false);
        binding.cropImageView.setCropRectChangeListener(new CropRectChangeHandler());
    }
    public final class RotateClickListener implements View.OnClickListener{
        public CropActivityNew activity;
        public RotateClickListener(CropActivityNew activity){
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            binding.cropImageView.rotate(90);
        }
    }
    /**
     * Clamps a typed size to the image, unlocks a fixed ratio while the user types, and passes the
     * new size to the crop view. The width field is limited by imageWidth and any other field by
     * imageHeight.
     */
    public final void addTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s == null || s.toString().equals("")) {
                    return;
                }

                int limit = CropActivityNew.this.imageHeight;
                if (editText.getId() == R.id.widthEdit) {
                    limit = CropActivityNew.this.imageWidth;
                }
                if (limit == -1) {
                    return;
                }

                int markVal = 0;
                int oldHeight = 0;
                int oldWidth = 0;
                // The value typed into this field is parsed last, so if any parse fails, markVal
                // is still 0 and both old sizes are reset to 0. An overflowing entry such as
                // 99999999999 therefore sends a size of 0 to the crop view.
                try {
                    oldHeight = Integer.parseInt(CropActivityNew.this.binding.heightEdit.getText().toString());
                    oldWidth = Integer.parseInt(CropActivityNew.this.binding.widthEdit.getText().toString());
                    markVal = Integer.parseInt(s.toString());

                } catch (NumberFormatException e) {
                    oldHeight = 0;
                    oldWidth = 0;
                }

                Log.d("afterTextChanged", "markVal ="+markVal);
                // For an 800-pixel-wide image, typing 950 sets the text to 800. That setText runs
                // this watcher again with 800 before the outer call goes on with the clamped
                // value.
                if (markVal > limit) {
                    markVal = limit;
                    editText.setText(String.valueOf(markVal));
                }

                // The ratio lock is dropped only when the user is typing in a focused field and
                // the frame is locked; programmatic updates from onCropRectChanged normally leave
                // it alone.
                if (editText.isFocused() && binding.cropImageView.getFixRatioState()){
                    Log.d("afterTextChanged", "getFixRatioState =true");
                    CropActivityNew.this.cropRatioMode = 0;
                    binding.cropImageView.updateCropRect(false,true);
                    binding.originDimens.setChecked(true);
                }
                Log.d("afterTextChanged", "markVal="+markVal+" oldHeight="+oldHeight+"oldWidth="+oldWidth+"");
                // Each field sends its own new value together with the other field's current
                // value.
                if (editText.getId() == R.id.widthEdit) {
                    binding.cropImageView.setCropSize(markVal, oldHeight);
                } else if (editText.getId() == R.id.heightEdit) {
                    binding.cropImageView.setCropSize(oldWidth, markVal);
                }
                refreshCropRatio();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
    }
    /**
     * In free mode, the ratio is reduced by the GCD when possible: 1920x1080 has GCD 120 and shows
     * "16:9". Coprime sides show a decimal with two places, so 1001x500 gives 2.002, which rounds
     * to "2.0:1", and 500x1001 gives "1:2.0". Equal sides of 500 show "1:1", and 0x0 has GCD 0 and
     * shows an empty label.
     */
    public void refreshCropRatio() {
        Log.d(TAG, "refreshCurCropRatio");
        String cropRatioTextMain = "";
        if (cropRatioMode != 0) {
            binding.cropRatioView.setText(cropRatioText);
            return;
        }
        String widthEditText = binding.widthEdit.getText().toString();
        String heightEditText = binding.heightEdit.getText().toString();
        if (widthEditText.equals("") || heightEditText.equals("")) {
            return;
        } else {
            int markWidth = Integer.valueOf(widthEditText);
            int markHeight = Integer.valueOf(heightEditText);
            int getGCD = gcd(markWidth, markHeight);
            if (getGCD == 1 && markWidth != 0 && markHeight != 0) {
                if (markWidth > markHeight) {
                    double l = 1.0 * markWidth / markHeight;
                    float ratio = Math.round(l * 100.0) / 100.0f;
                    cropRatioTextMain = String.valueOf(ratio) + ":1";
                } else {
                    double l = 1.0 * markHeight / markWidth;
                    float ratio = Math.round(l * 100.0) / 100.0f;
                    cropRatioTextMain = "1:" + String.valueOf(ratio);
                }
            } else {
                if (getGCD != 0) {
                    cropRatioTextMain = markWidth / getGCD + ":" + markHeight / getGCD;
                }
            }
            binding.cropRatioView.setText(cropRatioTextMain);
            Log.d("refreshCurCropRatio", "getGCD = "+getGCD+"");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 2);

                View mFocusView = getCurrentFocus();
                if (mFocusView != null) {
                    mFocusView.clearFocus();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadImageTask != null) {
            loadImageTask.cancel(true);
            loadImageTask = null;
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
}
