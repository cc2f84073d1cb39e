/*
 * A relative layout that, on a down touch it receives, hides the soft keyboard for the activity's
 * focused view and clears focus from its own focused child, then hands the event to the normal
 * RelativeLayout handling.
 */
package com.torsazo.coverdesign.View.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * 封装裁剪RelativeLayout
 */
public class CustomerCropLayer extends RelativeLayout {

    /**
     * 父Activity
     */
    public Activity activity;

    public CustomerCropLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context; any other context type throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down touch with no focused view, or one without a window token, leaves the
            // keyboard and focus as they are.
            if (activity.getCurrentFocus() != null
                    && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                View child = getFocusedChild();
                if (child != null) {
                    child.clearFocus();
                }
            }
        }
        // The return value comes from RelativeLayout, so focus handling here does not consume the
        // touch.
        return super.onTouchEvent(event);
    }
}
