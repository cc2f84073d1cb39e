package com.torsazo.coverdesign.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsazo.coverdesign.R;

import cover.sticker.geometry.Edge;

/**
 * The picture to crop with a crop window over it. Sizes given to and reported by it are pixels of
 * the bitmap, not of the screen.
 */
public class CropImageView extends FrameLayout {

    public interface OnCropRectChangeListener {
        void onCropRectChange(int width, int height);

        void onImageSizeChange(int maxWidth, int maxHeight);
    }

    public interface OnCropListener {
        /**
         * The whole bitmap and the window on it, in its pixels.
         */
        void onCrop(Bitmap bitmap, int x, int y, int width, int height);
    }

    public ImageView imageView;
    public CropOverlayView overlay;
    public Bitmap bitmap;
    public OnCropRectChangeListener cropRectChangeListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.crop_image_view, this, true);
        imageView = findViewById(R.id.ImageView_image);
        overlay = findViewById(R.id.CropOverlayView);
        overlay.onChange = () -> {
            if (cropRectChangeListener != null && bitmap != null) {
                int[] rect = getCropRect();
                cropRectChangeListener.onCropRectChange(rect[2], rect[3]);
            }
        };
    }

    public void setCropRectChangeListener(OnCropRectChangeListener listener) {
        cropRectChangeListener = listener;
    }

    public void setGuidelines(int guidelines) {
        overlay.guidelines = guidelines;
        overlay.invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        setFixRatioState(fixed, false);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        overlay.aspectRatioX = aspectRatioX;
        overlay.aspectRatioY = aspectRatioY;
        overlay.initCropWindow();
    }

    public boolean getFixRatioState() {
        return overlay.fixedAspectRatio;
    }

    /**
     * keepWindow leaves the window as it is; otherwise it starts again for the new state.
     */
    public void setFixRatioState(boolean fixed, boolean keepWindow) {
        overlay.fixedAspectRatio = fixed;
        if (!keepWindow) {
            overlay.initCropWindow();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        if (cropRectChangeListener != null) {
            cropRectChangeListener.onImageSizeChange(bitmap.getWidth(), bitmap.getHeight());
        }
        updateBitmapRect();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * Gives the window a size in bitmap pixels around its centre, kept inside the picture. A side
     * below one pixel is refused and the window stays as it is.
     */
    public void setCropSize(int width, int height) {
        int[] rect = getCropRect();
        if (bitmap == null || width < 1 || height < 1 || (width == rect[2] && height == rect[3])) {
            return;
        }
        Rect bounds = overlay.bitmapRect;
        float w = Math.min(width, bitmap.getWidth()) * (float) bounds.width() / bitmap.getWidth();
        float h = Math.min(height, bitmap.getHeight()) * (float) bounds.height() / bitmap.getHeight();
        float left = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate() - w) / 2;
        float top = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate() - h) / 2;
        left = Math.max(bounds.left, Math.min(left, bounds.right - w));
        top = Math.max(bounds.top, Math.min(top, bounds.bottom - h));
        Edge.LEFT.setCoordinate(left);
        Edge.TOP.setCoordinate(top);
        Edge.RIGHT.setCoordinate(left + w);
        Edge.BOTTOM.setCoordinate(top + h);
        overlay.invalidate();
    }

    public void cropImage(OnCropListener listener) {
        if (bitmap == null) {
            return;
        }
        int[] rect = getCropRect();
        listener.onCrop(bitmap, rect[0], rect[1], rect[2], rect[3]);
    }

    /**
     * x, y, width and height of the window in bitmap pixels, inside the bitmap.
     */
    public int[] getCropRect() {
        if (bitmap == null || overlay.bitmapRect.isEmpty()) {
            return new int[]{0, 0, 0, 0};
        }
        Rect bounds = overlay.bitmapRect;
        // per side, as the shown image is rounded to whole screen pixels
        float scaleX = (float) bounds.width() / bitmap.getWidth();
        float scaleY = (float) bounds.height() / bitmap.getHeight();
        int x = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round((Edge.LEFT.getCoordinate() - bounds.left) / scaleX)));
        int y = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round((Edge.TOP.getCoordinate() - bounds.top) / scaleY)));
        int width = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(Edge.getWidth() / scaleX)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(Edge.getHeight() / scaleY)));
        return new int[]{x, y, width, height};
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBitmapRect();
        }
    }

    /**
     * The image is shown fit-centre, so its place follows from the view and bitmap sizes.
     */
    public void updateBitmapRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        overlay.setBitmapRect(new Rect(left, top, left + width, top + height));
    }
}
