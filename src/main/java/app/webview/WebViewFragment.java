/*
 * Shows a titled web page in a WebView with a back button. newInstance stores the URL and title as
 * arguments and onCreate reads them back. onCreateView configures the WebView, installs clients
 * that send navigation and page events through ItemClickTracker, and loads the URL. onDestroy
 * destroys the WebView, and each change of hidden state reloads the URL from the arguments.
 */
package app.webview;

import app.common.base.BaseFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.tracking.ItemClickTracker;

import com.torsazo.videomodule.R;

import app.web.WebViewConfigurer;

/**
 * 网页类Fragment，用webview加载url
 */
public class WebViewFragment extends BaseFragment {
    public WebView webView;
    public String urlParam;
    public String titleParam;

    public WebViewFragment() {
    }

    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("urlParam", url);
        args.putString("titleParam", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            urlParam = getArguments().getString("urlParam");
            titleParam = getArguments().getString("titleParam");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        final TextView webTitle = view.findViewById(R.id.webTitle);
        webTitle.setText(titleParam);
        // The back button uses the activity's own back handling instead of navigating the
        // WebView's history.
        view.findViewById(R.id.webBackBtn).setOnClickListener(view1 -> requireActivity().onBackPressed());

        webView = view.findViewById(R.id.webPage);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setEnabled(true);
        // Shared configuration runs first; the settings below are applied afterwards, so they win
        // over anything it set.
        WebViewConfigurer.configure(getContext(), webView, null);

        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setVerticalScrollBarEnabled(true);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so the WebView does not log
                // them itself.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // A null URL returns false so the WebView handles it itself.
                if (url == null) return false;
                try {
                    // URLs with this scheme go to an external activity; when startActivity throws,
                    // for example because no app handles it, the catch shows a toast and still
                    // returns true.
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse(url);
                        intent.setData(contentUrl);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    showToast(getString(R.string.wei_xin_not_install));
                    return true;
                }
                // Every other URL is loaded through ItemClickTracker into the same WebView;
                // returning true stops the WebView from also loading it.
                ItemClickTracker.loadUrl(view, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Passes this client instance, not the fragment, together with the page details.
                ItemClickTracker.trackPageFinished(this, webView, s);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                ItemClickTracker.trackPageStarted(this, webView, s, bitmap);
                super.onPageStarted(webView, s, bitmap);
            }
        });


        // The first load happens only after both clients are installed, so its page events reach
        // the tracker.
        ItemClickTracker.loadUrl(webView, urlParam);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the page reloads from the arguments either way.
        urlParam = getArguments().getString("urlParam");
        ItemClickTracker.loadUrl(webView, urlParam);
    }
}
