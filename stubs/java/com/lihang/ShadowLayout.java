/*
 * Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout), which no registry here serves:
 * a plain FrameLayout holding its children, without the drawn shadow.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
