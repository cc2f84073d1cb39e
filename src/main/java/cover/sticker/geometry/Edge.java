package cover.sticker.geometry;

import android.graphics.Rect;

/**
 * The four edges of the crop window, in view pixels. There is one crop window on screen, so each
 * edge keeps its coordinate here.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * Smallest side, in view pixels, that dragging a handle leaves the window.
     */
    public static final int MIN_CROP_LENGTH_PX = 40;

    public float coordinate;

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /**
     * Follows the touch on this edge's axis, snapping to the image border within snap and keeping
     * the window at least MIN_CROP_LENGTH_PX on both sides for the given ratio.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snap, float aspectRatio) {
        switch (this) {
            case LEFT:
                coordinate = x - imageRect.left < snap ? imageRect.left
                        : Math.min(Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH_PX),
                        (RIGHT.coordinate - x) / aspectRatio <= MIN_CROP_LENGTH_PX
                                ? RIGHT.coordinate - MIN_CROP_LENGTH_PX * aspectRatio : x);
                break;
            case RIGHT:
                coordinate = imageRect.right - x < snap ? imageRect.right
                        : Math.max(Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH_PX),
                        (x - LEFT.coordinate) / aspectRatio <= MIN_CROP_LENGTH_PX
                                ? LEFT.coordinate + MIN_CROP_LENGTH_PX * aspectRatio : x);
                break;
            case TOP:
                coordinate = y - imageRect.top < snap ? imageRect.top
                        : Math.min(Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH_PX),
                        (BOTTOM.coordinate - y) * aspectRatio <= MIN_CROP_LENGTH_PX
                                ? BOTTOM.coordinate - MIN_CROP_LENGTH_PX / aspectRatio : y);
                break;
            case BOTTOM:
                coordinate = imageRect.bottom - y < snap ? imageRect.bottom
                        : Math.max(Math.max(y, TOP.coordinate + MIN_CROP_LENGTH_PX),
                        (y - TOP.coordinate) * aspectRatio <= MIN_CROP_LENGTH_PX
                                ? TOP.coordinate + MIN_CROP_LENGTH_PX / aspectRatio : y);
                break;
        }
    }

    /**
     * Moves this edge so that the window has the given width over height, the other three edges
     * staying where they are.
     */
    public void adjustCoordinate(float aspectRatio) {
        float left = LEFT.coordinate;
        float top = TOP.coordinate;
        float right = RIGHT.coordinate;
        float bottom = BOTTOM.coordinate;
        switch (this) {
            case LEFT:
                coordinate = GeometryUtils.originFromSpan(top, right, bottom, aspectRatio);
                break;
            case TOP:
                coordinate = GeometryUtils.reverseOffset(left, right, bottom, aspectRatio);
                break;
            case RIGHT:
                coordinate = GeometryUtils.projectOffset(left, top, bottom, aspectRatio);
                break;
            case BOTTOM:
                coordinate = GeometryUtils.offsetAfterScale(left, top, right, aspectRatio);
                break;
        }
    }

    /**
     * True when this edge lies closer than margin to the matching side of rect, or beyond it.
     */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    /**
     * Puts this edge on the matching side of rect and returns how far it moved.
     */
    public float snapToRect(Rect rect) {
        float old = coordinate;
        switch (this) {
            case LEFT:
                coordinate = rect.left;
                break;
            case TOP:
                coordinate = rect.top;
                break;
            case RIGHT:
                coordinate = rect.right;
                break;
            case BOTTOM:
                coordinate = rect.bottom;
                break;
        }
        return coordinate - old;
    }
}
