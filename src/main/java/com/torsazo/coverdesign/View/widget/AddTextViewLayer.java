/*
 * Hosts sticker text views as children of a frame layout and collects each one's text, position,
 * size and color into numbered StickerData entries for drawing. clearOtherSelection keeps one view
 * selected, and getChoseView reports the chosen child. removeEmptyViews drops children that are
 * marked deleted or hold no text; it runs on every touch that reaches this layer and before each
 * collection. A global layout listener shifts the whole layer up when the focused child would end
 * below the visible window frame, and a down touch hides the soft keyboard and clears child focus.
 */
package com.torsazo.coverdesign.View.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import cover.sticker.text.StickerData;
import cover.sticker.text.StickerTextView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 控制所有添加的文本编辑框的显示
 */
public class AddTextViewLayer extends FrameLayout {
    /**
     * Keyed by a running index from 0 in child order, not by view id, and rebuilt from scratch on
     * each getAllTextToBeDraw call, so a caller holding this map sees it cleared and refilled.
     */
    public LinkedHashMap<Integer, StickerData> drawTexts = new LinkedHashMap<>();
    /**
     * 父Activity
     */
    public Activity activity;

    public AddTextViewLayer(Context context) {
        super(context);
        // The cast means this layer must be created with an Activity context; any other context
        // type throws ClassCastException here.
        this.activity = (Activity) context;
    }

    public AddTextViewLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
    }

    public AddTextViewLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
    }

    /**
     * 清除其他已经选择的元素。
     *
     * @param currentTextView 当前的文本框，保持选中
     */
    public void clearOtherSelection(
            StickerTextView currentTextView) {
        // Every chosen StickerTextView child other than the one passed in is deselected, so
        // passing null deselects all of them; children of other types are skipped.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = this.getChildAt(i);
            if (childAt instanceof StickerTextView) {
                StickerTextView textView = (StickerTextView) childAt;
                if (textView.isChosen() && currentTextView != childAt) {
                    textView.deselect();
                }
            }
        }
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state: it shows the keyboard when hidden and hides it
        // when shown, so calling this while the keyboard is up closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 移除空的Textview
     */
    public void removeEmptyViews() {
        int count = getChildCount();
        // Walks from the last child to the first because removeView shifts later children down;
        // with two empty children A and B, a forward loop would remove A at 0, move B to 0, then
        // step to 1 and miss B.
        for (int i = count - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view instanceof StickerTextView) {
                StickerTextView textView = (StickerTextView) view;
                List<String> txtList = textView.getTxtContent();
                // Every sticker child is deselected here, kept or not, so each call, including the
                // one on every touch, drops the current selection.
                textView.deselect();
                if (textView.deleted || txtList == null || txtList.size() == 0) {
                    removeView(view);
                }
            }
        }
    }

    /**
     * 获取所有textview映射及参数
     */
    public LinkedHashMap<Integer, StickerData> getAllTextToBeDraw() {
        drawTexts.clear();
        // Pruning runs after the clear, so only children that still hold text get entries.
        removeEmptyViews();
        int count = getChildCount();
        // j counts only StickerTextView children, so keys stay contiguous from 0 even when other
        // child types are mixed in.
        int j = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof StickerTextView) {
                StickerTextView stickerTextView = (StickerTextView) view;
                List<String> textList = stickerTextView.getTxtContent();
                int x = stickerTextView.getLayoutX();
                int y = stickerTextView.getLayoutY();
                // Text size is truncated, so 42.7 becomes 42.
                int size = (int) stickerTextView.getTextSize();
                int color = stickerTextView.getTextColor();
                StickerData sticker = new StickerData(textList, x, y, size, color);
                drawTexts.put(j, sticker);
                j++;
            }
        }
        return drawTexts;
    }

    /**
     * 获取当前选择的textView
     */
    public StickerTextView getChoseView() {
        // If several children report chosen, the last in child order wins; null when none does.
        StickerTextView choseView = null;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof StickerTextView) {
                StickerTextView textView = (StickerTextView) childAt;
                if (textView.isChosen()) {
                    choseView = textView;
                }
            }
        }
        return choseView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after every layout pass of the view tree, not only when the keyboard opens or
        // closes.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            // Room from this layer's top down to the bottom of the visible window frame; it
            // shrinks when the keyboard covers part of the window.
            int heightDiff = r.bottom - getTop();
            // Negative when the focused child's bottom edge lies past that room: frame bottom 1200
            // and top 200 give 1000, and a child at y 900 with height 150 ends at 1050, so the
            // layer moves up 50 px; with no focused child the translation resets to 0.
            float distToBottom = heightDiff -
                    (getFocusedChild() == null ? 0 : getFocusedChild().getY() + getFocusedChild().getHeight());
            if (distToBottom < 0) {
                setTranslationY((int) distToBottom);
            } else setTranslationY(0);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pruning, and the deselection it does, happens on every event type, including move and
        // up.
        removeEmptyViews();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only a down touch hides the keyboard, and only when some view in the activity holds
        // focus with a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                View child = getFocusedChild();
                if (child != null) {
                    child.clearFocus();
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
