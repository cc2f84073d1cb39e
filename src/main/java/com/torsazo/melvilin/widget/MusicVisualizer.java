/*
 * View that draws five thin bars with random tops and bottoms and redraws about every 200 ms. A
 * runnable reposts itself to drive the loop. The constructor starts the loop, and window
 * visibility changes restart or stop it.
 */
package com.torsazo.melvilin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torsazo.melvilin.R;

import java.util.Random;

public class MusicVisualizer extends View {
    public Paint paint = new Paint();
    public Random random = new Random();
    /**
     * Reposts itself before invalidating, so the loop runs until removeCallbacks removes it.
     */
    public Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            postDelayed(this, 200);
            invalidate();
        }
    };
    
    public MusicVisualizer(Context context) {
        // Delegates with null attrs, so views built in code also start animating and get the
        // default color.
        this(context, null);
    }

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removing first keeps at most one copy of the runnable queued.
        removeCallbacks(invalidateRunnable);
        post(invalidateRunnable);

        paint.setColor(getResources().getColor(R.color.search_anim_color));
    }

    /**
     * Example: 3 dp at density 2.0 gives 6 px; the cast truncates any fraction.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Bar i starts at interval*i, so each bar is 3 dp wide. Its top is random in [0, h/3) and
        // its bottom is h minus a value in [0, h/3). Example: height 90 gives a top of 0–29 and a
        // bottom of 61–90. nextInt needs a positive bound, so the height must be at least 3 px.
        int interval = getWidth() / 5;
        int heightWidth = getHeight();
        canvas.drawRect(dpToPx(0), random.nextInt(getHeight() / 3), dpToPx(3), heightWidth - random.nextInt(getHeight() / 3), paint);
        canvas.drawRect(interval, random.nextInt(getHeight() / 3), interval + dpToPx(3), heightWidth - random.nextInt(getHeight() / 3), paint);
        canvas.drawRect(interval * 2, random.nextInt(getHeight() / 3), interval + interval  + dpToPx(3), heightWidth - random.nextInt(getHeight() / 3), paint);
        canvas.drawRect(interval * 3, random.nextInt(getHeight() / 3), interval + interval  + interval + dpToPx(3), heightWidth - random.nextInt(getHeight() / 3), paint);
        canvas.drawRect(interval * 4, random.nextInt(getHeight() / 3), interval + interval  + interval + interval + dpToPx(3), heightWidth - random.nextInt(getHeight() / 3), paint);

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE restarts the loop and GONE stops it; INVISIBLE matches neither branch, so the
        // loop continues.
        if (visibility == View.VISIBLE) {
            removeCallbacks(invalidateRunnable);
            post(invalidateRunnable);
        } else if(visibility == View.GONE) {
            removeCallbacks(invalidateRunnable);
        }
    }

    /**
     * Invalidates so the new color shows without waiting for the next tick.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
