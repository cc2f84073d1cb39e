/*
 * Blurs bitmaps with the platform RenderScript blur intrinsic. prepare creates the RenderScript
 * context and script once, then on each call sets the radius and rebuilds both allocations to fit
 * the given bitmap; blur is valid only after prepare returned true. release destroys everything
 * and nulls the fields, so the next prepare starts over.
 */
package app.blur;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@TargetApi(17)
public class RenderScriptBlur implements BlurImpl {
  /**
   * Per-class cache of the app's debuggable flag; stays null until isDebuggable sees a non-null
   * context.
   */
  public static Boolean debuggable = null;

  public RenderScript renderScript;
  public Allocation inputAllocation;
  public Allocation outputAllocation;
  public ScriptIntrinsicBlur blurScript;

  @Override
  public boolean prepare(Context context, Bitmap bitmap, float radius) {
    if (renderScript == null) {
      try {
        renderScript = RenderScript.create(context);
        blurScript =
            ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      } catch (RSRuntimeException e) {
        // Debuggable apps crash here; otherwise the partial state is released and false tells the
        // caller to fall back.
        if (isDebuggable(context)) {
          throw e;
        }
        release();
        return false;
      }
    }

    blurScript.setRadius(radius);
    // Old allocations are destroyed before replacement so repeated prepare calls do not leak them.
    if (inputAllocation != null) {
      inputAllocation.destroy();
    }
    if (outputAllocation != null) {
      outputAllocation.destroy();
    }
    inputAllocation = Allocation.createFromBitmap(renderScript, bitmap,
                                                  Allocation.MipmapControl.MIPMAP_NONE,
                                                  Allocation.USAGE_SCRIPT);
    outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
    return true;
  }

  @Override
  public void release() {
    if (inputAllocation != null) {
      inputAllocation.destroy();
      inputAllocation = null;
    }
    if (outputAllocation != null) {
      outputAllocation.destroy();
      outputAllocation = null;
    }
    if (blurScript != null) {
      blurScript.destroy();
      blurScript = null;
    }
    if (renderScript != null) {
      renderScript.destroy();
      renderScript = null;
    }
  }

  @Override
  public void blur(Bitmap inputBitmap, Bitmap outputBitmap) {
    // Both bitmaps must match the size of the bitmap given to the last successful prepare, since
    // the allocations were sized from it.
    inputAllocation.copyFrom(inputBitmap);
    blurScript.setInput(inputAllocation);
    blurScript.forEach(outputAllocation);
    outputAllocation.copyTo(outputBitmap);
  }

  public static boolean isDebuggable(Context context) {
    if (debuggable == null && context != null) {
      debuggable =
          (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
    return debuggable == Boolean.TRUE;
  }
}
