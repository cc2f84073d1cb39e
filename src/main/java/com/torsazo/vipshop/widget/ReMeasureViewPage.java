package com.torsazo.vipshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that takes the height of its current page, so it can sit in a scroll view.
 */
public class ReMeasureViewPage extends ViewPager {

    public ReMeasureViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getCurrentItem() < getChildCount()) {
            // AT_MOST rather than UNSPECIFIED: a TabLayout in the page measures taller under a limit.
            View page = getChildAt(getCurrentItem());
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE), MeasureSpec.AT_MOST));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
