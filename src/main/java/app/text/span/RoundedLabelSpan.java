/*
 * Replaces a span of text with a fixed label string drawn centred on a filled rounded rectangle;
 * the covered characters themselves are not drawn. The constructor must run initFields first,
 * since measureTextWidth reads the context and height it stores, and must set textSize before
 * measuring. getSize reserves that measured width plus a small padding, and draw centres the
 * background in the line's font box and the label inside the background.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.torsazo.dubbsynthesis.R;

public class RoundedLabelSpan extends ReplacementSpan {
    /**
     * Background width, computed once in the constructor and shared by draw and getSize.
     */
    public float textWidth;

    /**
     * Background height from 17 dp; also the width of one-character labels, which makes them
     * square.
     */
    public float height;
    public float cornerRadius;
    public float horizontalPadding;
    public int backgroundColorRes;
    public int textColorRes;
    public String text;
    public Context context;
    public float textSize;
    public Paint backgroundPaint;
    public Paint textPaint;

    public RoundedLabelSpan(Context context, int backgroundColorRes, String text, int textSize) {
        initFields(context, backgroundColorRes, text);
        this.textSize = textSize;
        this.textWidth = measureTextWidth(text);
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(backgroundColorRes));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColorRes));
        textPaint.setTextSize(textSize);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                     final float x, final int top, final int y, final int bottom, final Paint paint) {
        Paint p = new Paint();
        p.setColor(context.getResources().getColor(backgroundColorRes));
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);

        Paint.FontMetrics fm = paint.getFontMetrics();
        float heightTmp = fm.descent - fm.ascent;
        // Centres the background in the ascent-to-descent box of the line's paint: with ascent
        // -30, descent 8, height 40 and y 100, the top is 100 - 30 + (38 - 40) / 2 = 69.
        float backgroundTop = fm.ascent + y + (heightTmp - height) / 2;

        RectF oval = new RectF(x, backgroundTop, x + textWidth, backgroundTop + height);
        canvas.drawRoundRect(oval, cornerRadius, cornerRadius, p);

        TextPaint textPaintTmp = new TextPaint();
        textPaintTmp.setColor(context.getResources().getColor(textColorRes));
        textPaintTmp.setTextSize(textSize);

        textPaintTmp.setAntiAlias(true);
        textPaintTmp.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm2 = textPaintTmp.getFontMetrics();
        float textHeight = fm2.bottom - fm2.top;

        // Centres the label's top-to-bottom box in the background; subtracting the negative top
        // turns that box's top into a baseline.
        float textTop = backgroundTop + (height - textHeight) / 2 - fm2.top;
        // With CENTER alignment drawText treats this x as the text's midpoint.
        float textLeft = x + textWidth / 2;


        canvas.drawText(
                this.text,
                textLeft,
                textTop,
                textPaintTmp);

    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end,
                       final Paint.FontMetricsInt fontMetricsInt) {
        // The padding widens only the advance, not the drawn rectangle, leaving a gap after the
        // label.
        return (int) (textWidth + horizontalPadding);
    }

    public final void initFields(final Context context,
                                 final int backgroundColorRes,
                                 final String text) {

        // Holding the application context keeps the span from retaining the given context.
        this.context = context.getApplicationContext();
        this.backgroundColorRes = backgroundColorRes;
        this.text = text;
        this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                17, this.context.getResources().getDisplayMetrics());
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, this.context.getResources().getDisplayMetrics());
        this.horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, this.context.getResources().getDisplayMetrics());
        // Text colour is always the black colour resource; only the background colour is a
        // parameter.
        this.textColorRes = R.color.black;
    }

    public final float measureTextWidth(String text) {
        // Longer labels get their pixel bounds plus 4 dp on each side; empty and single-character
        // labels take the background height instead.
        if (text.length() > 1) {
            Rect bounds = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);

            final float extraHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, context.getResources().getDisplayMetrics());
            return bounds.width() + extraHorizontalPadding * 2;
        } else {
            return height;
        }

    }
}
