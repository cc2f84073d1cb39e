/*
 * A solid-color shape drawable with a fixed intrinsic width whose drawn height never exceeds the
 * smallest height it has been given bounds for.
 */
package ui.cursor;

import android.graphics.drawable.ShapeDrawable;

public class CursorDrawable extends ShapeDrawable {
    /**
     * Smallest height seen; starts at the int maximum so the first setBounds call records its
     * height.
     */
    public int minOffset = Integer.MAX_VALUE;

    public CursorDrawable(int color, int width, int height) {
        setDither(false);
        ShapeDrawable shapeDrawable = this;
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.setIntrinsicWidth(width);
    }

    @Override
    public void setBounds(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        // Keep the smallest height seen; taller bounds are cut down to it from the bottom
        int i = 0;
        if (paramInt4 - paramInt2 < minOffset) {
            minOffset = paramInt4 - paramInt2;
        } else {
            i = paramInt4 - minOffset;
        }
        super.setBounds(paramInt1, i != 0 ? i : paramInt2, paramInt3, paramInt4);
    }
}
