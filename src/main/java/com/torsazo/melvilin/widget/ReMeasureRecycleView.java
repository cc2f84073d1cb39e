package com.torsazo.melvilin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RecyclerView as tall as all its rows, for use inside a scrolling parent: the same view as
 * AutoMeasureHeightGridView, under the name the speaker detail uses.
 */
public class ReMeasureRecycleView extends AutoMeasureHeightGridView {

    public ReMeasureRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
