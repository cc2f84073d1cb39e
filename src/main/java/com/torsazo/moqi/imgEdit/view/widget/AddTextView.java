/*
 * Provides a movable text box for image editing: a frame holding a centred ShareEditText, around
 * which onDraw draws a rounded border with a delete icon at the top-left corner and a confirm icon
 * at the bottom-right while the view is active. Touches go through onInterceptTouchEvent, which
 * activates an inactive view on its first down and takes over any gesture the edit text releases,
 * and then into onTouchEvent, which hit-tests the icons and drags the view by translation. The
 * view must be a direct child of AddTextViewLayer, which it calls to deselect siblings and show
 * the keyboard. The layer later reads getTxtContent, the layout offsets, the text size and the
 * color to build the text to draw.
 */
package com.torsazo.moqi.imgEdit.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.torsazo.moqi.R;

import java.util.ArrayList;
import java.util.List;

import utils.DensityUtils;

import res.WidgetR;

/**
 * 1.关于弹出键盘后，键盘自动将view挡住的问题。解决思路，将view放到一个Layer中。并且让Layer同步键盘。
 * 2.Layer中记录所有需要绘制的文字。
 */
public class AddTextView extends FrameLayout implements TextWatcher {

    /**
     * Half the side of each square icon, and the band in pixels between this view's bounds and the
     * edit text on every side: onMeasure adds it twice per axis, and onDraw uses it to place the
     * border and the icons.
     */
    public static final int HELP_RECT_MARGIN = 30;

    public Context context;

    /**
     * 控制边界和图标的绘制
     */
    public Paint borderPaint;

    /**
     * 辅助线范围
     */
    public RectF borderRect = new RectF();

    /**
     * 用于记录绘制bitmap的源图大小
     */
    public Rect deleteSrcRect = new Rect();
    public Rect enterSrcRect = new Rect();

    /**
     * 用于记录绘制bitmap的画布大小。因为这里bitmap的大小并不是图标按钮的大小。因此，和上面的srcRect是不同的。
     */
    public RectF deleteRect = new RectF();
    public RectF enterRect = new RectF();

    /**
     * 饰品状态
     */

    public int state = STATE_NORMAL;

    /**
     * This class assigns only NORMAL, DELETE and CONFIRM; a down on an icon sets DELETE or
     * CONFIRM, and both go back to NORMAL once handled.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_SELECTED = 2;
    public static final int STATE_DELETE  = 3;
    public static final int STATE_CONFIRM = 4;

    public boolean initialized = true;

    /**
     * 判断是否处在可编辑状态
     */
    public boolean active = true;

    /**
     * 判断是否删除了
     */
    public boolean deleted = false;

    /**
     * 本次按下只用于激活控件，不触发删除或确认
     */
    public boolean activating = false;

    /**
     * 文字颜色
     */
    public int textColor;

    public Bitmap deleteBitmap;
    public Bitmap enterBitmap;

    /**
     * Reused by getTxtContent on every call: it is cleared and refilled, so a caller holding the
     * returned list sees it change on the next call.
     */
    public List<String> txtLines = new ArrayList<>(2);

    public ShareEditText editText;

    /**
     * Read from the parent on the first drag step while still zero, then kept and used to clamp
     * dragging; a later resize of the parent does not update it.
     */
    public int parentWidth;
    public int parentHeight;
    /**
     * Raw screen position of the last down or drag step. onTouchEvent measures each move against
     * it and then resets it, so deltas run from the previous event, not from the start of the
     * gesture.
     */
    public int downRawX;
    public int downRawY;

    /**
     * 累计的平移位置
     */
    public int layoutX;
    /**
     * Sum of every drag delta applied in onTouchEvent, starting at zero, so it tracks the
     * translation gained by dragging; the layer passes it on as the text's offset.
     */
    public int layoutY;

    /**
     * 文字的像素大小，默认由 26 换算得到，如果设置了大小此处以设置为主
     */
    public int textSizePx;


    public AddTextView(Context context) {
        this(context,null);
    }

    public AddTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        borderPaint = new Paint();
        textColor = Color.parseColor("#FFFFFFFF");
        init(attrs);
    }

    /**
     * 获取文本内容
     * @return
     */
    public List<String> getTxtContent() {
        // Returns null both when there is no edit text and when it is empty; otherwise the text is
        // split on newlines. String.split drops trailing empty strings, so "ab\n\n" gives one line
        // and "\n" alone gives an empty list, which is why the layer also checks size().
        if(editText == null){
            return null;
        }
        String txt = editText.getText().toString();
        if(TextUtils.isEmpty(txt)){
            return null;
        }
        txtLines.clear();
        String[] lines = txt.split("\n");
        for(String line:lines){
            txtLines.add(line);
        }
        return txtLines;
    }

    /**
     * 获取layout 相关的信息
     * @return
     */
    public int getLayoutX() {
        return layoutX;
    }

    public int getLayoutY() {
        return layoutY;
    }

    public int getTextColor() {
        Log.d("getTextColor", "getTextColor" + textColor);
        return textColor;
    }

    public float getTextSize() {
        Log.d("getTextSize", "getTextSize" +textSizePx);
        return textSizePx;
    }

    /**
     * 用于输入文字的编辑框
     */
    public static class ShareEditText extends AppCompatEditText {

        /**
         * Set only by the constructor that takes an owner; clearFocus relies on it.
         */
        public AddTextView owner;

        public int downRawX;
        public int downRawY;

        public ShareEditText(Context context, AddTextView owner) {
            super(context);
            this.owner = owner;
        }

        public ShareEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ShareEditText(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public void clearFocus() {
            // Runs whenever focus is taken from the edit text, including when the layer clears
            // focus on the AddTextView, so losing focus hides the border and icons.
            super.clearFocus();
            //失去焦点时，清除掉父控件的活动状态
            owner.deselect();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Keeps the parent from intercepting while the finger stays within the touch slop of
            // the down point, so taps and small moves reach the edit text. Once a move exceeds the
            // slop on either axis, interception is allowed again, and
            // AddTextView.onInterceptTouchEvent, which claims every non-down event, takes over the
            // rest of the gesture as a drag.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要干扰
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaRawX = (int) event.getRawX() - downRawX;
                    int deltaRawY = (int) event.getRawY() - downRawY;
                    //移动距离超过阈值时，把事件交给父view处理；移动距离小则不交给父view
                    int movedSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (Math.abs(deltaRawX) > movedSlop || Math.abs(deltaRawY) > movedSlop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要干扰
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }





    /**
     * 编辑框获取焦点时，重绘父控件
     * **/

    public static class FocusRedrawListener implements OnFocusChangeListener{

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                //当获取焦点的时候，需要重绘一下，确保选择状态是ture
                AddTextView addTextView = (AddTextView) v.getParent();
                if(addTextView!=null){
                    addTextView.invalidate();
                }
            }
        }
    }

    /**
     * 初始化参数
     * @param attrs
     */
    @SuppressLint("ResourceAsColor")
    public final void init(AttributeSet attrs){
        // Index 0 holds the initial text and index 1 the size in sp, defaulting to 26; the array
        // is recycled right after reading.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, WidgetR.styleable.AddTextView);
        int textSize = ta.getInteger(1, 26);
        String content = ta.getString(0);
        ta.recycle();

        // textSizePx starts from 26 sp, independent of the attribute size passed to the edit text
        // below; setTextSize updates both together.
        textSizePx = DensityUtils.spToPx(context, 26);

        /**
         * 设置边框的画笔
         */
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4);

        /**
         * 设置删除和保存按钮
         */
        deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bt_delete);
        enterBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bt_enter);


        // The source rects cover each whole bitmap, so drawBitmap scales the full icon into the
        // 60-pixel squares set next.
        deleteSrcRect.set(0, 0, deleteBitmap.getWidth(), deleteBitmap.getHeight());
        enterSrcRect.set(0, 0, enterBitmap.getWidth(), enterBitmap.getHeight());

        deleteRect = new RectF(0, 0, HELP_RECT_MARGIN*2, HELP_RECT_MARGIN*2);
        enterRect = new RectF(0, 0, HELP_RECT_MARGIN*2, HELP_RECT_MARGIN*2);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centring the edit text in a frame that onMeasure makes 2*HELP_RECT_MARGIN larger on each
        // axis leaves a HELP_RECT_MARGIN band on every side, when padding is zero, for the border
        // and icons.
        params.gravity = Gravity.CENTER;


        editText = new ShareEditText(getContext(), this);

        editText.setText(content);
        editText.setHint(R.string.inputRemind);
        editText.setGravity(Gravity.CENTER);
        // TextView.setTextSize with a single argument takes sp, the same unit converted into
        // textSizePx.
        editText.setTextSize( textSize);
        editText.setTextColor(textColor);
        editText.setBackground(null);
        editText.addTextChangedListener(this);
        editText.setLayoutParams(params);
        editText.setOnFocusChangeListener(new FocusRedrawListener());
        this.addView(editText);

        // Any background drawable, even a fully transparent one, clears the ViewGroup's
        // will-not-draw flag, so onDraw runs and the border and icons appear.
        this.setBackgroundColor(Color.parseColor("#00FFFFFF"));

    }


    /**
     * Text 控件的action hint panel 展示
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //非活动状态，不显示提示布局控制框
        if(!active){
            return;
        }

        // getLocalVisibleRect gives the edit text's visible area in its own coordinates. Shifting
        // it by HELP_RECT_MARGIN on both axes places it where the centred child sits in this view:
        // a 200x80 edit text gives a border from (30,30) to (230,110).
        Rect editTextRect = new Rect();
        editText.getLocalVisibleRect(editTextRect);
        borderRect.set(editTextRect.left+HELP_RECT_MARGIN, editTextRect.top+HELP_RECT_MARGIN, editTextRect.right+HELP_RECT_MARGIN, editTextRect.bottom+HELP_RECT_MARGIN);
        canvas.drawRoundRect(borderRect, 10, 10, borderPaint);

        canvas.save();
        canvas.restore();

        // offset is half an icon (60 >> 1 = 30), so each icon is centred on its corner. With the
        // border above, the delete icon spans (0,0)-(60,60) and the confirm icon
        // (200,80)-(260,140). onTouchEvent hit-tests against these same rects.
        int offset = (int)deleteRect.width() >> 1;
        deleteRect.offsetTo(borderRect.left - offset, borderRect.top - offset);
        enterRect.offsetTo(borderRect.right - offset, borderRect.bottom - offset);
        canvas.drawBitmap(deleteBitmap, deleteSrcRect, deleteRect, null);
        canvas.drawBitmap(enterBitmap, enterSrcRect, enterRect, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure measures the edit text first; the size is then replaced by the edit
        // text's size plus padding plus the margin band on both sides, without resolving it
        // against the incoming specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(editText.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() + HELP_RECT_MARGIN * 2 ,editText.getMeasuredHeight() + getPaddingBottom() + getPaddingTop() + HELP_RECT_MARGIN*2);
    }

    /**
     * 在 action down 时，若当前控件未激活，则拦截事件、激活控件并清除其他控件的选中状态
     *
     * @param event
     * @return  除 down 以外的事件都拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // This cast runs on every event, so this view must be a direct child of AddTextViewLayer.
        AddTextViewLayer layer = (AddTextViewLayer) getParent();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A deleted view skips activation and does not record the down position.
                if(deleted){
                    return false;
                }

                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();

                // The first down on an inactive view is intercepted, so the edit text does not get
                // it. activating tells onTouchEvent not to treat this down as an icon tap, and the
                // other views in the layer are deselected. A down on an active view returns false,
                // so the edit text receives the tap.
                if(!active){
                    active = true;
                    activating = true;
                    layer.clearOtherSelections(this);
                    invalidate();
                    return true;
                }

                break;
            default:
                // Claims every non-down event. This matters only while the edit text holds the
                // gesture and allows interception, which happens after a move past the touch slop
                // and turns the gesture into a drag of this view.
                return true;
        }
        return false;
    }

    /**
     * 初始化或者更新存储在edittext中的文字
     * @param text
     */
    public void setText(String text){
        editText.setText(text);
    }

    /**
     * 设置text的颜色
     * @param color
     */
    public void setTextColor(int color){
        // Zero, which is also fully transparent black, falls back to opaque white.
        if (color != 0) {
            editText.setTextColor(color);
            textColor = color;
        } else {
            editText.setTextColor(Color.parseColor("#FFFFFFFF"));
            textColor = Color.parseColor("#FFFFFFFF");
        }
        editText.invalidate();
    }

    /**
     * 设置text 文字大小
     * @param size
     */
    public void setTextSize(int size){
        // Sizes of 1 sp or less fall back to 26 sp; textSizePx gets the same value in pixels,
        // which is what the layer reads.
        if (size > 1) {
            editText.setTextSize(size);
            textSizePx = DensityUtils.spToPx(context, size);
        } else {
            editText.setTextSize(26);
            textSizePx = DensityUtils.spToPx(context, 26);
        }
        editText.invalidate();
    }

    /**
     * 取消可编辑状态，不再显示辅助框
     */
    public void deselect(){
        // Only hides the border and icons on the next draw; it neither clears focus nor deletes
        // anything.
        active = false;
        invalidate();
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        AddTextViewLayer layer = (AddTextViewLayer) getParent();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Hit tests use this view's local coordinates. Delete acts at once: the edit text
                // is removed and the view is marked deleted, so the layer drops it later. Confirm
                // waits for the up event. A down that only activated the view hits neither icon,
                // as neither was shown.
                if (activating) {
                    activating = false;
                } else if (enterRect.contains(x, y)) {
                    active = true;
                    state = STATE_CONFIRM;
                } else if (deleteRect.contains(x, y)) {
                    active = false;
                    state = STATE_DELETE;
                }
                if (state == STATE_DELETE) {
                    state = STATE_NORMAL;
                    deleted = true;
                    this.removeAllViews();
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Confirm acts on up only when the preceding down hit the confirm icon; focus then
                // returns to the edit text, and the layer toggles the keyboard.
                if (state == STATE_CONFIRM) {
                    state = STATE_NORMAL;
                    //重新获取焦点，并且呼唤出键盘
                    editText.requestFocus();
                    layer.showKeyboard();
                }
                return true;
            default:
                return true;
        }

        // Reached only for down and move. A down gives a delta near zero because downRawX was just
        // recorded in onInterceptTouchEvent; each move shifts the view by the distance since the
        // previous event.
        int curRawX = (int) event.getRawX();
        int curRawY = (int) event.getRawY();
        int deltaX = curRawX - downRawX;
        int deltaY = curRawY - downRawY;

        if (parentWidth == 0) {
            ViewGroup parent = (ViewGroup) this.getParent();
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }

        //控制范围
        if ((getTranslationX() < -getLeft() && deltaX < 0) || (getTranslationX() > parentWidth - getRight() && deltaX > 0)) {
            deltaX = 0;
        }
        if (getTranslationY() < -getTop() && deltaY < 0 || (getTranslationY() > (parentHeight - getBottom()) && deltaY > 0)) {
            deltaY = 0;
        }

        float x1 = getTranslationX() + deltaX;
        float y1 = getTranslationY() + deltaY;

        //同步移动用户的动作
        setTranslationX(x1);
        setTranslationY(y1);
        layoutX += deltaX;
        layoutY += deltaY;

        //当前坐标转换为滑动坐标
        downRawX = (int) event.getRawX();
        downRawY = (int) event.getRawY();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
