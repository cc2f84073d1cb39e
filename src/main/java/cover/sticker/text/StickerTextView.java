/*
 * Implements a draggable, editable text sticker: a FrameLayout holding one StickerEditText, with a
 * rounded border and two 60-pixel handles drawn around it while selected. The first press on an
 * unselected sticker selects it and clears the others through the parent AddTextViewLayer; on a
 * selected one, presses reach the edit text until movement exceeds touch slop, then this view
 * takes the gesture and moves itself by translation inside the parent. The delete handle empties
 * the view; releasing after a confirm-handle press focuses the text and shows the keyboard.
 */
package cover.sticker.text;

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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cover.sticker.design.util.DensityUtils;

import app.tracking.ItemClickTracker;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.AddTextViewLayer;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Movable text sticker drawn with a border, a delete handle and a confirm handle.
 */
public class StickerTextView extends FrameLayout implements TextWatcher {
    public Context context;
    /**
     * Parent size, read on the first drag event while still zero, bounds the drag.
     */
    public int parentWidth;
    /**
     * Screen coordinates of the last handled event, the baseline for drag deltas.
     */
    public int lastRawX;
    public int lastRawY;
    public int parentHeight;
    public Paint borderPaint = new Paint();
    public RectF borderRect = new RectF();

    public Rect deleteIconSrcRect = new Rect();
    public Rect confirmIconSrcRect = new Rect();
    /**
     * 60-pixel squares repositioned by each draw and reused by onTouchEvent for handle hit tests.
     */
    public RectF deleteIconBounds = new RectF();
    public RectF confirmIconBounds = new RectF();
    public Bitmap deleteIcon;
    public Bitmap confirmIcon;

    // 1: idle, 3: delete handle pressed, 4: confirm handle pressed
    public int touchMode = 1;
    public int layoutX;
    public int layoutY;

    public StickerEditText editText;
    public boolean selected = true;
    public boolean deleted = false;
    public int textSizePx;
    public int textColor = Color.parseColor("#FFFFFFFF");
    public List<String> contentLines = new ArrayList<>(2);

    public StickerTextView(Context context) {
        this(context, null);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    @SuppressLint("ResourceAsColor")
    public final void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.share_text);
        // Size defaults to 26; a missing text attribute leaves the edit text empty so the hint
        // shows.
        int textSizeAttr = a.getInteger(R.styleable.share_text_textSize, 26);
        String textAttr = a.getString(R.styleable.share_text_text);
        a.recycle();
        // The edit text gets the raw value, which setTextSize reads as sp, while textSizePx keeps
        // the converted value.
        textSizePx = DensityUtils.toPixels(context, textSizeAttr);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4);
        deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bt_delete);
        confirmIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bt_enter);
        deleteIconSrcRect.set(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        confirmIconSrcRect.set(0, 0, confirmIcon.getWidth(), confirmIcon.getHeight());
        // Handle size 60 matches the 60 pixels onMeasure adds, and onDraw insets the border by
        // half of it, so corner-centered handles stay inside the view.
        deleteIconBounds = new RectF(0, 0, 60, 60);
        confirmIconBounds = new RectF(0, 0, 60, 60);
        LayoutParams lparam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparam.gravity = Gravity.CENTER;
        editText = new StickerEditText(getContext(), this);
        editText.setText(textAttr);
        editText.setHint(R.string.inputRemind);
        editText.setGravity(Gravity.CENTER);
        editText.setTextSize(textSizeAttr);
        editText.setTextColor(textColor);
        editText.setBackground(null);
        editText.addTextChangedListener(this);
        editText.setLayoutParams(lparam);
        editText.setOnFocusChangeListener(new FocusInvalidateListener());
        addView(editText);
        // A non-null background, even a transparent one, lets this ViewGroup run onDraw for the
        // border and handles.
        setBackgroundColor(Color.parseColor("#00FFFFFF"));
    }


    public static class StickerEditText extends AppCompatEditText {
        public StickerTextView owner;
        public int downRawX;
        public int downRawY;

        public StickerEditText(Context context, StickerTextView owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public void clearFocus() {
            super.clearFocus();
            owner.deselect();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) ev.getRawX();
                    downRawY = (int) ev.getRawY();
                    // Blocking interception at the press keeps a tap with the edit text.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaX = (int) ev.getRawX() - downRawX;
                    int deltaY = (int) ev.getRawY() - downRawY;
                    // Within touch slop on both axes the gesture stays here; past it on either
                    // axis, interception is allowed and the owner's onInterceptTouchEvent takes
                    // the drag.
                    if (Math.abs(deltaX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(deltaY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public void deselect() {
        this.selected = false;
        invalidate();
    }

    /**
     * Assumes the view is a direct child of a StickerTextView; the cast fails otherwise.
     */
    public static class FocusInvalidateListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ItemClickTracker.trackFocusChange(v, hasFocus);
            if (hasFocus) {
                ((StickerTextView) v.getParent()).invalidate();
            }
        }
    }

    public boolean isChosen() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!selected) return;
        Rect rect = new Rect();
        editText.getLocalVisibleRect(rect);
        // When the child is fully visible its local rect starts at (0,0), so the 30-pixel shift
        // matches its centered position: a 200 by 80 child in a 260 by 140 view gives a border
        // from (30,30) to (230,110).
        borderRect.set(rect.left + 30, rect.top + 30, rect.right + 30, rect.bottom + 30);
        canvas.drawRoundRect(borderRect, 10, 10, borderPaint);
        canvas.save();
        canvas.restore();
        // draw delete and confirm icons on opposite corners of the border
        int iconBoundTransX = (int) deleteIconBounds.width() >> 1;
        deleteIconBounds.offsetTo(borderRect.left - iconBoundTransX, borderRect.top - iconBoundTransX);
        confirmIconBounds.offsetTo(borderRect.right - iconBoundTransX, borderRect.bottom - iconBoundTransX);
        canvas.drawBitmap(deleteIcon, deleteIconSrcRect, deleteIconBounds, null);
        canvas.drawBitmap(confirmIcon, confirmIconSrcRect, confirmIconBounds, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        AddTextViewLayer p = (AddTextViewLayer) getParent();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (deleted)
                    return false;
                // The press position becomes the drag baseline for onTouchEvent.
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                // The first press on an unselected sticker is claimed here to select it, so it
                // never reaches the edit text.
                if (!selected) {
                    selected = true;
                    p.clearOtherSelection(this);
                    invalidate();
                    return true;
                }
                break;
            // Other events are claimed whenever this is consulted, which the edit text allows only
            // after its slop check; the framework then cancels the child and routes the rest to
            // onTouchEvent.
            default:
                return true;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds 60 to each dimension: a 30-pixel margin per side for the overhanging handles.
        setMeasuredDimension(editText.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() + 60,
                editText.getMeasuredHeight() + getPaddingBottom() + getPaddingTop() + 60);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        AddTextViewLayer p = (AddTextViewLayer) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit tests compare view coordinates with the bounds placed by the last draw;
                // confirm is tested first, so it wins where both overlap.
                if (confirmIconBounds.contains(x, y)) {
                    selected = true;
                    touchMode = 4;
                } else if (deleteIconBounds.contains(x, y)) {
                    selected = false;
                    touchMode = 3;
                }
                // Delete is handled at once: the sticker is flagged and its edit text removed,
                // while the view stays attached.
                if (touchMode == 3) {
                    touchMode = 1;
                    deleted = true;
                    this.removeAllViews();
                    invalidate();
                }
                // fall through: a press is handled like a move
            case MotionEvent.ACTION_MOVE:
                // If onInterceptTouchEvent recorded this same press, both deltas are zero and the
                // fall-through moves nothing.
                int deltaX = (int) event.getRawX() - lastRawX;
                int deltaY = (int) event.getRawY() - lastRawY;

                // Zero means not cached yet, so the lookup repeats until the parent reports a
                // width.
                if (parentWidth == 0) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentWidth = parent.getWidth();
                    parentHeight = parent.getHeight();
                }
                //禁止StickerTextView移动到父容器区域之外
                if (
                        (getTranslationX() < -getLeft() && deltaX < 0) ||
                                (getTranslationX() > parentWidth - getRight() && deltaX > 0)
                ) {
                    // getLeft plus translation is the shown left edge; once it is past a parent
                    // side, motion further out is dropped and motion back in is kept. Example:
                    // left 100 with translation -101 blocks deltaX -5 but allows +5.
                    deltaX = 0;
                }

                if (
                        (getTranslationY() < -getTop() && deltaY < 0) ||
                                (getTranslationY() > parentHeight - getBottom() && deltaY > 0)
                ) {
                    deltaY = 0;
                }

                setTranslationX(getTranslationX() + deltaX);
                setTranslationY(getTranslationY() + deltaY);
                layoutX += deltaX;
                layoutY += deltaY;
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (touchMode == 4) {
                    touchMode = 1;
                    editText.requestFocus();
                    p.showKeyboard();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setText(String text) {
        editText.setText(text);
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

    public void setTextColor(int c) {
        // Zero falls back to opaque white, the textColor default.
        if (c == 0) {
            editText.setTextColor(Color.parseColor("#FFFFFFFF"));
            textColor = Color.parseColor("#FFFFFFFF");
        } else {
            editText.setTextColor(c);
            textColor = c;
        }
        editText.invalidate();
    }

    public void setTextSize(int size) {
        // Sizes of 1 or less, zero and negatives included, fall back to 26; textSizePx keeps the
        // converted value getTextSize returns.
        if (size > 1) {
            editText.setTextSize(size);
            textSizePx = DensityUtils.toPixels(context, size);
        } else {
            editText.setTextSize(26);
            textSizePx = DensityUtils.toPixels(context, 26);
        }
        editText.invalidate();
    }

    public int getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return (float) textSizePx;
    }

    public int getLayoutX() {
        return layoutX;
    }

    public int getLayoutY() {
        return layoutY;
    }

    /**
     * Null when there is no edit text or the text is empty; otherwise refills and returns the
     * shared contentLines, so an earlier returned list changes too.
     */
    public List<String> getTxtContent() {
        if (editText == null) return null;
        String temp = editText.getText().toString();
        if (TextUtils.isEmpty(temp)) return null;
        contentLines.clear();
        // split drops trailing empty strings: "a" with two trailing newlines gives one line, but
        // two newlines between "a" and "b" keep a blank line.
        String[] array = temp.split("\n");
        for (String s : array)
            contentLines.add(s);
        return contentLines;
    }
}
