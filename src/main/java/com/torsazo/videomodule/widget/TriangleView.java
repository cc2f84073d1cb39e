/*
 * Draws a filled triangle in a fixed light color, with its base along the bottom edge and its apex
 * at the top center.
 */
package com.torsazo.videomodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View {
    public Paint paint;
    public Path path;
    public int viewWidth = 0;
    public int viewHeight = 0;


    public TriangleView(Context context) {
        super(context);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * The paint and path are created once here and reused on every draw.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#F1F3FE"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    /**
     * The corners are bottom-left, bottom-right and top-center. Integer division puts the apex at
     * x 50 for a width of 101. The path is reset first so shapes from earlier frames do not pile
     * up.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, viewHeight);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(viewWidth / 2, 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is cached for onDraw. Before the first measure both values stay 0, so
        // nothing visible is drawn.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
