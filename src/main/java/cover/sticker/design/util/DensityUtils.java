package cover.sticker.design.util;

import android.content.Context;

public class DensityUtils {
    /**
     * Scaled pixels (sp) to pixels, rounded.
     */
    public static int toPixels(Context context, int sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
