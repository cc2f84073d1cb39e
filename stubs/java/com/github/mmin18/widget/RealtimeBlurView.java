/*
 * Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview), which no registry serves.
 * Before each frame it draws the window behind it, scaled down, blurs that with the app's blur
 * backend (app.blur) and shows it under a translucent white. Where RenderScript cannot run, the
 * scaled-down picture is shown unblurred.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.blur.BlurImpl;
import app.blur.NoOpBlur;
import app.blur.RenderScriptBlur;

public class RealtimeBlurView extends View {
    public static final int DOWNSAMPLE = 4;
    public static final int OVERLAY_COLOR = 0xAAFFFFFF;
    public BlurImpl blur = new RenderScriptBlur();
    public boolean blurReady;
    public boolean rendering;
    public Bitmap input;
    public Bitmap output;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        update();
        return true;
    };

    /**
     * The library reads realtimeBlurRadius, realtimeDownsampleFactor and realtimeOverlayColor from
     * these layout attributes, while this stub hands the attributes only to View, so every
     * instance here blurs with the fixed DOWNSAMPLE, OVERLAY_COLOR and a radius of 10 density
     * units divided by DOWNSAMPLE, whatever the layout sets.
     */
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        getRootView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        blur.release();
        super.onDetachedFromWindow();
    }

    public void update() {
        if (!isShown() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = Math.max(1, getWidth() / DOWNSAMPLE);
        int height = Math.max(1, getHeight() / DOWNSAMPLE);
        boolean resized = input == null || input.getWidth() != width || input.getHeight() != height;
        if (resized) {
            input = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            blur.release();
            try {
                blurReady = blur.prepare(getContext(), input, Math.min(25, 10f * getResources().getDisplayMetrics().density / DOWNSAMPLE));
            } catch (RuntimeException | LinkageError e) {
                blur = new NoOpBlur();
                blurReady = false;
            }
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        input.eraseColor(0);
        Canvas canvas = new Canvas(input);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(-location[0], -location[1]);
        rendering = true;
        try {
            getRootView().draw(canvas);
        } finally {
            rendering = false;
        }
        if (blurReady) {
            blur.blur(input, output);
        }
        if (resized) {
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is drawn into the picture behind, this view leaves itself out.
        if (!rendering) {
            super.draw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (input != null) {
            canvas.drawBitmap(blurReady ? output : input, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}
