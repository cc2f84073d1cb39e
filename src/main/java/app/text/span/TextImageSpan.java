/*
 * Draws an image resource inline with a text string centred over its top, inset by a fixed gap on
 * both sides. getCachedDrawable keeps the drawable only through a weak reference and reloads it
 * once cleared; getSize reserves the wider of image and text plus the gap twice, and draw places
 * the image by its vertical alignment before drawing the text. The padding is only stored and
 * returned by getPadding.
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

public class TextImageSpan extends ImageSpan {
    /**
     * getSize adds this twice to the width, and draw shifts both image and text right by it once.
     */
    public int gap = 10;
    public TextPaint textPaint;
    public String text;
    public int padding;
    public WeakReference<Drawable> cachedDrawable;

    /**
     * @param context   context used to load the image
     * @param resId     ImageSpan image resource
     * @param text      label string
     * @param textSize  label text size
     */
    public TextImageSpan(Context context, int resId, String text, float textSize, int padding) {
        super(context, resId, ImageSpan.ALIGN_BASELINE);
        this.text = text;
        this.textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#FFFFFFFF"));
        textPaint.setAntiAlias(true);
        this.padding = padding;
    }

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

    public int getPadding() {
        return this.padding;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        Rect bounds = b.getBounds();
        canvas.save();
        int yDirectionCorrection = Math.abs(textPaint.getFontMetricsInt().ascent);//should be positive
        int labelWidth = (int) textPaint.measureText(this.text);
        // Centres the text on the image but never starts it more than gap pixels left of the
        // image: a 40-wide image with a 100-wide text gives 20 - 50 = -30, clamped to -10.
        int leftMargin = Math.max(-gap, (bounds.right / 2) - (labelWidth / 2));
        // Starts with the image bottom on the line bottom; baseline alignment then lifts it by the
        // paint's descent, while centre alignment recomputes it.
        int tempY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            tempY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            tempY = top + (bottom - top) / 2 - b.getBounds().height() / 2;
        }
        canvas.translate(x + gap, tempY);
        b.draw(canvas);
        canvas.restore();
        // The ascent's magnitude plus 3 pixels puts the text baseline just below the image's top
        // edge.
        canvas.translate(x + leftMargin + gap, tempY + yDirectionCorrection + 3);
        canvas.drawText(this.text, 0, 0, textPaint);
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
        int labelWidth = (int) textPaint.measureText(this.text);
        int dx = Math.max(bounds.right, labelWidth);
        return dx + gap * 2;
    }

}
