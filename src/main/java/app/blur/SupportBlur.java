/*
 * Runs the same prepare, blur and release sequence as the platform RenderScript variant, but
 * through the androidx RenderScript context and the a_2 and k_2 types. prepare builds the context
 * and blurScript once, catching RSRuntimeException; each later prepare passes the radius to
 * blurScript and replaces both allocations for the new bitmap. blur needs a prior successful
 * prepare.
 */
package app.blur;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import androidx.renderscript.RSRuntimeException;

import androidx.renderscript.RenderScript;

import d.u.a_2;
import d.u.c_2;
import d.u.k_2;

public class SupportBlur implements BlurImpl {
  /**
   * Cached debuggable flag for this class only, separate from the other blur classes' caches.
   */
  public static Boolean debuggable = null;

  public k_2 blurScript;
  public a_2 inputAllocation;
  public a_2 outputAllocation;
  public RenderScript renderScript;

  @Override
  public boolean prepare(Context context, Bitmap bitmap, float radius) {
    if (renderScript == null) {
      try {
        renderScript = RenderScript.create(context);
        blurScript = k_2.a(renderScript, c_2.h(renderScript));
      } catch (RSRuntimeException e) {
        if (isDebuggable(context)) {
          // Propagate the exception
          throw e;
        }
        // Clears whatever was created before the failure so the next prepare retries from scratch.
        release();
        return false;
      }
    }
    blurScript.a(radius);
    if (inputAllocation != null) {
      inputAllocation.b();
    }
    if (outputAllocation != null) {
      outputAllocation.b();
    }
    inputAllocation =
        a_2.a(renderScript, bitmap, a_2.b_2.MIPMAP_NONE,
            1);
    outputAllocation = a_2.a(renderScript, inputAllocation.e());
    return true;
  }

  @Override
  public void release() {
    if (inputAllocation != null) {
      inputAllocation.b();
      inputAllocation = null;
    }
    if (outputAllocation != null) {
      outputAllocation.b();
      outputAllocation = null;
    }
    if (blurScript != null) {
      blurScript.b();
      blurScript = null;
    }
    if (renderScript != null) {
      renderScript.a();
      renderScript = null;
    }
  }

  @Override
  public void blur(Bitmap inputBitmap, Bitmap outputBitmap) {
    inputAllocation.a(inputBitmap);
    blurScript.c(inputAllocation);
    blurScript.b(outputAllocation);
    outputAllocation.b(outputBitmap);
  }

  public static boolean isDebuggable(Context context) {
    // Without a cached value and with a null context this returns false and caches nothing, so a
    // later call with a context still computes it.
    if (debuggable == null && context != null) {
      debuggable =
          (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    return debuggable == Boolean.TRUE;
  }
}
