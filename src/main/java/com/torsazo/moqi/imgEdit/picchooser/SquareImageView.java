/*
 * An image view that always measures square. After the normal measure pass, the height is replaced
 * by the measured width, so a cell measured 300 px wide becomes 300 × 300 whatever height it was
 * offered.
 */
package com.torsazo.moqi.imgEdit.picchooser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
