package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class DrawableTextSpan extends ReplacementSpan {
    public DrawableImageSpan imageSpan;
    public int leftResId;
    public int rightResId;
    /**
     * Text drawn centred over the right drawable, using this span's own paint.
     */
    public String label = "强";
    public TextPaint paint;
    public Context context;

    public DrawableTextSpan(Context context, int leftResId, int rightResId, int size) {
        this.leftResId = leftResId;
        this.rightResId = rightResId;
        paint = new TextPaint();
        paint.setTextSize(size);
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        paint.setAntiAlias(true);
        this.context = context;
    }

    public DrawableImageSpan getImageSpan() {
        return imageSpan;
    }

    /**
     * start -- 起始位置
     * end -- 结束位置
     * bottom -- 当前行的文本底部
     * top -- 当前行文本顶部
     * baseline -- 基准线
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // Both drawables are loaded again on every draw and getSize call, with bounds set by
        // loadDrawable.
        Drawable leftDrawable = loadDrawable(leftResId);
        Drawable rightDrawable = loadDrawable(rightResId);
        int d = -12;

        // The origin is placed so the left drawable's bottom edge sits the passed paint's descent
        // above the line bottom.
        int translateY = (int) (bottom - leftDrawable.getBounds().bottom - paint.getFontMetricsInt().descent);
        canvas.save();
        canvas.translate(x, translateY);
        leftDrawable.draw(canvas);

        // The ascent is negative, so this moves up by its size plus 12. With an ascent of -28, the
        // right drawable's top lands 40 px above the left drawable's top.
        canvas.translate(0, paint.getFontMetricsInt().ascent + d);
        rightDrawable.draw(canvas);

        //画文字
        Rect bounds = rightDrawable.getBounds();
        // The canvas is restored so the label is placed from line coordinates, not from the
        // drawable offsets.
        canvas.restore();
        canvas.save();

        int labelWidth = (int) this.paint.measureText(label);
        // This centres the label on the right drawable's width. A width of 60 and a label of 20
        // start the label 20 px right of x.
        int translateX = bounds.right / 2 - labelWidth / 2;

        int translateYY = (int) (bottom - rightDrawable.getBounds().bottom - 21 - paint.getFontMetricsInt().descent);
        canvas.translate(x + translateX, translateYY);//移动画布,使文字在第二张图上水平居中
        canvas.drawText(label, 0, 0, this.paint);
        canvas.restore();
    }

    /* @param paint the work paint
     * @param text the entire text being drawn
     * @param start the subsequence being drawn start text offset
     * @param end the subsequence being drawn end text offset (exclusive)
     * @fontMetrics the font metrics to be modified according to how the span wants to draw the text. The same font metrics has been set into the paint before this call.
     * */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable leftDrawable = loadDrawable(leftResId);
        Drawable rightDrawable = loadDrawable(rightResId);
        Rect leftBounds = leftDrawable.getBounds();
        Rect rightBounds = rightDrawable.getBounds();

        if (fm != null) {
            // Room is reserved above the baseline for both drawable heights plus 10, with none
            // below. Two 35 px drawables give an ascent and top of -80.
            int ascent = -leftBounds.bottom - rightBounds.bottom - 10;
            fm.ascent = ascent;
            fm.descent = 0;
            fm.top = ascent;
            fm.bottom = 0;
        }
        // The span's width comes from the left drawable alone.
        return leftBounds.right;
    }

    public void setImageSpan(DrawableImageSpan imageSpan) {
        this.imageSpan = imageSpan;
    }

    public Drawable loadDrawable(int resId) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The height follows this span's own text size (descent minus ascent), not the line's. The
        // width stays intrinsic, so the image can be scaled vertically.
        int expectedHeight = fm.descent - fm.ascent;

        Drawable drawable = null;
        try {
            drawable = context.getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), expectedHeight);
        } catch (Exception e) {
        }
        return drawable;
    }
}
