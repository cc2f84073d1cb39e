/*
 * Draws an image resource inline in text with a short label painted across its top, centred
 * horizontally. getSize and draw both obtain the drawable through getCachedDrawable, which holds
 * it weakly and reloads it once the reference is cleared. getSize reserves the wider of image and
 * label and raises the line to the image height; draw places the image by its vertical alignment
 * and then paints the label over it.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * Allows to add a label to an ImageSpan
 */

public class LabeledImageSpan extends ImageSpan {
    public int spacing = 2;
    public TextPaint labelPaint;
    public int marginY;
    public int marginX;
    public String label;
    public WeakReference<Drawable> cachedDrawable;

    /**
     * @param context   context used to load the image
     * @param resId     ImageSpan image resource
     * @param label     label string
     * @param textSize  label text size
     */
    public LabeledImageSpan(Context context, int resId, String label, float textSize, int marginX, int marginY) {
        // Baseline alignment is fixed here, so draw lifts the image by the line paint's descent.
        super(context, resId, ImageSpan.ALIGN_BASELINE);
        this.label = label;
        this.labelPaint = new TextPaint();
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(Color.parseColor("#FFFFFFFF"));
        labelPaint.setAntiAlias(true);
        this.marginX = marginX;
        this.marginY = marginY;
    }

    public int getMarginY() {
        return marginY;
    }

    public int getMarginX() {
        return marginX;
    }

    /**
     * Reuses the weakly held drawable while it is still reachable; otherwise loads one through
     * getDrawable and caches a new weak reference to it.
     */
    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        Rect bounds = b.getBounds();
        canvas.save();
        // Ascent is negative, so its magnitude plus 4 pixels puts the label baseline just far
        // enough below the image's top edge for the glyphs to start inside the image.
        int yDirectionCorrection = Math.abs(labelPaint.getFontMetricsInt().ascent);//should be positive
        int labelWidth = (int) labelPaint.measureText(label);
        // Centres the label on the image: an image 60 wide and a label 20 wide give a start 20
        // pixels in; a label wider than the image gives a negative value and overhangs to the
        // left.
        int leftMargin = (bounds.right / 2) - (labelWidth / 2);
        int tempY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            tempY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            tempY = top + (bottom - top) / 2 - b.getBounds().height() / 2;
        }
        canvas.translate(x + spacing, tempY);
        b.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(x + leftMargin + spacing, tempY + yDirectionCorrection + 4);
        canvas.drawText(label, 0, 0, labelPaint);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable b = getCachedDrawable();
        Rect bounds = b.getBounds();
        if (fm != null) {
            int height = -bounds.bottom;
            fm.ascent = height;
            fm.descent = 0;
            fm.top = height;
            fm.bottom = 0;
        }
        int labelWidth = (int) labelPaint.measureText(label);
        int dx = Math.max(bounds.right, labelWidth);
        return dx;
    }
}
