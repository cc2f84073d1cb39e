/*
 * Stateless float helpers for ratios, scaled spans and offset conversions; float division by zero
 * gives infinity or NaN rather than throwing.
 */
package cover.sticker.geometry;

import android.graphics.Rect;

public class GeometryUtils {

    /**
     * Example: a 200 by 100 rect gives 2.0.
     */
    public static float aspectRatio(Rect rect) {
        return (float)rect.width()/(float)rect.height();
    }

    /**
     * Example: min 20, max 70, container 200 gives 0.25.
     */
    public static float spanRatio(float minPosition, float maxPosition, float containerSize) {
        return (maxPosition-minPosition)/containerSize;
    }

    public static float ratioOfSpans(float firstStart, float secondStart, float firstEnd, float secondEnd) {
        return (firstEnd-firstStart)/(secondEnd-secondStart);
    }

    /**
     * Multiplies the span by newLength: span 50 with newLength 2 gives 100.
     */
    public static float scaledSpan(float minPosition, float maxPosition, float newLength ) {
        return (maxPosition-minPosition)*newLength;
    }

    /**
     * Example: min 10, offset 5, position 60, scale 2 gives (60-10)/2+5 = 30.
     */
    public static float offsetAfterScale(float minPosition, float minOffset,
                                         float position, float scale) {
        return (position-minPosition)/scale+minOffset;
    }

    public static float originFromSpan(float minPosition, float minOffset,
                                       float maxOffset, float parentScale) {
        return minOffset-parentScale*(maxOffset-minPosition);
    }

    public static float projectOffset(float minPosition, float minOffset,
                                      float maxOffset, float parentScale) {
        return parentScale*(maxOffset-minOffset)+minPosition;
    }

    /**
     * Undoes offsetAfterScale at the same scale: min 10, position 60, offset 30, scale 2 gives
     * 30-25 = 5.
     */
    public static float reverseOffset(float minPosition, float originalPosition,
                                      float originalOffset, float newScale) {
        return originalOffset-(originalPosition-minPosition)/newScale;
    }

}
