/*
 * Shows a drawable resource as a baseline-aligned ImageSpan whose height follows the line height
 * of its own TextPaint, set to the given size, while its width stays the drawable's intrinsic
 * width. It also keeps a settable reference to a DrawableTextSpan.
 */
package app.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

public class DrawableImageSpan extends ImageSpan {
    public TextPaint paint;
    public Context context;
    public int resId;
    public DrawableTextSpan textSpan;

    public DrawableImageSpan(Context context, int resId, int размер, int size) {
        super(context, resId, ALIGN_BASELINE);
        paint = new TextPaint();
        paint.setTextSize(size);
        this.context = context;
        this.resId = resId;
    }


    public DrawableTextSpan getTextSpan() {
        return textSpan;
    }


    @Override
    public Drawable getDrawable() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so the difference is the full line height; for example, ascent -28
        // and descent 7 give 35 px.
        int expectedHeight = fm.descent - fm.ascent;

        Drawable drawable = null;
        // Any exception while loading or sizing is swallowed, so the method may return null or an
        // unsized drawable.
        try {
            drawable = context.getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), expectedHeight);
        } catch (Exception e) {
        }
        return drawable;
    }

    public void setTextSpan(DrawableTextSpan textSpan) {
        this.textSpan = textSpan;
    }
}
