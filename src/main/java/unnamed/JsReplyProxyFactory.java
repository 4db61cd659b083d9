/*
 * A Callable that wraps the stored boundary in a new JsReplyProxy on every call; any reuse of the
 * result is up to the caller.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Makes the one JsReplyProxy peer of a WebView reply proxy.
 */
public final class JsReplyProxyFactory implements Callable<Object> {
    public final JsReplyProxyBoundaryInterface boundary;

    public JsReplyProxyFactory(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new JsReplyProxy(boundary);
    }
}
