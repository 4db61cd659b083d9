/*
 * Entry points of a WebView provider factory: a provider for a given WebView, its static helpers,
 * and the names of the features it supports.
 */
package unnamed;

import android.webkit.WebView;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * The WebView provider factory as the support library sees it.
 */
public interface WebViewFactoryAdapter {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] getFeatures();
}
