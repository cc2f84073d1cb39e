/*
 * Loads a picture from the path in the launching intent, shows it in presentImage, and redraws a
 * preview every time an observed view-model value changes. Each change starts a new SaveImageTask
 * on currentBitmap. The task runs, in a fixed order, each effect whose view-model value is
 * nonzero: photo effect, GPUImage filters, border, grid lines, order labels and sticker labels. It
 * then either shows the result or splits and saves it. The save button copies the text stickers
 * into the view model and starts a saving task, and onDestroy cancels the tasks still referenced.
 */
package com.torsazo.coverdesign.View.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.enhance.EnhanceViewModel;
import app.binding.EditImageBinding;
import app.geometry.BitmapUtils2;
import app.geometry.ImageProcessor;
import app.geometry.StorageUtils;
import app.cover.editor.util.UnitConverter;
import cover.sticker.text.StickerData;
import cover.sticker.text.StickerTextView;
import app.enhance.base.BaseImageActivity;
import app.reporting.EventReporter;
import app.tracking.ItemClickTracker;

import com.torsazo.coverdesign.R;

import androidx.lifecycle.ViewModelProvider;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Image edit activity that previews the edit effects and saves the edited picture.
 */
public class ImageEditActivity extends AppCompatActivity {

    /**
     * Only the most recent task is kept here; startSaveTask replaces it without cancelling the
     * previous one, so onDestroy reaches only the latest.
     */
    public SaveImageTask saveTask;
    /**
     * Unedited source picture: every task starts its effect chain from this bitmap, and previews
     * are separate bitmaps shown in presentImage. A task started before loading finishes receives
     * null and shows nothing.
     */
    public Bitmap currentBitmap; //current bitmap of presentImage
    public EnhanceViewModel viewModel;
    public EditImageBinding binding;

    public int screenWidth;
    public int screenHeight;
    /**
     * Written from the background thread in save mode with the result of splitAndSave, and reset
     * to false whenever a new preview is shown, so onBackPressed asks for confirmation after any
     * later edit.
     */
    public boolean isSaved = false; //indicator of whether the current bitmap has been saved
    public LoadBitmapTask loadTask;
    public GPUImage gpuImage;
    public StickerTextView textView;

    /**
     * Decodes the picture off the main thread, then swaps it into currentBitmap on the main
     * thread.
     */
    public final class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(String... params) {
            return BitmapUtils2.decodeSampled(params[0], 0, 0);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The previous source bitmap is recycled before the new one is assigned, so the old
            // pixels are freed rather than left held by a field no longer in use.
            if (currentBitmap != null) {
                currentBitmap.recycle();
                currentBitmap = null;
                System.gc();
            }
            currentBitmap = result;
            binding.presentImage.setImageBitmap(currentBitmap);
        }

    }

    /**
     * Has two modes, chosen by showProgress. In preview mode it returns the rendered bitmap for
     * presentImage. In save mode it shows a dialog, leaves out grid lines, writes split tiles and
     * returns null.
     */
    public final class SaveImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        public Dialog progressDialog;
        public boolean showProgress = false;
        /**
         * When true, the sticker labels from drawLabels are not baked in; the seek observer uses
         * this while the live text container is visible, so the text is not drawn twice.
         */
        public boolean skipCrop = false;
        public Context context;

        /**
         * Runs the edit effects on the image in async, and saves it when requested
         *
         * @param skipCropRect true if the final result image could not contain crop rect
         */
        public SaveImageTask(Context context, boolean skipCropRect, boolean
                showProgress) {
            this.context = context;
            this.skipCrop = skipCropRect;
            this.showProgress = showProgress;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is always created, even when hidden, so the dismiss calls in onCancelled
            // and onPostExecute always have a dialog to act on.
            progressDialog =
                    BaseImageActivity.createProgressDialog(context, R.string.saving_image, false);
            if (showProgress) {
                progressDialog.show();
            }
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            Bitmap bitmap = params[0];
            if (bitmap == null) {
                return null;
            }

            // Each step takes the previous step's output, so the order matters: the border, grid
            // lines and labels are drawn after the colour filters and are therefore not tinted by
            // them.
            if (isBorderEnabled()) {
                bitmap = applyBorderFilter(bitmap);
            }

            if (isSaturationEnabled()) {
                bitmap = applySaturationFilter(bitmap);
            }
            if (isContrastEnabled()) {
                bitmap = applyContrastFilter(bitmap);
            }

            // This step is gated by isBrightnessEnabled, which tests getContrast, and
            // applyRadiusFilter applies a GPUImage contrast filter from that same value.
            if (isBrightnessEnabled()) {
                //apply radiu
                bitmap = applyRadiusFilter(bitmap);
            }

            if (isShapeEnabled()) {
                bitmap = applyShapeFilter(bitmap);
            }
            // Grid lines appear only in previews, so the saved tiles do not contain them.
            if (hasMode() && !showProgress) {
                bitmap = applyTextLayer(bitmap);
            }
            // Order labels need both a nonzero getLevelIndex and hasMode.
            if (isPicOrderEnabled() && hasMode()) {
                bitmap = applyPicOrder(bitmap);
            }

            // Fragments become non-null once the save button or a disabled seek has copied the
            // stickers into the view model.
            if (hasCropRect() && !skipCrop) {
                bitmap = applyCropRect(bitmap);
            }

            // In save mode the split tiles are written and null is returned, so onPostExecute
            // shows a toast instead of replacing the preview.
            if (showProgress) {
                isSaved = applyTextOverlay(bitmap);
                return null;
            }
            return bitmap;
        }

        /**
         * Both cancellation callbacks dismiss the dialog, because onPostExecute does not run for a
         * cancelled task.
         */
        @TargetApi(11)
        @Override
        public void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null result comes from a missing source bitmap or from save mode; only save mode
            // shows a toast. That toast is the success text followed by the album directory, or
            // the failure text when isSaved is false.
            if (result == null) {
                if (showProgress) {
                    String toastMsg =
                            context.getResources().getString(R.string.hasDownloadImg) + StorageUtils
                                    .getAlbumDirectory();
                    if (!isSaved) {
                        toastMsg =
                                context.getResources().getString(R.string.downloadImgFailed);
                    }
                    Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Showing a fresh preview marks the picture as unsaved.
            isSaved = false;
            binding.presentImage.setImageBitmap(result);
        }
    }

    public final class SaveClickListener implements View.OnClickListener {
        public SaveClickListener(ImageEditActivity activity) {}

        /**
         * Snapshots the current stickers into the view model before the task starts, so
         * hasCropRect and drawLabels see them. The task runs with skipCropRect false and saveImage
         * true, so the labels are baked into the saved tiles.
         */
        @Override
        public void onClick(View view) {
            ItemClickTracker.trackViewClick(view);
            LinkedHashMap<Integer, StickerData> map = binding.textContainer.getAllTextToBeDraw();
            viewModel.setFragments(map);
            startSaveTask(false, true);
            EventReporter.reportEvent("tools_cover_save");
        }
    }

    public final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ItemClickTracker.trackViewClick(view);
            onBackPressed();
        }
    }

    /**
     * Like the other is...Enabled predicates, this unboxes one LiveData value and compares it with
     * zero, so that LiveData must hold a value before any task runs.
     */
    public boolean isBrightnessEnabled() {
        return viewModel.getContrast().getValue() != 0;
    }

    public boolean isBorderEnabled() {
        return viewModel.getLevelCount().getValue() != 0;
    }

    public boolean isPicOrderEnabled() {
        return viewModel.getLevelIndex().getValue() != 0;
    }

    public boolean isContrastEnabled() {
        return viewModel.getSaturation().getValue() != 0;
    }

    @Override
    public void onBackPressed() {
        // With no picture, or after a successful save, the activity closes at once; otherwise a
        // dialog asks first, and it cannot be dismissed by touching outside it or pressing back.
        if (currentBitmap == null || isSaved) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.exit_without_save)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm,
                            (dialog, id) -> finish())
                    .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load task is started in initViews before the observers are registered. Observers
        // that fire before loading completes start tasks on a null bitmap, and those tasks do
        // nothing.
        viewModel = new ViewModelProvider(this).get(EnhanceViewModel.class);
        binding = EditImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        initViews();
        observeViewModel();
    }

    public void observeViewModel() {

        viewModel.getBottomBaseHeight().observe(this, height -> {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) findViewById(R.id.bottomLayout).getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            // The observed value is a dimension resource id, which is converted to pixels here.
            layoutParams.height = (int) getResources().getDimension(height);
            findViewById(R.id.bottomLayout).setLayoutParams(layoutParams);

        });

        // When enabled, the stickers stay editable in the container and labels are skipped. When
        // disabled, the stickers are copied into fragments, the container is hidden, and the
        // labels are drawn into the preview instead.
        viewModel.getSeekEnabled().observe(this, (enable)-> {
            if (enable) {
                binding.textContainer.setVisibility(View.VISIBLE);
            } else {
                LinkedHashMap<Integer, StickerData> map = binding.textContainer.getAllTextToBeDraw();
                viewModel.setFragments(map);
                binding.textContainer.setVisibility(View.GONE);
            }
            startSaveTask(enable, false);
        });
        // FilterIndex carries the text size and StepIndex the text colour for the chosen sticker;
        // both are ignored until selection 1 has picked a sticker.
        viewModel.getFilterIndex().observe(this, size -> {
            if (textView == null) {
                return;
            }
            textView.setTextSize(size);
        });
        viewModel.getStepIndex().observe(this, color -> {
            if (textView == null) {
                return;
            }

            textView.setTextColor(color);
        });
        // Changing the order type redraws with the sticker labels skipped.
        viewModel.getLevelIndex().observe(this, type -> {
            startSaveTask(true, false);
        });
        viewModel.getLastSelection().observe(this, index -> startSaveTask(true, false));

        // A true value adds a new centred sticker to the container; false is ignored.
        viewModel.getResetEnabled().observe(this, clear -> {
            if (!clear) {
                return;
            }
            FrameLayout.LayoutParams layoutParams2 =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER;
            StickerTextView newTextView = new StickerTextView(this);
            newTextView.setLayoutParams(layoutParams2);
            binding.textContainer.addView(newTextView);
        });

        // Each of these values redraws the preview with the sticker labels included.
        viewModel.getMode().observe(this, (mode)-> startSaveTask(false, false));
        viewModel.getIntensityB().observe(this, (width)-> startSaveTask(false, false));
        viewModel.getIntensityC().observe(this, (cornor)-> startSaveTask(false, false));
        viewModel.getIntensityA().observe(this, (color)-> startSaveTask(false, false));
        viewModel.getLevelCount().observe(this, (index)-> startSaveTask(false, false));
        viewModel.getBrightness().observe(this, (seekProgress) -> startSaveTask(false, false));
        viewModel.getContrast().observe(this, (brightness)-> startSaveTask(false, false));
        viewModel.getSaturation().observe(this, (contrast)-> startSaveTask(false, false));

        // Value 1 picks the chosen sticker and pushes its converted size and its colour into the
        // view model. Those writes fire the size and colour observers, which set the same values
        // back on the sticker. Setting selection to 2 then re-enters this observer, which does
        // nothing because 2 is not 1.
        viewModel.getSelection().observe(this, (lastSeletedIndex) -> {
            if (lastSeletedIndex == 1) {
                textView = binding.textContainer.getChoseView();
                if (textView != null) {
                    viewModel.getFilterIndex().setValue(UnitConverter.convert
                            (this, textView.getTextSize()));
                    viewModel.getStepIndex().setValue(textView.getTextColor());
                    viewModel.getSelection().setValue(2);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_choose_view), Toast
                            .LENGTH_SHORT).show();
                }
            }
        });

    }

    public void initViews() {
        // Screen size is stored for drawLabels and drawTextGrid, which lay out labels against it.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        binding.backBtn.setOnClickListener(new BackClickListener());
        binding.saveBtn.setOnClickListener(new SaveClickListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            // The intent extra "pictureSavePath" is passed unchanged to
            // BitmapUtils2.decodeSampled.
            String mSavePath = intent.getStringExtra("pictureSavePath");
            loadTask = new LoadBitmapTask();
            loadTask.execute(mSavePath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any open progress dialog is dismissed here, then the tasks are cancelled.
        if (saveTask != null) {
            if (saveTask.progressDialog != null) {
                saveTask.progressDialog.dismiss();
            }
            saveTask.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }

    }

    public boolean hasMode() {
        return viewModel.hasMode();
    }

    public boolean isShapeEnabled() {
        return viewModel.getIntensityA().getValue() != 0;
    }

    public boolean isSaturationEnabled() {
        return viewModel.getBrightness().getValue() != 0;
    }

    public boolean hasCropRect() {
        // Any non-null fragments map counts as present, including an empty one.
        return viewModel.getFragments() != null;
    }

    /**
     * Splits the bitmap by the two getGridSpan entries and reports whether saving succeeded.
     */
    public boolean applyTextOverlay(Bitmap bitmap) {
        int[] gridSpan = viewModel.getGridSpan();
        return ImageProcessor.splitAndSave(this, bitmap, gridSpan[0], gridSpan[1]);
    }

    public Bitmap applyBorderFilter(Bitmap bitmap) {
        return ImageProcessor.applyPhotoEffect(bitmap, (Integer) viewModel.getLevelCount().getValue());
    }

    /**
     * Negative values scale down linearly; for example, -50 gives 1 + (-0.5) = 0.5. Positive
     * values step in whole units: 50/34 = 1.47 rounds to 1, giving 2.0, and 100/34 = 2.94 rounds
     * to 3, giving 4.0.
     */
    public Bitmap applyRadiusFilter(Bitmap bitmap) {
        float radius = viewModel.getContrast().getValue();
        float brightness = 1f;
        if (radius <= 0) {
            brightness += radius / 100f;
        } else {
            brightness += Math.round(radius / 34f);
        }
        // Every GPUImage step builds a new GPUImage and stores it in the shared gpuImage field,
        // replacing the previous one.
        gpuImage = new GPUImage(this);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(new GPUImageContrastFilter(brightness));
        return gpuImage.getBitmapWithFilterApplied();
    }

    public Bitmap applyShapeFilter(Bitmap bitmap) {
        // IntensityA gives the border width and also enables this step; IntensityC gives the
        // corner size and IntensityB the colour.
        int borderWidth = (int) viewModel.getIntensityA().getValue();
        int cornerSize = (int) viewModel.getIntensityC().getValue();
        int borderColor = (int) viewModel.getIntensityB().getValue();
        return ImageProcessor.addBorder(bitmap, borderWidth, cornerSize, borderColor);
    }

    public Bitmap applySaturationFilter(Bitmap bitmap) {
        float saturation = viewModel.getBrightness().getValue();
        // The value is divided by 100 for GPUImageBrightnessFilter; for example, 50 gives 0.5. The
        // value 100 is first lowered to 99, giving 0.99 instead of 1.0.
        saturation = saturation == 100f ? saturation - 1f : saturation;
        saturation /= 100f;
        gpuImage = new GPUImage(this);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(new GPUImageBrightnessFilter(saturation));
        return gpuImage.getBitmapWithFilterApplied();
    }

    public Bitmap applyContrastFilter(Bitmap bitmap) {
        float contrast = viewModel.getSaturation().getValue();
        // Maps the value onto a multiplier around 1; for example, -100 gives 0, 0 gives 1 (though
        // this step is skipped at 0) and 50 gives 1.5 for GPUImageSaturationFilter.
        contrast = contrast / 100f + 1f;
        gpuImage = new GPUImage(this);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(new GPUImageSaturationFilter(
                contrast));
        return gpuImage.getBitmapWithFilterApplied();
    }

    public Bitmap applyTextLayer(Bitmap bitmap) {
        int[] gridSpan = viewModel.getGridSpan();
        // Grid lines use the same two getGridSpan entries as the split in save mode, and are told
        // whether a border is drawn.
        return ImageProcessor.addGridLines(this, bitmap, gridSpan[0], gridSpan[1], isShapeEnabled());
    }


    public void startSaveTask(Boolean skipCropRect, Boolean saveImage) {
        // Every call starts a new task on the current source bitmap. Since API 11,
        // AsyncTask.execute runs tasks one after another, so the last change's preview is shown
        // last.
        saveTask = new SaveImageTask(this, skipCropRect, saveImage);
        saveTask.execute(currentBitmap);
    }


    public Bitmap applyCropRect(Bitmap bitmap) {
        // Sticker positions are mapped against the screen size captured in initViews.
        return ImageProcessor.drawLabels(bitmap, viewModel.getFragments(),
                screenWidth, screenHeight);
    }


    /**
     * apply pic order to the presented image
     * select the proper array according to the selected order type
     *
     * @param bitmap the original image
     */
    public Bitmap applyPicOrder(Bitmap bitmap) {
        // The number of labels is the product of the two span entries; a 3×3 grid, for example,
        // takes the first 9 strings. Types 1–2, 3–4 and 5–6 choose the three arrays, and any other
        // type keeps pic_order_type_1. Even types reverse the list. The chosen array needs at
        // least gridCount entries.
        int[] gridSpan = viewModel.getGridSpan();
        int gridCount = gridSpan[0] * gridSpan[1];
        int orderType = viewModel.getLevelIndex().getValue();
        int lastSelection = viewModel.getLastSelection().getValue();

        ArrayList<String> orderList = new ArrayList<>();
        String[] orders = getResources().getStringArray(R.array.pic_order_type_1);
        switch (orderType) {
            case 1:
            case 2:
                orders = getResources().getStringArray(R.array.pic_order_type_1);
                break;
            case 3:
            case 4:
                orders = getResources().getStringArray(R.array.pic_order_type_2);
                break;
            case 5:
            case 6:
                orders = getResources().getStringArray(R.array.pic_order_type_3);
                break;

        }
        for (int i = 0; i < gridCount; i++) {
            orderList.add(orders[i]);
        }
        if (orderType == 2 || orderType == 4 || orderType == 6) {
            Collections.reverse(orderList);
        }
        return ImageProcessor.drawTextGrid(bitmap, orderList, gridSpan[0], gridSpan[1], lastSelection, screenWidth,
                screenHeight);
    }

}
