/*
 * A button that repeats its click while held down. A long press starts a background thread that
 * polls isPressed and, on every fifth tick, sends a message to a handler that calls performClick.
 * Each tick sleeps intervalTime / 5 ms, so clicks repeat about every intervalTime ms, 50 by
 * default.
 */
package com.torsazo.coverdesign.View.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.lang.ref.WeakReference;

/**
 * 实现长按功能按钮
 */
public class LongClickButton extends AppCompatButton {

    public ClickHandler clickHandler;
    public long intervalTime = 50;

    public LongClickButton(Context context) {
        super(context);
        initLongPress();
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLongPress();
    }

    public LongClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLongPress();
    }

    /**
     * Static so it keeps no strong reference to the button, and the weak reference below lets a
     * released button be collected.
     */
    public static class ClickHandler extends Handler {
        public WeakReference<LongClickButton> buttonRef;

        public ClickHandler(LongClickButton button) {
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LongClickButton button = buttonRef.get();
            if (button != null) {
                button.performClick();
            }
        }
    }

    /**
     * 初始化长按事件
     */
    public final void initLongPress() {
        // A no-argument Handler binds to the looper of the constructing thread, so performClick
        // runs there and not on the polling thread.
        clickHandler = new ClickHandler(this);
        setOnLongClickListener(view -> {
            // Each long press starts a new thread, which ends once the button is no longer
            // pressed; returning true consumes the long click.
            new Thread(new LongPressRunnable()).start();
            return true;
        });
    }

    /**
     * 实现长按事件Runnable
     */
    public class LongPressRunnable implements Runnable {
        public int tickCount = 0;

        @Override
        public void run() {
            while (isPressed()) {
                tickCount++;
                // With intervalTime 50, each tick sleeps 10 ms and every fifth tick clicks, giving
                // about one click per 50 ms; values below 5 give no sleep because of integer
                // division.
                if (tickCount % 5 == 0) {
                    clickHandler.sendEmptyMessage(1);
                }
                SystemClock.sleep(intervalTime / 5);
            }
        }
    }

    public void setIntervalTime(long intervalTime) {
        // The field is read on every tick, so a running repeat picks up the new interval.
        this.intervalTime = intervalTime;
    }
}
