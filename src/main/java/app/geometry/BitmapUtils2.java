/*
 * Loads image files into bitmaps at a reduced size, corrects their EXIF orientation, and writes
 * bitmaps back to disk as PNG. decodeSampled first reads only the image bounds, then picks a
 * power-of-two sample size with calculateInSampleSize and decodes the pixels. It then reads the
 * rotation with readRotationDegrees and passes the bitmap to rotateBitmap. saveAsPng and
 * saveBitmap are the two write paths: the first reports success through its return value, while
 * the second only logs failures.
 */
package app.geometry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.torsazo.baselib.Util.ExceptionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {
    public static Bitmap decodeSampled(String file, int width, int height) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, so
        // calculateInSampleSize can size the second pass.
        opt.inJustDecodeBounds = true;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(file, opt);
        // A zero or negative target in either dimension turns off subsampling, and the file is
        // decoded at full size.
        opt.inSampleSize = (width > 0 && height > 0) ? calculateInSampleSize(opt, width, height) : 1;
        opt.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file, opt);
        int rotationDegrees = readRotationDegrees(file);
        // Zero means no rotation or an unreadable EXIF block, so the bitmap is returned as
        // decoded.
        if (rotationDegrees > 0) {
            bitmap = rotateBitmap(rotationDegrees, bitmap);
        }
        return bitmap;
    }

    public static boolean saveAsPng(Bitmap bitmap, String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 is ignored; compress returns false when
            // encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns 1 when the image already fits within width by height in both dimensions.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        int h = options.outHeight;
        int w = options.outWidth;
        int sampleSize = 1;
        if (h > height || w > width) {
            int outHeight = h / 2;
            int outWidth = w / 2;
            // Finds the largest power of two whose halved image still covers the target: for a
            // 4000x3000 image and a target of 1000x750, the halves are 2000x1500, so the loop goes
            // 1, 2, 4 and stops at 4, giving a 1000x750 decode.
            while (outHeight / sampleSize >= height && outWidth / sampleSize >= width) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Unlike saveAsPng, failures are sent to Bugly through ExceptionUtil and printed, and nothing
     * is returned to the caller.
     */
    public static void saveBitmap(Bitmap b, String strFileName) {
        File file = new File(strFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            ExceptionUtil.uploadLogToBugly(e);
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    ExceptionUtil.uploadLogToBugly(e);
                    e.printStackTrace();
                }
            }
        }
    }

    public static int readRotationDegrees(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only EXIF orientations 3, 6 and 8 (rotations of 180, 90 and 270 degrees) are mapped;
            // the default 1 and the mirrored values give 0.
            switch (exif.getAttributeInt("Orientation", 1)) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file or EXIF block gives 0 rather than throwing.
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap rotateBitmap(int rotationDegrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotationDegrees);
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // If createBitmap ran out of memory, the unrotated input is returned, so callers always
        // get a bitmap back.
        if (result == null) {
            result = bitmap;
        }
        // The input is recycled only when a new bitmap was produced, so callers must not use the
        // bitmap they passed in unless it is the one returned.
        if (bitmap != result) {
            bitmap.recycle();
            System.gc();
        }
        return result;
    }
}
