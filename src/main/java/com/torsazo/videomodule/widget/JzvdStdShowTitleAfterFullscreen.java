/*
 * Extends the JzvdStd player so its title text shows only while the player is fullscreen.
 */
package com.torsazo.videomodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * Each override runs the parent first, then sets titleTextView: visible after gotoFullscreen(),
 * invisible after setUp(...) and gotoNormalScreen().
 */
public class JzvdStdShowTitleAfterFullscreen extends JzvdStd {

    public JzvdStdShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(JZDataSource screen, int actionBarState) {
        super.setUp(screen, actionBarState);
        // Hiding the title after super.setUp overrides whatever visibility the parent's setup gave
        // it. Each newly set-up source therefore starts with the title hidden, even after a
        // fullscreen session.
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        titleTextView.setVisibility(VISIBLE);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        titleTextView.setVisibility(INVISIBLE);
    }
}
