/*
 * Stand-in for ShadowLayout (com.lihang), a FrameLayout that draws a shadow around its content;
 * no registry here serves it. This one is a plain FrameLayout that draws no shadow.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
