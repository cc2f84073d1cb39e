/*
 * Hosts the AddTextView children over an image and manages them as a group. On every global layout
 * it shifts itself up so the focused text box stays above the soft keyboard, and it deselects
 * siblings when one box is activated. On touches that reach the layer itself, it hides the
 * keyboard, clears focus and drops empty or deleted boxes. getAllTextToBeDraw collects each
 * remaining box's lines, drag offset, pixel size and color into TextItem entries; the activity and
 * the layout listener are set up only on XML inflation.
 */
package com.torsazo.moqi.imgEdit.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.TextItem;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 专门为addTextView 设计的layer，用于适配键盘的translate，绘制bitmap前需要遍历一遍
 */
public class AddTextViewLayer extends FrameLayout {


    /**
     * Rebuilt by getAllTextToBeDraw on each call with keys 0..n-1 in child order; the same map
     * instance is returned each time.
     */
    public LinkedHashMap<Integer, TextItem> textViews = new LinkedHashMap<>();

    public Activity activity;

    public AddTextViewLayer(@NonNull Context context) {
        super(context);
    }

    public AddTextViewLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity)context;
    }

    public AddTextViewLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: a visible frame bottom of 1200 and a layer top of 200 leave 1000 px; a focused
     * child with y 900, which includes its drag translation, and height 150 ends at 1050, so the
     * layer moves up by 50. With nothing focused the result is non-negative and the layer returns
     * to 0.
     */
    private void keepAboveKeyboard(){
        final Rect activitRect = new Rect();
        getWindowVisibleDisplayFrame(activitRect);
        int editableHeight = activitRect.bottom - this.getTop();
        // 根据获取焦点的view获取当前平移的位置
        float deltHeight = 0;
        View view = this.getFocusedChild();
        if(view != null){
            deltHeight = view.getY() + view.getHeight();
        }
        int res = (int)(editableHeight - deltHeight);
        if(res < 0 ){
            this.setTranslationY(res);
        }else {
            //支持回退到初始位置
            this.setTranslationY(0);
        }
    }

    /**
     * 遍历自己的子View,查询出所有的addTextView，将他们未被选择的状态清除掉
     */
    public void clearOtherSelections(AddTextView view){
        // The calling view is skipped, so it stays active.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if(child instanceof  AddTextView ){
                if(((AddTextView) child).isActive() && view != child){
                    Log.d("notifyClearSelectState", "clearHelpRect");
                    ((AddTextView) child).deselect();
                }
            }
        }
    }

    public void showKeyboard(){
        // toggleSoftInput toggles, so if the keyboard is already shown this hides it.
        InputMethodManager imm =(InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 点击弹出键盘后。需要将空白的文本控件删除掉
     */
    public void removeEmptyViews(){
        int count = this.getChildCount();
        // 倒序遍历，删除子View时不会跳过后面的控件
        for (int i = count - 1; i >= 0; i--) {
            View child = this.getChildAt(i);
            if(child instanceof  AddTextView ){
                AddTextView childAddTextView = (AddTextView) child;
                List<String> content = childAddTextView.getTxtContent();
                // Every AddTextView is deselected here, whether it is kept or removed.
                childAddTextView.deselect();
                // Removes deleted boxes, boxes with no text, and boxes whose text is only
                // newlines, which give an empty list.
                if(((AddTextView) child).deleted || content == null || content.size()==0){
                    this.removeView(childAddTextView);
                }
            }
        }
    }

    public LinkedHashMap<Integer, TextItem> getAllTextToBeDraw(){
        // Empty and deleted boxes are removed first, so each remaining box has at least one line
        // and the keys stay contiguous.
        textViews.clear();
        //移除空控件
        removeEmptyViews();
        int i=0;
        int count = this.getChildCount();
        for (int j = 0; j < count; j++) {
            View child = this.getChildAt(j);
            if(child instanceof AddTextView){
                AddTextView childAddTextView = (AddTextView) child;
                List<String> content =  childAddTextView.getTxtContent();
                int x = childAddTextView.getLayoutX();
                int y = childAddTextView.getLayoutY();
                int textSize = (int) childAddTextView.getTextSize();
                int textColor = childAddTextView.getTextColor();
                // x and y are accumulated drag offsets, not positions in the layer, and textSize
                // is in pixels.
                TextItem item= new TextItem(content,x,y,textSize,textColor);
                textViews.put(i,item);
                i++;
            }
        }
        return textViews;
    }

    /**
     * 找此时此刻处于编辑状态的组件，做颜色属性的修改
     * @return
     */
    public  AddTextView getChoseView(){
        // If several boxes are active, the last one in child order is returned; null when none is.
        AddTextView choseView = null;
        int count = this.getChildCount();
        for (int j = 0; j < count; j++) {
            View child = this.getChildAt(j);
            if (child instanceof AddTextView && ((AddTextView) child).isActive()) {
                choseView = (AddTextView) child;
            }
        }
        return choseView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs keepAboveKeyboard after each layout pass, so changes in the visible display frame
        // are picked up on the next layout.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> keepAboveKeyboard());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for each touch event that reaches the layer itself, which happens when no child
        // took it, as with taps on empty space.
        removeEmptyViews();

        InputMethodManager imm =(InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Clearing focus on the focused AddTextView passes down to its edit text, whose
            // clearFocus override deselects the box.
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
