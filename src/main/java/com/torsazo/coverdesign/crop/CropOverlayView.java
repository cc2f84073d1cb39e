/*
 * Draws and edits the crop window over the shown image. The window's four sides live in the Edge
 * constants, not in this view, so CropImageView reads and sets the same coordinates. bitmapRect,
 * set through setBitmapRect, bounds every move and must be non-empty before the window is drawn or
 * touched. A finger-down picks an adjuster for a corner or for the inside, each move hands the
 * finger position to it, and onChange runs after each change so the owner can report the new size.
 */
package com.torsazo.coverdesign.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DisplayUtils;
import cover.sticker.geometry.Adjuster;
import cover.sticker.geometry.CenterAdjuster;
import cover.sticker.geometry.Edge;
import cover.sticker.geometry.GeometryUtils;
import cover.sticker.geometry.PairAdjuster;

/**
 * The crop window drawn over the image: the image outside it is dimmed, its corners drag it to a
 * new size and its inside moves it. Coordinates are view pixels, bounded by the shown image.
 */
public class CropOverlayView extends View {
    public final Rect bitmapRect = new Rect();
    public final Paint borderPaint = new Paint();
    public final Paint dimPaint = new Paint();
    /**
     * Reach of a corner handle, checked separately in x and in y.
     */
    public final float handleRadius;
    public final float snapRadius;
    public Adjuster adjuster;
    public float touchOffsetX;
    public float touchOffsetY;
    public boolean fixedAspectRatio = false;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /**
     * 0 never shows the thirds, 1 only while touched, 2 always.
     */
    public int guidelines = 1;
    /**
     * Runs after the window is reset or dragged, but not on finger-up.
     */
    public Runnable onChange;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
        dimPaint.setColor(0xB0000000);
        handleRadius = DisplayUtils.dpToPx(context, 24);
        snapRadius = DisplayUtils.dpToPx(context, 3);
    }

    public float getTargetAspectRatio() {
        return (float) aspectRatioX / aspectRatioY;
    }

    /**
     * A new image place always starts the window over, dropping the earlier one.
     */
    public void setBitmapRect(Rect rect) {
        bitmapRect.set(rect);
        initCropWindow();
    }

    /**
     * Free ratio: the whole image. Fixed ratio: the largest window of that ratio, centred.
     */
    public void initCropWindow() {
        if (bitmapRect.isEmpty()) {
            return;
        }
        float left = bitmapRect.left;
        float top = bitmapRect.top;
        float right = bitmapRect.right;
        float bottom = bitmapRect.bottom;
        if (fixedAspectRatio) {
            float ratio = getTargetAspectRatio();
            // When the shown image is wider than the target, the window keeps the full height and
            // only left and right are recomputed and centred; otherwise it keeps the full width
            // and top and bottom are centred. A 1:1 target on a 1600 by 900 image thus keeps top
            // and bottom and narrows the sides.
            if (GeometryUtils.aspectRatio(bitmapRect) > ratio) {
                float width = GeometryUtils.scaledSpan(top, bottom, ratio);
                left = bitmapRect.exactCenterX() - width / 2;
                right = left + width;
            } else {
                float height = GeometryUtils.spanRatio(left, right, ratio);
                top = bitmapRect.exactCenterY() - height / 2;
                bottom = top + height;
            }
        }
        setWindow(left, top, right, bottom);
    }

    /**
     * All four sides are written before the redraw and the callback, so the listener never sees a
     * half-set window.
     */
    public void setWindow(float left, float top, float right, float bottom) {
        Edge.LEFT.setCoordinate(left);
        Edge.TOP.setCoordinate(top);
        Edge.RIGHT.setCoordinate(right);
        Edge.BOTTOM.setCoordinate(bottom);
        invalidate();
        if (onChange != null) {
            onChange.run();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapRect.isEmpty()) {
            return;
        }
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        // The top and bottom bands span the full image width and the side bands only the window's
        // height, so no area is dimmed twice.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, t, dimPaint);
        canvas.drawRect(bitmapRect.left, b, bitmapRect.right, bitmapRect.bottom, dimPaint);
        canvas.drawRect(bitmapRect.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, bitmapRect.right, b, dimPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
        // Lines at one and two thirds of the width and height; in mode 1 they show only while an
        // adjuster is held.
        if (guidelines == 2 || (guidelines == 1 && adjuster != null)) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(l + Edge.getWidth() * i / 3, t, l + Edge.getWidth() * i / 3, b, borderPaint);
                canvas.drawLine(l, t + Edge.getHeight() * i / 3, r, t + Edge.getHeight() * i / 3, borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmapRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adjuster = pressedAdjuster(x, y);
                // A press away from every corner and outside the window is refused, so the rest of
                // the gesture can go to other views.
                if (adjuster == null) {
                    return false;
                }
                // The window's centre keeps its distance from the finger while it moves.
                touchOffsetX = adjuster instanceof CenterAdjuster
                        ? (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2 - x : 0;
                touchOffsetY = adjuster instanceof CenterAdjuster
                        ? (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2 - y : 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (adjuster == null) {
                    return false;
                }
                // With a fixed ratio the adjuster also gets the target ratio; either way
                // bitmapRect and snapRadius are passed as the limits of the move.
                if (fixedAspectRatio) {
                    adjuster.moveLinked(x + touchOffsetX, y + touchOffsetY, getTargetAspectRatio(),
                            bitmapRect, snapRadius);
                } else {
                    adjuster.moveCentered(x + touchOffsetX, y + touchOffsetY, bitmapRect, snapRadius);
                }
                invalidate();
                if (onChange != null) {
                    onChange.run();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the adjuster ends the drag and, in guideline mode 1, hides the thirds
                // on the next draw.
                adjuster = null;
                invalidate();
                return true;
        }
        // Other actions, such as extra fingers, are left unhandled.
        return false;
    }

    public Adjuster pressedAdjuster(float x, float y) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        boolean nearLeft = Math.abs(x - l) <= handleRadius;
        boolean nearRight = Math.abs(x - r) <= handleRadius;
        boolean nearTop = Math.abs(y - t) <= handleRadius;
        boolean nearBottom = Math.abs(y - b) <= handleRadius;
        // Corners are tested in this order, so when the window is smaller than two handle reaches
        // and a touch is near both sides, top beats bottom and left beats right. A touch near one
        // side but away from the corners moves the whole window if strictly inside, and grabs
        // nothing otherwise.
        if (nearTop && nearLeft) {
            return new PairAdjuster(Edge.TOP, Edge.LEFT);
        } else if (nearTop && nearRight) {
            return new PairAdjuster(Edge.TOP, Edge.RIGHT);
        } else if (nearBottom && nearLeft) {
            return new PairAdjuster(Edge.BOTTOM, Edge.LEFT);
        } else if (nearBottom && nearRight) {
            return new PairAdjuster(Edge.BOTTOM, Edge.RIGHT);
        } else if (x > l && x < r && y > t && y < b) {
            return new CenterAdjuster();
        }
        return null;
    }
}
