/*
 * Treats a call within 1500 ms of the last accepted one as a fast double click; only accepted
 * calls move lastClickTime, so steady tapping does not stretch the window.
 */
package com.torsazo.baselib.Util;

import android.os.SystemClock;

public class UiUtil {
    public static final long DOUBLE_CLICK_INTERVAL = 1500;
    public static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        if ( time - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
