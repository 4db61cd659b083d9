// Stand-in for the WebView support-library boundary interfaces (org.chromium.support_lib_boundary,
// shipped inside androidx.webkit, not served): the isomorphic object interface, called members only.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> creationCallable);
}
