/*
 * Slider drawn by hand: a grey track, a lit segment from the default value to the current value,
 * and a round thumb at the current value. setRange resets the value to the default. Touches map
 * the finger's x to a value snapped to step and clamped to min..max, and the listener hears only
 * changes made by touch.
 */
package com.torsazo.coverdesign.View.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DisplayUtils;

/**
 * Seek bar whose track is lit between the default value and the thumb, so a value below the
 * default shows on one side of it and a value above on the other.
 */
public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        /**
         * The value dragged to, and the step it moves by.
         */
        void onProgressChanged(float value, float step);

        /**
         * Called on each finger-down, with the value as it was before the touch.
         */
        void onStartTrackingTouch(float value, float step);
    }

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float thumbRadius;
    public float min = 0;
    public float max = 100;
    public float defaultValue = 0;
    public float step = 1;
    public float value = 0;
    public OnSeekChangeListener listener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = DisplayUtils.dpToPx(context, 9);
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
        activePaint.setColor(Color.WHITE);
        activePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 3));
    }

    /**
     * Also moves the thumb back to the default, clamped to the new range.
     */
    public void setRange(int min, int max, int defaultValue, float step) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        this.step = step;
        setValue(defaultValue);
    }

    /**
     * Moves the thumb without telling the listener.
     */
    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves thumbRadius free at both ends so the thumb is never cut off: width 218 and radius 9
     * give a 200 px track, and 50 in 0..100 lands at 9 + 100 = 109.
     */
    public float toX(float v) {
        return thumbRadius + (getWidth() - 2 * thumbRadius) * (v - min) / (max - min);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, trackPaint);
        canvas.drawLine(toX(defaultValue), y, toX(value), y, activePaint);
        canvas.drawCircle(toX(value), y, thumbRadius, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking the drag away.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) {
                listener.onStartTrackingTouch(value, step);
            }
        }
        float fraction = (event.getX() - thumbRadius) / (getWidth() - 2 * thumbRadius);
        // Snaps to multiples of step counted from zero, not from min: with min -50, max 50, step 5
        // and the finger at 43% of the track, -50 + 43 = -7, and -7 / 5 rounds to -1, giving -5.
        float newValue = Math.round((min + fraction * (max - min)) / step) * step;
        newValue = Math.max(min, Math.min(max, newValue));
        // Moves inside one step stay silent.
        if (newValue != value) {
            setValue(newValue);
            if (listener != null) {
                listener.onProgressChanged(value, step);
            }
        }
        // Returning true keeps the move and up events of this gesture coming here.
        return true;
    }
}
