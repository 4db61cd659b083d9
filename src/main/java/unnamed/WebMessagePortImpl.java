/*
 * Pairs a kind number with a boundary port. The constructor sets only kind, so b stays null until
 * it is assigned.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/**
 * A web message port handed to the app, wrapping the WebView's port (b).
 */
public class WebMessagePortImpl {
    public final int kind;
    public WebMessagePortBoundaryInterface b;

    public WebMessagePortImpl(int kind) {
        this.kind = kind;
    }
}
