// Stand-in for the WebView support-library boundary interfaces (org.chromium.support_lib_boundary,
// shipped inside androidx.webkit, not served): the web message interface, called members only.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface extends FeatureFlagHolderBoundaryInterface {
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
