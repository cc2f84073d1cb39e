/*
 * Contract for blur back ends: prepare for a bitmap and radius, blur, then release.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlurImpl {
  boolean prepare(Context context, Bitmap bitmap, float radius);
  void release();
  void blur(Bitmap inputBitmap, Bitmap outputBitmap);
}
