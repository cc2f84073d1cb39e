/*
 * Draws a filled triangle or band across a square view, with a text string turned 45 degrees over
 * it. onDraw first fills a path chosen by mode (0 to 7) with slantPaint. drawText then asks
 * computeTextPosition for a start point, a pivot and an angle, rotates the canvas and draws the
 * text with textPaint. slantSize sets the band thickness and the offset that shifts the text
 * toward the band. text, textPaint, slantPaint and mode get no values in the constructor, so they
 * must be assigned before the view is drawn.
 */
package app.classify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

/**
 * Display a text label on a slanted (actually only the diagonal angle)
 * background.
 * */
public class SlantedTextView extends View {
    public String text;
    public TextPaint textPaint;
    public Paint slantPaint;
    /**
     * Selects both the shape in drawSlant and the text placement in computeTextPosition. The two
     * switches use the same numbers, and pairs such as 1 and 5 share one text layout.
     */
    public int mode;
    public float slantSize;

    public SlantedTextView(Context context) {
        super(context);
    }

    /**
     * Throws when the view is not square, since every shape helper assumes width equals height for
     * its 45 degree edges. A mode outside 0..7 adds nothing to the path.
     */
    public final void drawSlant(Canvas canvas) {
        Path path = new Path();

        final int width = getWidth();
        final int height = getHeight();

        if(width != height) {
            throw new IllegalStateException("SlantedTextView's width must equal to height");

        } else {
            switch (mode) {
                case 0:
                    topLeftCorner(path, width, height);
                    break;
                case 1:
                    bottomRightCutCorner(path, width, height);
                    break;
                case 2:
                    lowerDiagonalBand(path, width, height);
                    break;
                case 3:
                    upperDiagonalBand(path, width, height);
                    break;
                case 4:
                    diagonalLine(path, width, height);
                    break;
                case 5:
                    rightStrip(path, width, height);
                    break;
                case 6:
                    bottomStrip(path, width, height);
                    break;
                case 7:
                    bottomRightCorner(path, width, height);
            }


        }

        // Closing joins the last point back to the first, turning the open polylines built by the
        // helpers into filled shapes.
        path.close();
        canvas.drawPath(path, slantPaint);
        canvas.save();
    }

    /**
     * Builds a band along the top-left corner. It runs from top-right to bottom-left, moves
     * slantSize up the left edge, then goes across to slantSize short of the top-right corner,
     * giving a strip slantSize wide.
     */
    public final Path topLeftCorner(Path path, int width, int height) {

        path.moveTo(width, 0);
        path.lineTo(0, height);
        path.lineTo(0, height - slantSize);
        path.lineTo(width - slantSize, 0);

        return path;
    }

    /**
     * Once closed, this is a solid triangle below the anti-diagonal, covering the lower-right
     * half.
     */
    public final Path bottomRightCorner(Path path, int width, int height) {

        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);

        return path;
    }

    /**
     * There is no moveTo, so the path starts at the origin. It runs to the bottom-right corner,
     * goes slantSize up, then heads back to (slantSize, 0), forming a band on the upper side of
     * the main diagonal.
     */
    public final Path bottomRightCutCorner(Path path, int width, int height) {

        path.lineTo(width, height);
        path.lineTo(width, height - slantSize);
        path.lineTo(slantSize, 0);

        return path;
    }

    /**
     * Also starts at the origin: (0,0) to (w,h), back to (w-slantSize, h), then to (0, slantSize).
     * This is the same kind of band on the lower-left side of the main diagonal.
     */
    public final Path lowerDiagonalBand(Path path, int width, int height) {

        path.lineTo(width, height);
        path.lineTo(width - slantSize, height);
        path.lineTo(0, slantSize);

        return path;
    }

    /**
     * Builds a band on the lower-right side of the anti-diagonal, with corners at the bottom-left,
     * slantSize along the bottom, slantSize below the top-right, and the top-right itself.
     */
    public final Path upperDiagonalBand(Path path, int width, int height) {

        path.moveTo(0, height);
        path.lineTo(slantSize, height);
        path.lineTo(width, slantSize);
        path.lineTo(width, 0);

        return path;
    }

    /**
     * Visits origin, bottom-left and top-right; once closed, this is the upper-left triangle above
     * the anti-diagonal.
     */
    public final Path diagonalLine(Path path, int width, int height) {

        path.lineTo(0, height);
        path.lineTo(width, 0);

        return path;
    }

    /**
     * Visits origin, top-right and bottom-right; this is the upper-right triangle above the main
     * diagonal.
     */
    public final Path rightStrip(Path path, int width, int height) {

        path.lineTo(width, 0);
        path.lineTo(width, height);

        return path;
    }

    /**
     * Visits origin, bottom-right and bottom-left; this is the lower-left triangle below the main
     * diagonal.
     */
    public final Path bottomStrip(Path path, int width, int height) {

        path.lineTo(width, height);
        path.lineTo(0, height);

        return path;
    }

    public int getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        drawSlant(canvas);
        drawText(canvas);
    }


    /**
     * Shrinks the box by half of slantSize so the text is placed with the band in view; for
     * example, a 100 pixel canvas with slantSize 20 gives a 90 pixel box.
     */
    public final void drawText(Canvas canvas) {
        int width = (int)(canvas.getWidth() - slantSize / 2.0F);
        int height = (int)(canvas.getHeight() - slantSize / 2.0F);
        float[] trPos = computeTextPosition(canvas, width, height);
        float tx = trPos[0];
        float ty = trPos[1];
        float rotateX = trPos[2];
        float rotateY = trPos[3];
        float rotateDgree = trPos[4];
        // Rotation comes before drawText, so the text is laid out unrotated at (tx, ty) and then
        // turned about the pivot.
        canvas.rotate(rotateDgree, rotateX, rotateY);
        canvas.drawText(text,
                tx,
                ty,
                textPaint);
    }

    /**
     * Returns {x, y, pivotX, pivotY, degrees}, centring the measured text inside a width by height
     * box placed at (_x, _y). Worked case: mode 1, width and height 90, offset 10, text 40 wide
     * and 12 tall with ascent -10. The box spans 10..100 by 0..90, so left = 10 + (90-40)/2 = 35,
     * top = (90-12)/2 = 39 and baseline = 39 + 10 = 49. The pivot is (55, 45) and the angle is 45.
     */
    public final float[] computeTextPosition(Canvas canvas, int width, int height) {
        int _x = 0;
        int _y = 0;

        float _rotateX;
        float _rotateY;

        float tx = 0;
        float ty = 0;
        float rotateDgree = 0;

        float[] resPosition = new float[5];

        // Truncated to an int, so a slantSize of 15 gives an offset of 7.
        int offset = (int) (slantSize / 2.0F);
        switch (mode) {
            // Modes 0 and 4 use the unshifted box and a -45 degree turn about its centre.
            case 0:
                // top left mode
            case 4:
                // diagonal mode
                _x = 0;
                _y = 0;
                _rotateX = width / 2;
                _rotateY = height / 2;
                rotateDgree = -45.0f;
                break;

            case 1:
                // bottom right cut corner mode
            case 5:
                // right strip mode
                _x = offset;
                _y = 0;
                _rotateX = width / 2 + offset;
                _rotateY = height / 2;
                rotateDgree = 45.0f;
                break;

            case 2:
                // lower diagonal band mode
            case 6:
                // bottom strip mode
                _x = 0;
                _y = offset;
                _rotateX = width / 2;
                _rotateY = height / 2 + offset;
                rotateDgree = 45.0f;
                break;

            case 3:
                // upper diagonal band mode
            case 7:
                // bottom right corner mode
                _x = offset;
                _y = offset;
                _rotateX = width / 2 + offset;
                _rotateY = height / 2 + offset;
                rotateDgree = -45.0f;
                break;

            // Leaves all five entries at zero, so the text is drawn at (0,0) with no rotation.
            default:
                // unknown mode: no text position
                return resPosition;
        }
        int widthPixels = width;
        int heightPixels = height;

        // text box is the view area shifted by the slant offset
        Rect _bounds = new Rect(_x, _y, widthPixels + _x, heightPixels + _y);
        RectF bounds = new RectF(_bounds);
        // bounds.right and bounds.bottom are reused to hold the text width and height rather than
        // edges. That is why the next two lines take the box size from _bounds.
        bounds.right = textPaint.measureText(text, 0, text.length());
        bounds.bottom = textPaint.descent() - textPaint.ascent();
        bounds.left += (_bounds.width() - bounds.right) / 2.0f;
        bounds.top += (_bounds.height() - bounds.bottom) / 2.0f;
        tx = bounds.left;
        // ascent is negative, so subtracting it moves from the top of the text box down to the
        // baseline that drawText expects.
        ty = bounds.top - textPaint.ascent();

        resPosition[0] = tx;
        resPosition[1] = ty;
        resPosition[2] = _rotateX;
        resPosition[3] = _rotateY;
        resPosition[4] = rotateDgree;

        return resPosition;
    }

    /**
     * Returns this for chaining. postInvalidate schedules a redraw and may be called from a thread
     * other than the UI thread.
     */
    public SlantedTextView setText(String text) {
        this.text = text;
        postInvalidate();
        return this;
    }
}
