/*
 * Lays the group's children out left to right and wraps to a new row when the next child, margins
 * included, would pass the inner width. onMeasure and onLayout apply the same wrapping rule, so
 * the rows placed match the height measured. onLayout uses the sizes that onMeasure measured. Each
 * row is as tall as its tallest child plus that child's margins.
 */
package com.torsazo.dubbsynthesis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup that lays its children out in rows, starting a new row when one is full.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width available to a row, so the wrap test below ignores the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Children must be measured before their measured widths and heights are read in the loop.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The x > 0 test keeps a child wider than the row on the current row instead of
            // opening an empty row. Example: with maxWidth 300 and widths 120, 120 and 120, the
            // third gives 360 > 300, so it starts row two.
            if (x > 0 && x + width > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += width;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The last row is never closed inside the loop, so its height is added here.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // The width is the spec size; resolveSize lets an EXACTLY or AT_MOST parent spec cap the
        // summed height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is kept in the same frame as x, which starts at the left padding.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // Same wrap rule as onMeasure, with the left padding as the start of a row.
            if (x > getPaddingLeft() && x + width > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            int left = x + params.leftMargin;
            int top = y + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += width;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
    }
}
