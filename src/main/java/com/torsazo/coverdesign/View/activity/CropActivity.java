/*
 * Lets the user pick an image, view it with a resizable crop box, and crop it at a chosen pixel
 * size, optionally after enlarging the image. A picked path is decoded by LoadBitmapTask into
 * originalBitmap and bitmap, and showBitmap then fits the bitmap into the view, sizes the crop box
 * and fills the width and height fields. The preset size and multiple buttons both go through
 * scaleBitmap, which either shows the original directly or runs ScaleImageTask to enlarge it and
 * then calls showBitmap again. Crop box drags and field edits update each other by converting
 * sizes with the display scale bitmapRect.width() / bitmap.getWidth(). CropImageTask maps the
 * on-screen box back into bitmap pixels, saves a PNG, and then either shows the result or opens
 * the edit screen.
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
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.enhance.base.BaseImageActivity;
import app.enhance.core.binding.CropBinding;
import app.geometry.BitmapUtils2;
import app.geometry.ImageProcessor;
import app.geometry.Matrix3;
import app.geometry.RectFitter;
import app.geometry.StorageUtils;
import b.b.a.t.e_2;
import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.CropImageView;
import com.torsazo.coverdesign.picchooser.SelectPictureActivity;

public class CropActivity extends AppCompatActivity {

    /**
     * Request code for SelectPictureActivity; onActivityResult handles only this code.
     */
    private static final int PICK_IMAGE = 2;

    private CropBinding binding;
    /**
     * The bitmap that is currently shown and cropped: originalBitmap, a rotated copy of it, or an
     * enlarged result from ScaleImageTask.
     */
    private Bitmap bitmap;
    /**
     * The image exactly as decoded. Presets and multiples always scale from this bitmap, and it is
     * recycled when another image is loaded.
     */
    private Bitmap originalBitmap;
    /**
     * True while the crop result is on screen, so the back button returns to the crop layout
     * instead of leaving the activity.
     */
    private boolean isShowingResult = false;
    private CropImageTask cropTask;
    private ScaleImageTask scaleTask;
    /**
     * Area where the bitmap is drawn inside sourceImage, in view pixels. It is null until the
     * first showBitmap call, and the crop listener, updateCropRect and CropImageTask all depend on
     * it.
     */
    private Rect bitmapRect;
    private LoadBitmapTask loadTask;

    /**
     * Stays -1 until showBitmap runs; while it is -1, afterTextChanged ignores edits to the height
     * field.
     */
    private int imageHeight = -1;
    private int imageWidth = -1;
    /**
     * Target crop size, written by the presets, the rotate button, the loader and the crop box
     * listener, and read by showBitmap.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Width divided by height. showBitmap and DimensClickListener store it rounded to two decimals
     * so that it can be compared with the rounded image ratio.
     */
    private float cropFixRatio = -1;//-1表示自由尺寸
    /**
     * Label shown by updateRatioText while a fixed ratio is active.
     */
    private String ratioText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        binding = CropBinding.inflate(getLayoutInflater());
        // The binding root replaces the layout set just above, and every view used later comes
        // from this binding.
        setContentView(binding.getRoot());

        bindListeners();
    }

    public void bindListeners() {

        binding.pickPictureButton.setOnClickListener(new PickPictureClickListener());
        binding.backButton.setOnClickListener(new BackClickListener());
        // The crop button shows the result in this activity, while the edit mode button crops and
        // then opens ImageEditActivity.
        binding.cropButton.setOnClickListener(v -> cropImage(true));
        binding.editModeButton.setOnClickListener(v -> cropImage(false));
        binding.rotateButton.setOnClickListener(new RotateClickListener());
        // All four preset buttons share one listener class, which chooses the preset from the
        // clicked view's id.
        binding.originImgDimens.setOnClickListener(new DimensClickListener());
        binding.douYinDimens.setOnClickListener(new DimensClickListener());
        binding.xiGuaDimens.setOnClickListener(new DimensClickListener());
        binding.douyinSplitDimens.setOnClickListener(new DimensClickListener());
        binding.originImgDimens.setChecked(true);


        binding.times1.setOnClickListener(new TimesClickListener());
        binding.times2.setOnClickListener(new TimesClickListener());
        binding.times3.setOnClickListener(new TimesClickListener());
        binding.times4.setOnClickListener(new TimesClickListener());
        binding.times5.setOnClickListener(new TimesClickListener());
        binding.times1.setChecked(true);

        // Converts the box size from view pixels to bitmap pixels. For example, a 2000 px wide
        // bitmap shown 500 px wide gives scaleW 0.25, so a 300 px box becomes 1200 bitmap pixels.
        binding.cropImageView.setCropRectChangeListener(new CropImageView.OnCropRectChangeListener() {
            @Override
            public void onCropRectChanged(int w, int h) {

                //剪裁框大小改变，更改EditText的值
                cropWidth = w;
                cropHeight = h;
                float scaleW = bitmapRect.width() * 1.0f / bitmap.getWidth();//图片显示宽度与图片实际宽度的比值
                String scaleStr = "scaleW = " + scaleW;
                int realCropW = Math.round(cropWidth / scaleW);//求出剪裁框实际宽度，如果剪裁框宽度超出原始图片宽度，则等于原始图片宽度
                int realCropH = Math.round(cropHeight / scaleW);//剪裁框等比例缩放，所以高度不用重新求比例，直接用宽度的比例
                // Clamped to the bitmap's own size, because rounding or the box's size can
                // otherwise exceed it.
                realCropW = realCropW > bitmap.getWidth() ? bitmap.getWidth() : realCropW;
                realCropH = realCropH > bitmap.getHeight() ? bitmap.getHeight() : realCropH;
                String realCropStr = "realCropW =" + realCropW + "realCropH=" + realCropH;

                // Setting this text also fires the watcher from watchEditText, which converts the
                // value back to view pixels for the crop box.
                binding.widthEdit.setText(String.valueOf(realCropW));
                binding.heightEdit.setText(String.valueOf(realCropH));

            }
        });
    }

    private void choosePicture() {
        // From API 23 on, storage access is checked at runtime before the picker opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            startPictureSelect();
        }
    }

    private void startPictureSelect() {
        Intent intent = new Intent(this, SelectPictureActivity.class);
        startActivityForResult(intent, PICK_IMAGE);
    }

    private void requestStoragePermission() {
        String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        int read = ContextCompat.checkSelfPermission(this, readPermission);
        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int write = ContextCompat.checkSelfPermission(this, writePermission);
        // Either permission alone is enough to open the picker. Otherwise both are requested with
        // request code 1, and this branch does not start the picker.
        if (read == PackageManager.PERMISSION_GRANTED
                || write == PackageManager.PERMISSION_GRANTED) {
            startPictureSelect();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{readPermission, writePermission}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE:
                    handlePickedImage(data);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interrupt stops onPostExecute from running after the views are gone; the
        // crop and scale tasks dismiss their dialogs in onCancelled instead.
        super.onDestroy();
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

    private void handlePickedImage(Intent data) {
        // The crop layout is made visible before decoding starts; the image path comes from the
        // "imgPath" extra.
        binding.pickPictureButton.setVisibility(View.GONE);
        binding.cropLayout.setVisibility(View.VISIBLE);
        String imgPath = data.getStringExtra("imgPath");
        this.loadTask = new LoadBitmapTask();
        this.loadTask.execute(imgPath);

    }

    /**
     * Reads the size of sourceImage, so it needs the view already laid out; otherwise the fitted
     * rect is computed from zero sizes.
     */
    public void showBitmap() {
        binding.sourceImage.setImageBitmap(bitmap);
        bitmapRect = RectFitter.fit(bitmap.getWidth(), bitmap.getHeight(),
                binding.sourceImage.getWidth(), binding.sourceImage.getHeight());
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        //图片宽高比，保留两位小数
        float imgRatio = Math.round((bitmap.getWidth() * 1.0f / bitmap.getHeight()) * 100) / 100f;
        String testLog = "cropWidth = " + cropWidth + "cropHeight" + cropHeight
                + "cropFixRatio" + cropFixRatio + "originRatio" + imgRatio;

        // With a fixed ratio, one side is set to the full bitmap side. The other side is scaled
        // by the same factor and rounded, so the box keeps the preset ratio.
        if (cropFixRatio != -1) { //是固定比例
            if (imgRatio == cropFixRatio) {
                cropWidth = bitmap.getWidth();
                cropHeight = bitmap.getHeight();
            } else if (cropFixRatio < imgRatio) {//目标尺寸比原始图比例 小
                //四舍五入
                cropWidth = (int) Math.round(cropWidth * (bitmap.getHeight() * 1.0 / cropHeight));
                cropHeight = bitmap.getHeight();
            } else { //目标尺寸比原始图比例 大
                // For example, preset 1920x1080 (1.78) on a 1000x1000 image: the height becomes
                // round(1080 × 1000/1920) = round(562.5) = 563, and the width becomes 1000.
                cropHeight = (int) Math.round(cropHeight * (bitmap.getWidth() * 1.0 / cropWidth));
                cropWidth = bitmap.getWidth();
            }
        }
        // The box is placed first, then the fields are filled, and those field updates run through
        // the text watchers.
        updateCropRect(cropWidth, cropHeight);

        binding.widthEdit.setText(String.valueOf(cropWidth));
        binding.heightEdit.setText(String.valueOf(cropHeight));
        //设置图片长宽
        String sizeStr = getResources().getString(R.string.imageSizeString);
        // Shows the bitmap's pixel size using a format string from the resources.
        binding.imageSizeText.setText(String.format(sizeStr, bitmap.getWidth(), bitmap.getHeight()));
    }

    //根据期望的剪裁尺寸设置剪裁区域
    public void updateCropRect(int expectCropW, int expectCropH) {
        // Converts bitmap pixels to view pixels, and floor keeps the box within the drawn area.
        // For example, with scaleW 0.25, a 1688x3000 request becomes a 422x750 box anchored at the
        // top-left of bitmapRect.
        float scaleW = bitmapRect.width() * 1.0f / bitmap.getWidth();//图片显示宽度与图片实际宽度的比值
        String scaleWLog = "scaleW = " + scaleW;
        //bitmapRect是图片在控件中的显示区域

        int realCropW = (int) Math.floor(expectCropW * scaleW);//求出剪裁框在控件中的宽度
        int realCropH = (int) Math.floor(expectCropH * scaleW);//剪裁框等比例缩放，所以高度不用重新求比例，直接用宽度的比例

        String realCropLog = "realCropW = " + realCropW + "realCropH = " + realCropH
                + "bitmapRect width=" + bitmapRect.width() + "bitmapRect height ="
                + bitmapRect.height() + "bitmapRect.top=" + bitmapRect.top
                + "bitmapRect.left=" + bitmapRect.left;
        RectF cropRect = new RectF(bitmapRect.left, bitmapRect.top, bitmapRect.left + realCropW,
                bitmapRect.top + realCropH);
        // The box is limited to a copy of bitmapRect, and the fixed ratio (or -1 for free size) is
        // then passed to the view.
        binding.cropImageView.setCropBounds(cropRect, new RectF(bitmapRect));
        binding.cropImageView.setRatio(cropFixRatio);
    }


    /**
     * 打开图片编辑页面，编辑保存的剪裁图片
     *
     * @param activity 用于启动编辑页面的Activity
     */
    public void openImageEdit(Activity activity) {
        // Passes the path of the crop file, which CropImageTask has already written before it
        // calls this method.
        Intent intent = new Intent(activity, ImageEditActivity.class);
        intent.putExtra("pictureSavePath", StorageUtils.getCropImageFile().getAbsolutePath());
        activity.startActivity(intent);
    }


    /**
     * Decodes the picked file off the UI thread and then sets up the crop screen on the UI thread.
     */
    protected class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            String path = params[0];
            return BitmapUtils2.decodeSampled(path, 0, 0);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The previous image is recycled before it is replaced; bitmap, which may point to it,
            // is reassigned two lines below.
            if (originalBitmap != null) {
                originalBitmap.recycle();
                originalBitmap = null;
                System.gc();
            }
            originalBitmap = result;
            bitmap = result;
            binding.sourceImage.setImageBitmap(result);
            watchEditText(binding.widthEdit);
            watchEditText(binding.heightEdit);

            // A new image starts with the crop size equal to the full image, and showBitmap
            // adjusts it if a fixed ratio is active.
            cropWidth = originalBitmap.getWidth();
            cropHeight = originalBitmap.getHeight();
            String testLog = "cropWidth =" + cropWidth + "cropHeight=" + cropHeight;
            showBitmap();
        }
    }

    /**
     * Crops the current bitmap to the on-screen box and saves the result. The dialog it shows in
     * onPreExecute is dismissed on completion or on cancellation.
     */
    public class CropImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        protected CropActivity activity;
        protected Dialog progressDialog;
        private boolean showResult = false;

        public CropImageTask(CropActivity activity, boolean showResult) {
            this.activity = activity;
            this.showResult = showResult;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap original = bitmap;
            //剪裁框尺寸换算为图片实际尺寸的比例
            float scale = original.getWidth() * 1.0f / bitmapRect.width();
            RectF cropRect = binding.cropImageView.getCropRect();
            int realCropW = (int) Math.floor(cropRect.width() * scale);
            int realCropH = (int) Math.floor(cropRect.height() * scale);
            String realCropLog = "cropw =" + realCropW + "croph" + realCropH +
                    "cropRect.width =" + cropRect.width() + "cropRect.height" + cropRect.height();
            {
                // Inverting the image matrix maps the box from view coordinates into bitmap
                // coordinates. Only its left and top are used below, while the width and height
                // come from the scale computed above.
                Matrix m = binding.sourceImage.getImageMatrix();
                float[] values = new float[9];
                m.getValues(values);
                Matrix3 tran = new Matrix3(values);
                tran = tran.invert();

                Matrix matrix = new Matrix();
                matrix.setValues(tran.getValues());
                matrix.mapRect(cropRect);

                String cropMapLog = "bitW =" + params[0].getWidth() + "bitH=" + params[0].getHeight() +
                        "cropw=" + Math.floor(cropRect.width()) + "croph=" + Math.floor(cropRect.height()) +
                        "cropRect.left=" + cropRect.left + "cropRect.top=" + cropRect.top;
            }
            // Bitmap.createBitmap throws when the area goes outside the source, so the sizes are
            // first clamped to the bitmap size.
            realCropW = realCropW > bitmap.getWidth() ? bitmap.getWidth() : realCropW;
            realCropH = realCropH > bitmap.getHeight() ? bitmap.getHeight() : realCropH;
            final Bitmap result = Bitmap.createBitmap(params[0], (int) cropRect.left,
                    (int) cropRect.top, realCropW, realCropH);


            // Writes the PNG before returning, so openImageEdit finds the file at that path.
            BitmapUtils2.saveAsPng(result, StorageUtils.getCropImageFile().getAbsolutePath());
            return result;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null result leaves the crop layout unchanged.
            if (result == null) {
                return;
            }
            // showResult comes from which button started the crop.
            if (showResult) {
                binding.resultLayout.setVisibility(View.VISIBLE);
                binding.resultImage.setImageBitmap(result);
                binding.cropLayout.setVisibility(View.GONE);
                isShowingResult = true;
            } else {
                openImageEdit(activity);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = BaseImageActivity.createProgressDialog(activity, R.string.croping_image, false);
            progressDialog.show();
        }
    }

    private class BackClickListener implements View.OnClickListener {
        /**
         * On the result screen it redraws the crop screen through showBitmap; otherwise it
         * performs a normal back.
         */
        @Override
        public void onClick(View view) {
            e_2.a(view);

            if (isShowingResult) {
                showBitmap();
                binding.resultLayout.setVisibility(View.GONE);
                binding.cropLayout.setVisibility(View.VISIBLE);
                isShowingResult = false;
            } else {
                onBackPressed();
            }
        }
    }

    private class PickPictureClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            e_2.a(view);

            choosePicture();
        }
    }

    private class RotateClickListener implements View.OnClickListener {
        /**
         * Rotates only the working bitmap by 90 degrees and resets the crop size to its full
         * rotated size. originalBitmap stays unrotated, so later presets and multiples start from
         * the unrotated image.
         */
        @Override
        public void onClick(View v) {
            e_2.a(v);

            bitmap = BitmapUtils2.rotateBitmap(90, bitmap);
            cropWidth = bitmap.getWidth();
            cropHeight = bitmap.getHeight();
            showBitmap();
        }
    }


    @SuppressLint("NonConstantResourceId")
    private class DimensClickListener implements View.OnClickListener {
        /**
         * Chooses a preset size and ratio, works out how much enlargement the preset needs,
         * enables only the multiples that cover it, and rescales the image.
         */
        @Override
        public void onClick(View view) {
            e_2.a(view);

            int id = view.getId();
            if (id == R.id.originImgDimens) {
                cropFixRatio = -1;
                cropWidth = originalBitmap.getWidth();
                cropHeight = originalBitmap.getHeight();
            } else if (id == R.id.douYinDimens) {
                // 1080/1920 is exactly 0.5625, which the rounding below turns into 0.56.
                cropFixRatio = 0.5625f;
                cropWidth = 1080;
                cropHeight = 1920;
                ratioText = "9:16";
            } else if (id == R.id.douyinSplitDimens) {
                cropFixRatio = 1.7777777778f;
                cropWidth = 1920;
                cropHeight = 1080;
                ratioText = "16:9";
            } else if (id == R.id.xiGuaDimens) {
                cropFixRatio = 1.7777777778f;
                cropWidth = 1920;
                cropHeight = 1080;
                ratioText = "16:9";
            }

            if (cropFixRatio!= -1) {
                // For example, 1.7777777778 × 100 rounds to 178, giving 1.78, the same two-decimal
                // form that showBitmap computes for the image.
                cropFixRatio = Math.round(cropFixRatio*100) / 100f;
            }
            String logStr = "cropFixRatio = " + cropFixRatio;

            // The larger of the two factors decides the minimum multiple. For example, a 1000x800
            // original with preset 1920x1080 gives 1.92 and 1.35, so the scale is 1.92; times1 is
            // disabled and times2 to times5 stay enabled.
            float scaleW = (float) (cropWidth * 1.0 / originalBitmap.getWidth());
            float scaleH = (float) (cropHeight * 1.0 / originalBitmap.getHeight());
            float scale = scaleW >= scaleH ? scaleW : scaleH;//取宽高中较大的缩放比例
            binding.radioGroup.clearCheck();
            updateTimesButtons(scale);
            updateRatioText();
            scaleBitmap(cropWidth, cropHeight);
        }
    }

    private void watchEditText(EditText edittext) {
        // Turns a typed size in bitmap pixels into a crop box size in view pixels.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.toString().equals("")) {
                    // The height limit is used by default; the width field uses the image width
                    // instead.
                    int maxValue = imageHeight;
                    int markValue = 0;
                    if (edittext.getId() == R.id.widthEdit) {
                        maxValue = imageWidth;
                    }
                    if (maxValue == -1) {
                        return;
                    }
                    try {
                        markValue = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Text that is not a valid number is treated as 0.
                        markValue = 0;
                    }
                    String logStr = "markVal =" + markValue;
                    // Resetting the text fires this watcher again, with a value within the limit.
                    if (markValue > maxValue) {
                        Toast.makeText(CropActivity.this.getBaseContext(), "不能超过" + maxValue, Toast.LENGTH_SHORT).show();
                        edittext.setText(String.valueOf(maxValue));
                        markValue = maxValue;
                    }
                    // Uses a scale of 1 until an image is shown. For example, 1200 × 0.25 = 300
                    // view pixels.
                    float scale = bitmapRect != null && bitmap != null ?
                            bitmapRect.width() * 1.0f / bitmap.getWidth() : 1.0f;

                    markValue = Math.round(markValue * scale);


                    if (edittext.getId() == R.id.widthEdit) {
                        binding.cropImageView.setCropWidth(markValue);
                    } else {
                        if (edittext.getId() == R.id.heightEdit) {
                            binding.cropImageView.setCropHeight(markValue);
                        }
                    }

                    updateRatioText();
                }
            }
        });
    }

    public void updateRatioText() {
        // Fixed ratios show their preset label; free sizes reduce the field values instead.
        if (cropFixRatio != -1) {//固定尺寸比例
            binding.ratioTextView.setText(this.ratioText);
            return;
        }

        String wString = binding.widthEdit.getText().toString();
        String hString = binding.heightEdit.getText().toString();
        if (wString.equals("") || hString.equals("")) {
            return;
        }

        int w = Integer.valueOf(wString);
        int h = Integer.valueOf(hString);
        // Zero values are skipped, which also keeps gcd from dividing by zero.
        if (w == 0 || h == 0) {
            return;
        }

        // For example, 1920x1080 has a gcd of 120 and shows 16:9, while 3x2 has a gcd of 1 and
        // shows 1.5:1.
        int gcd = gcd(w, h);
        String ratioStr = "";
        if (gcd == 1) {//最大公约数为1时用两位小数表示比例
            if (w > h) {
                float value = Math.round((w * 1.0 / h) * 100) / 100f;
                ratioStr = String.valueOf(value) + ":1";
            } else {
                float value = Math.round((h * 1.0 / w) * 100) / 100f;
                ratioStr = "1:" + String.valueOf(value);
            }
        } else {
            ratioStr = w / gcd + ":" + h / gcd;
        }
        binding.ratioTextView.setText(ratioStr);
        String logStr = "getGCD = " + gcd;

    }

    /**
     * 剪切图片
     */
    public void cropImage(boolean showResult) {
        // Both fields must be filled; otherwise a toast is shown and no task starts.
        String wString = binding.widthEdit.getText().toString();
        String hString = binding.heightEdit.getText().toString();
        if (wString.equals("") || hString.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.editEmptyRemind), Toast.LENGTH_SHORT).show();
        } else {
            cropTask = new CropImageTask(CropActivity.this, showResult);
            cropTask.execute(bitmap);
        }
    }

    /**
     * @return 两个数的最大公约数
     */
    public static int gcd(int a, int b) {
        // Euclid's algorithm by recursion. For example, gcd(1920,1080) → gcd(1080,840) →
        // gcd(840,240) → gcd(240,120), which returns 120 because 240 % 120 is 0.
        int temp = a % b;
        if (temp == 0)
            return b;
        return gcd(b, temp);
    }

    /**
     * Enlarges originalBitmap to the requested size off the UI thread and then shows it, or falls
     * back to the original.
     */
    protected class ScaleImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        protected CropActivity activity;
        protected Dialog progressDialog;
        private int requestWidth;
        private int requestHeight;

        public ScaleImageTask(CropActivity activity, int requestWidth, int requestHeight) {
            this.activity = activity;
            this.requestWidth = requestWidth;
            this.requestHeight = requestHeight;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            String logStr = "requestWidth = " + requestWidth + "requestHeight" + requestHeight;
            Bitmap result = ImageProcessor.scaleToFit(params[0], requestWidth, requestHeight);
            return result;
        }


        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            progressDialog.dismiss();
            if (result == null) {
                return;
            }

            String logStr = "cropWidth = " + result.getWidth()
                    + "cropHeight" + result.getHeight();

            bitmap = result;
            //判断位图是否超过最大字节数
            int len = bitmap.getByteCount();
            // The result is accepted only if it covers the requested size in both directions and
            // takes at most 150 × 1024 × 1024 = 157286400 bytes.
            if ((result.getWidth() >= this.requestWidth) && (result.getHeight() >= this.requestHeight)
                    && len <= 150 * 1024 * 1024) {

                showBitmap();
            } else {//直接拿原图来展示
                logStr = "bitmapSize = " + len;
                Toast.makeText(activity, "图片尺寸过大,无法放大", Toast.LENGTH_SHORT).show();
                bitmap.recycle();
                bitmap = null;
                System.gc();

                // Falls back to the unscaled image with free size, checks the original preset and
                // times1, and calls updateTimesButtons(0) so that all five multiples become
                // enabled.
                bitmap = originalBitmap;
                cropFixRatio = -1;
                cropWidth = bitmap.getWidth();
                cropHeight = bitmap.getHeight();
                binding.originImgDimens.setChecked(true);
                binding.times1.setChecked(true);
                updateTimesButtons(0);
                showBitmap();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = BaseImageActivity.createProgressDialog(activity, R.string.scaling_image, false);
            progressDialog.show();
        }
    }

    public void updateTimesButtons(float scale) {
        // A multiple is enabled only when it is at least the needed scale; for example, a scale of
        // 1.92 leaves times2 to times5 enabled.
        binding.times1.setEnabled(scale <= 1f);
        binding.times2.setEnabled(scale <= 2f);
        binding.times3.setEnabled(scale <= 3f);
        binding.times4.setEnabled(scale <= 4f);
        binding.times5.setEnabled(scale <= 5f);
    }


    /**
     * Rounds the needed scale up to a whole multiple. For example, 1920x1080 from 1000x800 gives
     * ceil(1.92) = 2 and ceil(1.35) = 2, so the task runs. Requests no larger than the original
     * give 1 and show the original directly.
     */
    public void scaleBitmap(int toW, int toH) {
        int scaleW = (int) Math.ceil(toW * 1.0 / originalBitmap.getWidth());
        int scaleH = (int) Math.ceil(toH * 1.0 / originalBitmap.getHeight());
        int scale = scaleH >= scaleW ? scaleH : scaleW;
        String logStr = "scale = " + scale +
                "requestWidth" + toW + "requestHeight" + toH;
        // Resets the working bitmap to the original, which drops any rotation or earlier
        // enlargement.
        bitmap = originalBitmap;
        if (scale > 1) {
            // Keeps the task so that onDestroy can cancel it.
            scaleTask = (ScaleImageTask) new ScaleImageTask(CropActivity.this,
                    toW, toH).execute(originalBitmap);
        } else {
            logStr = "cropWidth = " + cropWidth + "cropHeight" + cropHeight;
            showBitmap();
        }
    }

    private class TimesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            e_2.a(view);

            // Targets are whole multiples of the original size; times1 leaves them unchanged, so
            // scaleBitmap simply shows the original.
            int targetW = originalBitmap.getWidth();
            int targetH = originalBitmap.getHeight();
            int id = view.getId();
            if (id == R.id.times_2) {
                targetW *= 2;
                targetH *= 2;
            } else if (id == R.id.times_3) {
                targetW *= 3;
                targetH *= 3;
            } else if (id == R.id.times_4) {
                targetW *= 4;
                targetH *= 4;
            } else if (id == R.id.times_5) {
                targetW *= 5;
                targetH *= 5;
            }
            scaleBitmap(targetW, targetH);

        }
    }
}
