/*
 * Finds where a source size sits inside a destination box. The source shrinks proportionally only
 * when it overflows; otherwise it keeps its size, so it is never enlarged. The result is centered
 * on the axis with space left over.
 */
package app.geometry;

import android.graphics.Rect;

public class RectFitter {
    public static Rect fit(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        return computeFit(srcWidth, srcHeight, dstWidth, dstHeight);
    }

    public static Rect computeFit(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        double targetWidth;
        double targetHeight;
        // A ratio is infinite when that axis already fits, so the smaller ratio picks the tighter
        // axis to scale by.
        double rate1 = dstWidth < srcWidth ? (double) dstWidth / srcWidth: Double.POSITIVE_INFINITY;
        double rate2 = dstHeight < srcHeight ? (double) dstHeight / srcHeight : Double.POSITIVE_INFINITY;
        if (rate1 == Double.POSITIVE_INFINITY && rate2 == Double.POSITIVE_INFINITY) {
            targetWidth = srcWidth;
            targetHeight = srcHeight;
        } else if (rate1 <= rate2) {
            targetWidth = (double) dstWidth;
            targetHeight = targetWidth * srcHeight / srcWidth;
        } else {
            targetHeight = (double) dstHeight;
            targetWidth = targetHeight * srcWidth / srcHeight;
        }
        int x = 0, y = 0;
        // Example: 200x100 into 100x100 gives width 100, height 50, y 25, so Rect(0,25,100,75).
        // 50x40 into 100x100 stays unscaled at Rect(25,30,75,70).
        if (targetWidth == dstWidth) {
            y = (int) Math.round((dstHeight - targetHeight) / 2);
        } else if (targetHeight == dstHeight) {
            x = (int) Math.round((dstWidth - targetWidth) / 2);
        } else {
            x = (int) Math.round((dstWidth - targetWidth) / 2);
            y = (int) Math.round((dstHeight - targetHeight)/ 2);
        }
        // Rounding up keeps a fractional size from losing a pixel.
        int targetW = (int) Math.ceil(targetWidth);
        int targetH = (int) Math.ceil(targetHeight);
        return new Rect(x, y, x + targetW, y + targetH);
    }
}
