/*
 * Converts dp to pixels using the screen density, adding 0.5 before the int cast so that positive
 * values round to the nearest pixel; for example, 3 dp at 1.5 gives 4.5 + 0.5, which casts to 5.
 */
package app.util;

import android.content.Context;

public class DisplayUtils {
  public static int dpToPx(Context context, float dp) {
    float density = context.getResources().getDisplayMetrics().density;
    return (int)(dp * density + 0.5f);
  }
}
