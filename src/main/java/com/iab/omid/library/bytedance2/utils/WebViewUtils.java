/*
 * Wraps androidx.webkit WebViewCompat listener calls. The two-argument injectScript unregisters
 * the web message listener named by the string. The four-argument one registers a listener for the
 * given origin rules.
 */
package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import androidx.webkit.WebViewCompat;

public class WebViewUtils {
    public void injectScript(@NonNull WebView webView, @NonNull String script) {
        WebViewCompat.removeWebMessageListener(webView, script);
    }

    public void injectScript(@NonNull WebView webView, @NonNull String script, @NonNull Set<String> allowedOrigins, @NonNull WebViewCompat.WebMessageListener callback) {
        WebViewCompat.addWebMessageListener(webView, script, allowedOrigins, callback);
    }
}
