/*
 * Turns an InvocationHandler into an object implementing a single interface type, with every call
 * routed to the handler. A null handler gives null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Wraps a WebView boundary invocation handler as a typed interface.
 */
public final class BoundaryProxies {

    private BoundaryProxies() {
    }

    public static Object cast(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy is defined through this class's class loader, so type must be visible to it.
        return Proxy.newProxyInstance(BoundaryProxies.class.getClassLoader(), new Class[]{type}, handler);
    }
}
