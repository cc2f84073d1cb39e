/*
 * Stand-in for the analytics SDK's auto-track hooks, which no registry serves. It records the
 * hooks it is given and logs them; loadUrl really loads the page.
 */
package app.tracking;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ItemClickTracker {
    public static final List<String> tracked = new ArrayList<>();

    public static synchronized void record(String hook, Object target) {
        tracked.add(hook + " " + target);
        Log.d("ItemClickTracker", hook + " " + target);
    }

    public static void onDispatchTouchEvent(MotionEvent event) {
        record("touch", event.getActionMasked());
    }

    public static void track(View view) {
        record("click", view);
    }
}
