/*
 * Applies a colour filter chosen by index, drawing the picture through a ColorMatrix onto a new
 * ARGB_8888 bitmap of the same size and leaving the input unchanged.
 */
package com.torsazo.coverdesign.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The photo filters of R.array.filters, by index; 0 (原图) leaves the picture as it is.
 */
public class PhotoProcessing {

    public static Bitmap applyFilter(Bitmap bitmap, int effect) {
        ColorMatrix matrix = new ColorMatrix();
        switch (effect) {
            case 1: // 黑白
                matrix.setSaturation(0);
                break;
            // Grey first, then red, green and blue scaled by 1, 0.9 and 0.7, giving a brown tint.
            case 2: // 怀旧
                matrix.setSaturation(0);
                ColorMatrix sepia = new ColorMatrix();
                sepia.setScale(1f, 0.9f, 0.7f, 1f);
                matrix.postConcat(sepia);
                break;
            case 3: // 冷色
                matrix.setScale(0.8f, 1f, 1.25f, 1f);
                break;
            case 4: // 暖色
                matrix.setScale(1.25f, 1f, 0.8f, 1f);
                break;
            case 5: // 鲜艳
                matrix.setSaturation(1.8f);
                break;
            case 6: // 反色
                // Each colour channel becomes 255 minus itself while alpha is kept, so 200 turns
                // into 55.
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            // Index 0 and any unknown index return the same object, so the result may be the input
            // itself.
            default:
                return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
