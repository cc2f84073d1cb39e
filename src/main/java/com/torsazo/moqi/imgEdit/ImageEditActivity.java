/*
 * Loads the image named by the "pictureSavePath" intent extra on a background task and keeps it in
 * currentBitmap as the unedited source. The pipeline in SaveImageTask reruns on that source
 * whenever a view-model value changes. It applies pixelation, brightness, saturation, contrast,
 * border, grid, tile order and text in that order, and each step runs only when its setting is
 * non-zero or present. Because results are never written back to currentBitmap, every run starts
 * from the loaded image instead of stacking earlier edits. In save mode the result is written as
 * split images and saveSucceeded is updated; onBackPressed then uses that flag to decide whether
 * to ask before leaving.
 */
package com.torsazo.moqi.imgEdit;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torsazo.moqi.R;
import com.torsazo.moqi.imgEdit.view.widget.AddTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import model.TextItem;
import util.AppTextUtil;
import util.BitmapLoader;
import util.DensityUtils;
import util.ImageProcessor;
import filter.BrightnessFilter;
import filter.ContrastFilter;
import filter.SaturationFilter;
import databinding.ImageEditBinding;
import viewmodel.ImageEditViewModel;

public class ImageEditActivity extends AppCompatActivity {
    public ImageEditViewModel viewModel;
    public ImageEditBinding binding;
    public int screenWidth;
    public int screenHeight;
    /**
     * Replaced only by LoadBitmapTask, which recycles the previous bitmap first; every pipeline
     * run reads it as its input.
     */
    public Bitmap currentBitmap;
    /**
     * Each filter method assigns a fresh GPUImage here, so the field only holds the instance used
     * last.
     */
    public GPUImage gpuImage;
    public LoadBitmapTask loadTask;
    /**
     * Each runProcessing call overwrites this, so onDestroy can cancel only the most recent task.
     */
    public SaveImageTask saveTask;
    /**
     * Set by onEditModeSelected; while it is null the text size and colour handlers return without
     * doing anything.
     */
    public AddTextView selectedTextView;
    /**
     * Written on the background thread after a save; when true, back navigation finishes without
     * the confirmation dialog.
     */
    public boolean saveSucceeded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model comes from this activity's ViewModelProvider, so the same instance is returned
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(ImageEditViewModel.class);
        binding = ImageEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both calls must follow setContentView because the listeners and handlers they set up
        // read views from binding.
        initViews();
        bindObservers();
    }

    public void initViews() {
        // The screen size is kept for tile arrangement and text drawing, which both receive it.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        binding.backButton.setOnClickListener(new BackClickListener());
        binding.saveButton.setOnClickListener(new SaveClickListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, null is passed to the loader.
            String imagePath = intent.getStringExtra("pictureSavePath");
            // The cast is needed because execute returns the base AsyncTask type; the reference is
            // kept so onDestroy can cancel it.
            loadTask = (LoadBitmapTask) new LoadBitmapTask().execute(imagePath);
        }
    }

    public void bindObservers() {
        // Each view-model value is paired with one handler below, and most of those handlers only
        // rerun the pipeline.
        viewModel.getEditPanelHeight().k(this, this::setFrameHeight);
        viewModel.getTextLayerVisible().k(this, this::setTextLayerVisible);
        viewModel.getTextSize().k(this, this::onTextSizeChanged);
        viewModel.getTextColor().k(this, this::onTextColorChanged);
        viewModel.getPicOrderType().k(this, this::onPicOrderTypeChanged);
        viewModel.getPicOrderSpacing().k(this, this::onPicOrderSpacingChanged);
        viewModel.getAddText().k(this, this::addTextView);
        viewModel.getPicBorder().k(this, this::onPicBorderChanged);
        viewModel.getBorderColor().k(this, this::onBorderColorChanged);
        viewModel.getShapeCorner().k(this, this::onShapeCornerChanged);
        viewModel.getBorderWidth().k(this, this::onBorderWidthChanged);
        viewModel.getPixelSize().k(this, this::onPixelSizeChanged);
        viewModel.getBrightness().k(this, this::onBrightnessChanged);
        viewModel.getContrast().k(this, this::onContrastChanged);
        viewModel.getSaturation().k(this, this::onSaturationChanged);
        viewModel.getEditMode().k(this, this::onEditModeSelected);
    }

    private void setFrameHeight(Integer newHeight) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.editPanel.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // newHeight is a dimension resource id, not pixels; getDimension resolves it to pixels and
        // the cast truncates the fraction.
        params.height = (int) getResources().getDimension(newHeight);
        binding.editPanel.setLayoutParams(params);
    }

    private void setTextLayerVisible(Boolean visible) {
        if (visible) {
            binding.textLayer.setVisibility(View.VISIBLE);
        } else {
            // Before the layer is hidden, its text items are copied into the view model so the
            // pipeline can draw them into the bitmap.
            LinkedHashMap<Integer, TextItem> textMap = binding.textLayer.getAllTextToBeDraw();
            viewModel.setTextToDraw(textMap);
            binding.textLayer.setVisibility(View.GONE);
        }
        // visible is passed as skipText, so text is not drawn into the bitmap while the live text
        // views are showing.
        runProcessing(visible, false);
    }

    private void onTextSizeChanged(Integer newSize) {
        if (selectedTextView == null) {
            return;
        }
        Log.d("initDataObserver","getTextSize = " + newSize);
        selectedTextView.setTextSize(newSize);
    }

    private void onTextColorChanged(Integer newColor) {
        if (selectedTextView == null) {
            return;
        }
        Log.d("initDataObserver","getTextColor = " + newColor);
        selectedTextView.setTextColor(newColor);
    }

    private void onPicOrderTypeChanged(Integer newValue) {
        Log.d("initDataObserver","getPicOrderType = " + newValue);
        // Text is skipped while the text layer is visible, matching setTextLayerVisible.
        runProcessing(binding.textLayer.getVisibility() == View.VISIBLE, false);
    }

    private void onPicOrderSpacingChanged(Integer newValue) {
        runProcessing(binding.textLayer.getVisibility() == View.VISIBLE, false);
    }

    private void addTextView(Boolean shouldAdd) {
        // Only a true value adds a view.
        if (!shouldAdd) {
            return;
        }
        // Each new text view is sized to its content and centred in the text layer.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        AddTextView addTextView = new AddTextView(ImageEditActivity.this);
        addTextView.setLayoutParams(params);
        binding.textLayer.addView(addTextView);
    }

    private void onPicBorderChanged(Integer level) {
        // The incoming value is ignored here and in the handlers below; the pipeline reads every
        // setting from the view model again, with text included and no save.
        runProcessing(false, false);
    }

    private void onBorderColorChanged(Integer pickBorderColor) {
        runProcessing(false, false);
    }

    private void onShapeCornerChanged(Integer shapeCorner) {
        runProcessing(false, false);
    }

    private void onBorderWidthChanged(Integer width) {
        runProcessing(false, false);
    }

    private void onPixelSizeChanged(Integer pixelAmount) {
        runProcessing(false, false);
    }

    private void onBrightnessChanged(Float brightness) {
        runProcessing(false, false);
    }

    private void onContrastChanged(Float newValue) {
        runProcessing(false, false);
    }

    private void onSaturationChanged(Float newValue) {
        runProcessing(false, false);
    }

    private void onEditModeSelected(Integer edit) {
        // Only 1 is acted on, and any other value is ignored; the chosen view's size and colour
        // are copied into the view model and the mode moves to 2.
        if (edit.intValue() == 1) {
            selectedTextView = binding.textLayer.getChoseView();
            if (selectedTextView != null) {
                // The view reports its size in pixels, so it is converted to sp before it is
                // stored.
                viewModel.getTextSize().r(DensityUtils.pxToSp(this, selectedTextView.getTextSize()));
                viewModel.getTextColor().r(selectedTextView.getTextColor());
                viewModel.getEditMode().r(2);
            } else {
                // With no text view chosen, the mode stays unchanged and only a short toast is
                // shown.
                Toast.makeText(this, getResources().getString(R.string.no_choose_view), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * processAndSave becomes the task's showResult flag, which shows the progress dialog and saves
     * the image instead of displaying it.
     */
    public void runProcessing(Boolean skipText, Boolean processAndSave) {
        saveTask = new SaveImageTask(this, skipText, processAndSave);
        saveTask.execute(currentBitmap);
    }

    public boolean isSaveRequested() {
        // Returns the view model's split flag; the pipeline uses it to gate grid drawing and tile
        // reordering.
        return viewModel.isSplitEnabled();
    }

    public boolean hasPixelate() {
        // Zero counts as "no change"; the has* checks below follow the same rule for their own
        // settings.
        return ((Integer) viewModel.getPixelSize().f()).intValue() != 0;
    }

    public boolean hasBrightness() {
        return ((Float) viewModel.getBrightness().f()).floatValue() != 0.0F;
    }

    public boolean hasSaturation() {
        return ((Float) viewModel.getSaturation().f()).floatValue() != 0.0F;
    }

    public boolean hasContrast() {
        return ((Float) viewModel.getContrast().f()).floatValue() != 0.0F;
    }

    public boolean hasBorder() {
        return ((Integer) viewModel.getBorderWidth().f()).intValue() != 0;
    }

    public boolean hasPicOrder() {
        return ((Integer) viewModel.getPicOrderType().f()).intValue() != 0;
    }

    public boolean hasTextOverlay() {
        // Text is drawn whenever a map has been stored, even an empty one.
        return viewModel.getTextToDraw() != null;
    }

    public Bitmap applyPixelate(Bitmap source) {
        return ImageProcessor.pixelate(source, (Integer) viewModel.getPixelSize().f());
    }

    public Bitmap applyBrightness(Bitmap source) {
        float brightness = (Float) viewModel.getBrightness().f();
        // 100 is lowered to 99 so the filter value stays below 1: 100 gives 0.99, 50 gives 0.5 and
        // -30 gives -0.3.
        if (brightness == 100) {
            brightness = brightness - 1;
        }
        brightness /= 100;
        gpuImage = new GPUImage(this);
        gpuImage.setImage(source);
        gpuImage.setFilter(new BrightnessFilter(brightness));
        return gpuImage.getBitmapWithFilterApplied();
    }

    public Bitmap applySaturation(Bitmap source) {
        // The setting is turned into a factor around 1: 50 gives 1.5 and -100 gives 0.
        float contrast = 1f + (Float) viewModel.getSaturation().f() / 100f;
        gpuImage = new GPUImage(this);
        gpuImage.setImage(source);
        gpuImage.setFilter(new SaturationFilter(contrast));
        return gpuImage.getBitmapWithFilterApplied();
    }

    public Bitmap applyContrast(Bitmap source) {
        float contrast = (Float) viewModel.getContrast().f();
        // Non-positive values scale linearly, so -50 gives 0.5. Positive values step: 10 gives 1 +
        // round(0.29) = 1, 50 gives 2 and 100 gives 1 + 3 = 4.
        if (contrast <= 0) {
            contrast = 1 + contrast / 100f;
        } else {
            contrast = 1 + Math.round(contrast / 34f);
        }
        gpuImage = new GPUImage(this);
        gpuImage.setImage(source);
        gpuImage.setFilter(new ContrastFilter(contrast));
        return gpuImage.getBitmapWithFilterApplied();
    }

    public Bitmap applyBorder(Bitmap source) {
        int imageBorderWidth = (Integer) viewModel.getBorderWidth().f();
        int imageBorderShapeCorner = (Integer) viewModel.getShapeCorner().f();
        int imageBorderColor = (Integer) viewModel.getBorderColor().f();
        Log.d("setImageBorder", "borderWidth" + imageBorderWidth + "shapeCorner" + imageBorderShapeCorner
                + "borderColor" + imageBorderColor);
        return ImageProcessor.addBorder(source, imageBorderWidth, imageBorderShapeCorner, imageBorderColor);
    }

    public Bitmap applyShapeBorder(Bitmap source) {
        int[] target = viewModel.getGridSize();
        // hasBorder is passed so the grid drawing can take the border applied earlier into
        // account.
        return ImageProcessor.drawGrid(this, source, target[0], target[1], hasBorder());
    }

    public Bitmap applyPicOrder(Bitmap source) {
        ArrayList<String> picOrder = new ArrayList<String>();
        int[] target = viewModel.getGridSize();
        // With a 3 by 3 grid this is 9, so the chosen array must hold at least 9 entries.
        int picCount = target[0] * target[1];
        int picSpacing = 0;
        int picOrderType = (Integer) viewModel.getPicOrderType().f();
        picSpacing = (Integer) viewModel.getPicOrderSpacing().f();
        // Loaded first so that types outside 1–6 fall back to the first order array.
        String[] originalOrder = getResources().getStringArray(R.array.pic_order_type_1);
        switch (picOrderType) {
            case 1:
            case 2:
                originalOrder = getResources().getStringArray(R.array.pic_order_type_1);
                break;
            case 3:
            case 4:
                originalOrder = getResources().getStringArray(R.array.pic_order_type_2);
                break;
            case 5:
            case 6:
                originalOrder = getResources().getStringArray(R.array.pic_order_type_3);
                break;
        }
        for (int i = 0; i < picCount; i++) {
            picOrder.add(originalOrder[i]);
        }
        // Each even type uses the same array as the odd type before it, in reverse order.
        if (picOrderType == 2
                || picOrderType == 4
                || picOrderType == 6) {
            Collections.reverse(picOrder);
        }
        return ImageProcessor.arrangePicOrder(source, picOrder, target[0], target[1], picSpacing, screenWidth, screenHeight);
    }

    public Bitmap applyTextOverlay(Bitmap source) {
        LinkedHashMap<Integer, TextItem> textItems = viewModel.getTextToDraw();
        return ImageProcessor.drawTexts(source, textItems, screenWidth, screenHeight);
    }

    public boolean saveBitmap(Bitmap result) {
        int[] target = viewModel.getGridSize();
        // Returns the success flag from writing the split tiles, which becomes saveSucceeded.
        return ImageProcessor.saveSplitImages(this, result, target[0], target[1]);
    }

    public final class SaveClickListener implements View.OnClickListener {

        public ImageEditActivity activity;

        public SaveClickListener(ImageEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Text is copied out of the live layer first so the saved image includes the current
            // text views.
            LinkedHashMap<Integer, TextItem> linkedHashMap = binding.textLayer.getAllTextToBeDraw();
            viewModel.setTextToDraw(linkedHashMap);
            runProcessing(false, true);
        }
    }

    public final class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap currentBitmap = BitmapLoader.decodeBitmap(params[0], 0, 0);
            return currentBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // 一张图用完立即回收
            if (ImageEditActivity.this.currentBitmap != null) {
                ImageEditActivity.this.currentBitmap.recycle();
                ImageEditActivity.this.currentBitmap = null;
                System.gc();
            }
            // The new bitmap becomes the source for all later pipeline runs.
            ImageEditActivity.this.currentBitmap = bitmap;
            binding.imageView.setImageBitmap(bitmap);
        }
    }

    public final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // If nothing is loaded or the last save succeeded, the activity closes at once; otherwise
        // the user must confirm leaving.
        if (currentBitmap == null || saveSucceeded) {
            finish();
        } else {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(ImageEditActivity.this);
            // Not cancelable, so the dialog can only be closed with one of its two buttons.
            alertbox.setMessage(R.string.exit_without_save)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm,
                            (dialog, id) -> {
                                onExitConfirmed(dialog, id);
                            })
                    .setNegativeButton(R.string.cancel,
                            (dialog, id) -> {
                                cancelDialog(dialog, id);
                            });
            AlertDialog alert = alertbox.create();
            alert.show();
        }
    }

    /**
     * Closes only the dialog, and the activity stays open.
     */
    public static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onExitConfirmed(DialogInterface dialog, int id) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After cancel, onPostExecute does not run; the task's onCancelled runs instead and
        // dismisses its dialog.
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    public final class SaveImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public Context context;
        public Dialog progressDialog;
        /**
         * True means save mode: the dialog is shown and the result is saved instead of displayed.
         */
        public boolean showResult = false;
        public boolean skipText = false;

        public SaveImageTask(Context context) {
            this(context, false);
        }


        public SaveImageTask(Context context, boolean skipText) {
            this(context, skipText, false);
        }

        public SaveImageTask(Context context, boolean skipText, boolean showResult) {
            this.context = context;
            this.skipText = skipText;
            this.showResult = showResult;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A dialog is created on every run but shown only in save mode; each completion path
            // dismisses it.
            progressDialog = BaseActivity.createLoadingDialog(context, R.string.saving_image, false);
            if (showResult) {
                progressDialog.show();
            }
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            Bitmap result = params[0];
            // Null when the image has not loaded yet; then nothing is processed and no preview is
            // shown.
            if (result == null) {
                return null;
            }
            // The order is fixed: pixel and colour effects, then border, grid and tile order, with
            // text last so it sits on top of the arranged image.
            if (hasPixelate()) {
                result = applyPixelate(result);
            }
            if (hasBrightness()) {
                result = applyBrightness(result);
            }
            if (hasSaturation()) {
                result = applySaturation(result);
            }
            if (hasContrast()) {
                result = applyContrast(result);
            }
            if (hasBorder()) {
                result = applyBorder(result);
            }
            // Grid lines are drawn only in preview runs, never in saves.
            if (isSaveRequested() && !showResult) {
                result = applyShapeBorder(result);
            }
            // Tiles are reordered only when both an order type is set and splitting is enabled.
            if (hasPicOrder() && isSaveRequested()) {
                result = applyPicOrder(result);
            }
            if (hasTextOverlay() && !skipText) {
                result = applyTextOverlay(result);
            }
            if (showResult) {
                // In save mode the result is saved, and null is returned so the preview keeps its
                // previous image.
                saveSucceeded = saveBitmap(result);
                return null;
            }
            return result;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                // The preview shows the processed bitmap, while currentBitmap stays the unedited
                // source.
                binding.imageView.setImageBitmap(result);
            } else if(showResult) {
                // The success message ends with the save directory, and it is replaced by the
                // failure text when the save did not succeed.
                String toastString =
                        context.getResources().getString(R.string.hasDownloadImg) + AppTextUtil.getSaveDirectory();
                if (!saveSucceeded) {
                    toastString = context.getResources().getString(R.string.downloadImgFailed);
                }
                Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onCancelled(Bitmap result) {
            // This overload and the one below both dismiss the dialog because no onPostExecute
            // follows a cancel.
            super.onCancelled(result);
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }
    }
}
