/*
 * RecyclerView that swaps the parent's height constraint for an AT_MOST spec, so it measures to
 * the full height of its content. The three constructors only pass their arguments through.
 */
package com.torsazo.melvilin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AutoMeasureHeightGridView extends RecyclerView {

    public AutoMeasureHeightGridView(Context context) {
        super(context);
    }

    public AutoMeasureHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMeasureHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The top two bits of a MeasureSpec hold the mode, so shifting MAX_VALUE right by 2 gives the
     * largest size that still fits the size bits.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Let the grid grow to the full height of its content
        heightSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
