/*
 * Draws a crop rectangle the user can move and resize, with a translucent mask over the four
 * strips outside cropRect and a handle bitmap at each corner. A down touch picks a mode: resize
 * when a corner handle is hit, move when the touch is inside the rect. Move events then either
 * shift the rect within boundsRect or place the dragged corner, with height tied to width when a
 * ratio is set. clampCropRect keeps each side at least handleSize long and keeps the rect within
 * boundsRect and the screen, falling back to backupCropRect, which is saved before each change.
 * While a resize gesture runs, each draw reports the rounded size to the listener, and
 * setCropWidth and setCropHeight are ignored.
 */
package com.torsazo.coverdesign.View.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.coverdesign.R;

/**
 * Use to crop the image
 */
public class CropImageView extends View {

    /**
     * initViews replaces this with the width of the top-left handle bitmap; it sets the side of
     * each handle square and the smallest width and height the crop may take.
     */
    public int handleSize = 46;
    public static int MODE_DEFAULT = 1;
    public static int MODE_MOVE = 2;
    public static int MODE_RESIZE = 3;
    public int mode = MODE_DEFAULT;
    /**
     * A negative value means free resizing; a positive value ties height to width as height =
     * width / ratio, so ratio 2 and width 400 give height 200.
     */
    public float ratio = -1.0F;

    public Paint paint;
    // Corner
    public Bitmap handleLeftTopBitmap;
    public Bitmap handleLeftBottomBitmap;
    public Bitmap handleRightTopBitmap;
    public Bitmap handleRightBottomBitmap;

    public RectF handleLeftTopRect;
    public RectF handleRightTopRect;
    public RectF handleLeftBottomRect;
    /**
     * Rebuilt from cropRect's corners on every draw and hit-tested in getTouchedHandle, so hits
     * follow the last drawn position.
     */
    public RectF handleBottomRight;

    // Crop mask rect
    public RectF shadeTopRect = new RectF();
    public RectF shadeLeftRect = new RectF();
    public RectF shadeRightRect = new RectF();
    public RectF shadeBottomRect = new RectF();

    public RectF cropRect = new RectF();
    /**
     * Source rectangle covering the whole top-left bitmap, used for all four handles, which are
     * scaled into handleSize squares.
     */
    public Rect handleBounds = new Rect();
    public Activity activity;
    public int screenWidth;
    public int screenHeight;

    public float lastTouchX;
    public float lastTouchY;
    /**
     * Corner picked on the last down touch, numbered 1 to 4 as getTouchedHandle returns.
     */
    public int touchedHandle;
    /**
     * True from the first resize move until up or cancel.
     */
    public boolean cropByHand = false;
    /**
     * Outer limit for moving and resizing, set by setCropBounds.
     */
    public RectF boundsRect = new RectF();
    /**
     * Copy of cropRect taken before each move or resize, restored when a change leaves the rect
     * too small or out of bounds.
     */
    public RectF backupCropRect = new RectF();
    public OnCropRectChangeListener cropRectChangeListener;

    public CropImageView(Context context) {
        super(context);
        initViews(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Shifts all four edges by the same amount, so width and height are unchanged.
     */
    public static final void translateRect(RectF rect, float dx, float dy) {
        rect.left += dx;
        rect.right += dx;
        rect.top += dy;
        rect.bottom += dy;
    }

    public void setCropWidth(int w) {
        if (cropByHand) {
            return;
        }
        String log = "cropRect.left =" + cropRect.left + "cropRect.top" + cropRect.top + "" +
                "width + cropRect.left" + (w + cropRect.left) + "cropRect.bottom" + cropRect.bottom;
        // Keeps left and top and sets right to left + w, so left 30 and w 300 give right 330; no
        // clamping is applied here.
        cropRect.set(cropRect.left, cropRect.top, w + cropRect.left, cropRect.bottom);
        invalidate();
    }

    public void setCropHeight(int h) {
        if (cropByHand) {
            return;
        }
        // Bottom becomes top + h, with no clamping, as in setCropWidth.
        cropRect.set(cropRect.left, cropRect.top, cropRect.right, h + cropRect.top);
        invalidate();
    }

    /**
     * Move the crop rect as the distance of the dx dy
     *
     * @param dx horizontal offset
     * @param dy vertical offset
     */
    public final void moveCropRectWithinBounds(float dx, float dy) {
        backupCropRect.set(cropRect);
        translateRect(cropRect, dx, dy);
        float diff;

        // Each edge is pushed back by its overshoot without resizing: with bounds left 0 and crop
        // left moved to -15, diff is 15 and the rect shifts right 15. If the rect is wider than
        // the bounds, the right-edge check runs second and wins.
        if ((diff = boundsRect.left - cropRect.left) > 0) {
            translateRect(cropRect, diff, 0);
        }

        if ((diff = boundsRect.right - cropRect.right) < 0) {
            translateRect(cropRect, diff, 0);
        }

        if ((diff = boundsRect.top - cropRect.top) > 0) {
            translateRect(cropRect, 0, diff);
        }

        if ((diff = boundsRect.bottom - cropRect.bottom) < 0) {
            translateRect(cropRect, 0, diff);
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Overrides draw rather than onDraw, and super runs first, so the mask and handles appear
        // on top of everything the view draws itself.
        super.draw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before the view has a size.
        if (w <= 0 || h <= 0) {
            return;
        }

        // Draw mask
        shadeTopRect.set(0, 0, w, cropRect.top);
        shadeLeftRect.set(0, cropRect.top, cropRect.left, cropRect.bottom);
        shadeRightRect.set(cropRect.right, cropRect.top, w, cropRect.bottom);
        shadeBottomRect.set(0, cropRect.bottom, w, h);
        canvas.drawRect(shadeTopRect, paint);
        canvas.drawRect(shadeLeftRect, paint);
        canvas.drawRect(shadeRightRect, paint);
        canvas.drawRect(shadeBottomRect, paint);

        // Draw handles
        int handle_width = handleSize;
        // Each handle square sits inside cropRect at its corner.
        handleLeftTopRect.set(cropRect.left, cropRect.top,
                cropRect.left + handle_width, cropRect.top + handle_width);

        handleRightTopRect.set(cropRect.right - handle_width, cropRect.top,
                cropRect.right, cropRect.top + handle_width);

        handleLeftBottomRect.set(cropRect.left, cropRect.bottom - handle_width,
                cropRect.left + handle_width, cropRect.bottom);
        handleBottomRight.set(cropRect.right - handle_width, cropRect.bottom - handle_width,
                cropRect.right, cropRect.bottom);

        canvas.drawBitmap(handleLeftTopBitmap, handleBounds, handleLeftTopRect, null);
        canvas.drawBitmap(handleRightTopBitmap, handleBounds, handleRightTopRect, null);
        canvas.drawBitmap(handleLeftBottomBitmap, handleBounds, handleLeftBottomRect, null);
        canvas.drawBitmap(handleRightBottomBitmap, handleBounds, handleBottomRight, null);

        // The listener is called on every draw during a resize, not only when the size changes;
        // sizes are rounded, so 199.6 becomes 200.
        if (cropByHand) {
            int width = Math.round(cropRect.right - cropRect.left);
            int height = Math.round(cropRect.bottom - cropRect.top);
            if (width > 0 && height > 0) {
                cropRectChangeListener.onCropRectChanged(width, height);
            }
        }
    }

    public RectF getCropRect() {
        // Returns a copy, so changing it does not move the crop.
        return new RectF(cropRect);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super result is kept. If a down touch misses both the handles and the rect and the
        // view is not clickable, super returns false and the rest of that gesture is not delivered
        // here.
        boolean handled  = super.onTouchEvent(event);
        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before the interior; since the handle squares lie inside
                // cropRect, a touch on a corner resizes rather than moves.
                int handle = getTouchedHandle(eventX, eventY);
                if (handle > 0) {
                    touchedHandle = handle;
                    mode = MODE_RESIZE;
                    handled = true;
                } else {
                    if (cropRect.contains(eventX, eventY)) {
                        mode = MODE_MOVE;
                        handled = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_RESIZE) {
                    resizeCropRect(eventX, eventY);
                } else if (mode == MODE_MOVE) {
                    // The move uses the change since the previous event, not since the down touch.
                    moveCropRectWithinBounds(eventX - lastTouchX, eventY - lastTouchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cropByHand = false;
                mode = MODE_DEFAULT;
                break;
        }

        // Updated after every event, including down, so the first move's change is measured from
        // the down point.
        lastTouchX = eventX;
        lastTouchY = eventY;
        return handled;
    }

    public void setCropRectChangeListener(OnCropRectChangeListener onCropRectChange) {
        this.cropRectChangeListener = onCropRectChange;
    }

    public void setCurCropRect(RectF cropRect) {
        // A null rect is ignored; otherwise the new rect is clamped to the bounds, the screen and
        // the minimum size.
        if(cropRect == null)
            return;
        this.cropRect.set(cropRect);
        clampCropRect();
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final void initViews(Context context) {
        activity = (Activity)context;
        paint = new Paint();
        // Translucent black used for the mask outside the crop.
        paint.setColor(Color.parseColor("#B0000000"));

        BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        handleLeftTopBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.tailoring_left_on);
        handleLeftBottomBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.tailoring_left_under);
        handleRightTopBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.tailoring_right_on);
        handleRightBottomBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.tailoring_right_under);
        // Every handle bitmap is drawn with the top-left bitmap's dimensions as its source.
        handleBounds.set(0, 0, handleLeftTopBitmap.getWidth(), handleLeftTopBitmap.getHeight());

        handleSize = handleLeftTopBitmap.getWidth();
        handleLeftTopRect = new RectF(0, 0, handleSize, handleSize);
        handleRightTopRect = new RectF(handleLeftTopRect);
        handleLeftBottomRect = new RectF(handleLeftTopRect);
        handleBottomRight = new RectF(handleLeftTopRect);

        DisplayMetrics dm = new DisplayMetrics();
        // Screen size in pixels, used by clampCropRect as a limit in addition to boundsRect.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    /**
     * Get the touched handle when start do the resize cropRect
     *
     * @param x x position in screen
     * @param y y position in screen
     * @return the handle (top-left:1, top-right:2, bottom-left:3, bottom-right:4)
     */
    public final int getTouchedHandle(float x, float y) {
        // Checks run in order from top-left to bottom-right; when the rect is narrower than two
        // handles, the squares overlap and the earlier corner wins.
        if (handleLeftTopRect.contains(x, y)) {
            return 1;
        } else if (handleRightTopRect.contains(x, y)) {
            return 2;
        } else if (handleLeftBottomRect.contains(x, y)) {
            return 3;
        } else if (handleBottomRight.contains(x, y)) {
            return 4;
        }

        // -1 means no handle, so onTouchEvent then tests the interior.
        return -1;
    }

    /**
     * Resize the cropRect as the position of the touched handle
     *
     * @param x new horizontal position of the handle
     * @param y new vertical position of the handle
     */
    public final void resizeCropRect(float x, float y) {
        // Set before any change, so draw starts reporting sizes and setCropWidth and setCropHeight
        // are ignored until up or cancel.
        cropByHand = true;

        backupCropRect.set(cropRect);
        // The dragged corner jumps to the finger's position rather than moving by a change, and
        // the opposite corner stays fixed.
        switch (touchedHandle) {
            // top-left
            case 1:
                cropRect.left = x;
                cropRect.top  = y;
                break;
            // top-right
            case 2:
                cropRect.right = x;
                cropRect.top   = y;
                break;
            // bottom-left
            case 3:
                cropRect.left   = x;
                cropRect.bottom = y;
                break;
            // bottom-right
            case 4:
                cropRect.right  = x;
                cropRect.bottom = y;
                break;
            default:
                break;
        }
        // In free mode, clamping reverts any axis that has become too short and then limits each
        // edge to the bounds and the screen.
        if (ratio < 0) {
            clampCropRect();
            invalidate();
        }  else {
            // The finger sets width and one edge, and the other edge is derived. With left 100,
            // ratio 2 and the top-right corner dragged to (450, 80), width is 350, so bottom
            // becomes 80 + 175 = 255.
            switch (touchedHandle) {
                case 1:
                case 2:
                    cropRect.bottom = (cropRect.right - cropRect.left) / ratio + cropRect.top;
                    break;
                case 3:
                case 4:
                    cropRect.top = cropRect.bottom - (cropRect.right - cropRect.left) / ratio;
                    break;
            }
            // In ratio mode a step that leaves the bounds or becomes too small is undone as a
            // whole rather than clamped, so the rect stays at its last valid shape.
            if(cropRect.left < boundsRect.left || cropRect.right > boundsRect.right ||
                    cropRect.top < boundsRect.top ||cropRect.bottom > boundsRect.bottom){
                cropRect.set(backupCropRect);
                invalidate();
                return;
            }
            if(cropRect.width() < handleSize || cropRect.height() < handleSize){
                cropRect.set(backupCropRect);
                invalidate();
                return;
            }

            invalidate();
        }
    }

    /**
     * Clamp the cropRect to the bounds rect and the screen
     */
    public final void clampCropRect() {
        // A width below handleSize restores both horizontal edges from the backup, and the same
        // check applies to height.
        if (cropRect.width() < handleSize) {
            cropRect.left   = backupCropRect.left;
            cropRect.right  = backupCropRect.right;
        }

        if (cropRect.height() < handleSize) {
            cropRect.top = backupCropRect.top;
            cropRect.bottom = backupCropRect.bottom;
        }

        // Each edge is limited first by boundsRect, then by the screen from 0 to screenWidth or
        // screenHeight. Edges are clamped one at a time, so unlike moveCropRectWithinBounds this
        // can shrink the rect.
        if (cropRect.left < boundsRect.left) {
            cropRect.left = boundsRect.left;
        }
        if(cropRect.left < 0) {
            cropRect.left = 0;
        }

        if (cropRect.right > boundsRect.right) {
            cropRect.right = boundsRect.right;
        }
        if(cropRect.right > screenWidth) {
            cropRect.right = screenWidth;
        }

        if (cropRect.top < boundsRect.top) {
            cropRect.top = boundsRect.top;
        }
        if(cropRect.top < 0) {
            cropRect.top = 0;
        }

        if (cropRect.bottom > boundsRect.bottom) {
            cropRect.bottom = boundsRect.bottom;
        }
        if(cropRect.bottom> screenHeight) {
            cropRect.bottom = screenHeight;
        }
        String message = "cropleft=" + cropRect.left + "croptop=" + cropRect.top + "cropRight=" +
                cropRect.right
                + "cropbottom=" + cropRect.bottom + "widthPixels=" + screenWidth
                + "heighP=" + screenHeight;
    }

    public void setCropBounds(RectF cropRect,RectF boundsRect) {
        // Both rects are required; if either is null, nothing changes.
        if (cropRect == null || boundsRect == null) {
            return;
        }
        // Bounds are set before the crop, so clampCropRect uses the new bounds.
        this.boundsRect.set(boundsRect);
        this.cropRect.set(cropRect);
        clampCropRect();
        invalidate();
    }

    /**
     * Receives the crop's width and height in pixels during a resize gesture.
     */
    public interface OnCropRectChangeListener{
        void onCropRectChanged(int width, int height);
    }
}
