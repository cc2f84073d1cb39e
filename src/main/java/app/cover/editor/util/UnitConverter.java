package app.cover.editor.util;

import android.content.Context;

public class UnitConverter {
    /**
     * Pixels to scaled pixels (sp), rounded.
     */
    public static int convert(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }
}
