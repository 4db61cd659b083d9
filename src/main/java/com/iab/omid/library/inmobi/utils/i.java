/*
 * Injects script strings into a WebView by delegating to WebViewScripts, either directly or
 * together with a string set and a callback.
 */
package com.iab.omid.library.inmobi.utils;

import android.webkit.WebView;

import java.util.Set;

import unnamed.ScriptCallback;
import unnamed.WebViewScripts;

public class i {

    public void a(WebView webView, String str) {
        WebViewScripts.injectScript(webView, str);
    }

    /**
     * The set and callback are passed through unchanged; how they are used is decided by
     * WebViewScripts.injectScriptWithFilter.
     */
    public void a(WebView webView, String str, Set<String> set, ScriptCallback callback) {
        WebViewScripts.injectScriptWithFilter(webView, str, set, callback);
    }
}
