/*
 * A Glide bitmap transformation that rounds corners by a fixed radius in pixels. The radius takes
 * part in equality, the hash code and the disk cache key, so instances with the same radius share
 * cached results and different radii never do.
 */
package base.image.load.transform.bitmap.corner;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap with the given radius in pixels.
 */
public class RoundCornerTransformation extends BitmapTransformation {
    private static final String ID = "base.image.load.transform.bitmap.corner.RoundCornerTransformation";
    private final int radius;

    public RoundCornerTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the radius applies to the bitmap as given, and the
        // pool lets Glide reuse a bitmap for the output.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransformation && ((RoundCornerTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal radii always give equal hashes.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class id followed by the radius, so radius 12 digests ID + "12"; a change
        // to ID makes earlier cached results unreachable.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
