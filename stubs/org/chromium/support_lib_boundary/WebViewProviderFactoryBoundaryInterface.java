// Stand-in for the WebView support-library boundary interfaces (org.chromium.support_lib_boundary,
// shipped inside androidx.webkit, not served): the WebView provider factory interface, called
// members only.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getStatics();

    String[] getSupportedFeatures();
}
