/*
 * Applies one set of WebView settings: JavaScript and DOM storage on, default caching, a wide
 * viewport fitted to the screen, and a user agent ending in the package name.
 */
package app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView settings the app's web pages share; a caller sets its own options afterwards.
 */
public class WebViewConfigurer {

    @SuppressLint("SetJavaScriptEnabled")
    public static void configure(Context context, WebView webView, WebViewClient client) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The package name is appended after a space to the current agent, so each call on the
        // same WebView appends it once more.
        settings.setUserAgentString(settings.getUserAgentString() + " " + context.getPackageName());
        // A null client leaves the WebView's current client in place.
        if (client != null) {
            webView.setWebViewClient(client);
        }
    }
}
