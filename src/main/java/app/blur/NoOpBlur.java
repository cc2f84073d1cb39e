/*
 * Blur back end that does nothing: prepare returns false for any input, and release and blur
 * change no state or bitmap.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

public class NoOpBlur implements BlurImpl {
  @Override
  public boolean prepare(Context context, Bitmap bitmap, float radius) {
    return false;
  }

  @Override
  public void release() {
    // no-op
  }

  @Override
  public void blur(Bitmap inputBitmap, Bitmap outputBitmap) {
    // no-op
  }
}
