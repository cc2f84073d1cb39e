/*
 * Activity that forwards each intent it receives, at creation or relaunch, to the shared WxClient,
 * and reports every touch to ItemClickTracker.
 */
package com.torsazo.commonmodule.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import app.tracking.ItemClickTracker;

import app.wxpay.WxClient;

public class WXPayActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxClient.getInstance(this).onNewIntent(this,this.getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newest one.
        setIntent(intent);
        WxClient.getInstance(this).onNewIntent(this,intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            // Tracking runs before normal dispatch and does not change its result.
            ItemClickTracker.onDispatchTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
    }
}
