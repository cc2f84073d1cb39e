/*
 * AppBarLayout behavior for a CoordinatorLayout; its fling and pre-scroll overrides pass every
 * argument straight to AppBarLayout.Behavior. Its result is the same as the parent's.
 */
package com.torsazo.melvilin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * No-argument constructor for attaching the behavior from code.
     */
    public FlingBehavior() {
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * CoordinatorLayout builds behaviors named in a layout attribute through this (Context,
     * AttributeSet) constructor.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }
}
