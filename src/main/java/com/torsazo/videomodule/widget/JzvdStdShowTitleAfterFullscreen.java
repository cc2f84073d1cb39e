package com.torsazo.videomodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import e.a.s;
import e.a.x;

/**
 * Each override runs the parent first, then sets m0: visible after i(), invisible after a(...) and
 * k().
 */
public class JzvdStdShowTitleAfterFullscreen extends x {

    public JzvdStdShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(s screen, int actionBarState) {
        super.a(screen, actionBarState);
        m0.setVisibility(INVISIBLE);
    }

    @Override
    public void i() {
        super.i();
        m0.setVisibility(VISIBLE);
    }

    @Override
    public void k() {
        super.k();
        m0.setVisibility(INVISIBLE);
    }
}
