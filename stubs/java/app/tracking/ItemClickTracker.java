/*
 * Stand-in for the analytics SDK's auto-track hooks, which no registry serves. It records the
 * hooks it is given and logs them; loadUrl really loads the page.
 */
package app.tracking;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;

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

    public static void trackItemClick(AdapterView<?> parent, View view, int position, long id) {
        record("item click", position);
    }

    public static void loadUrl(WebView webView, String url) {
        record("load url", url);
        webView.loadUrl(url);
    }

    public static void trackPageStarted(WebViewClient client, WebView webView, String url, Bitmap favicon) {
        record("page started", url);
    }

    public static void trackPageFinished(WebViewClient client, WebView webView, String url) {
        record("page finished", url);
    }

    public static void trackViewClick(View view) {
        record("click", view);
    }

    public static void trackCheckedChanged(CompoundButton button, boolean isChecked) {
        record("checked " + isChecked, button);
    }

    public static void trackFocusChange(View view, boolean hasFocus) {
        record("focus " + hasFocus, view);
    }
}
