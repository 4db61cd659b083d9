// Stand-in for the Amazon Publisher Services SDK (ApsAsyncUtil), an ad SDK, not served, kept as a
// plain stand-in: its posted result
// delivery. Delivers nothing (no ads are served).
package com.amazon.aps.shared.util;

public final class ApsAsyncUtil {
    public interface ApsExecutionListener {
        void onExecutionCompleted(ApsResult result, Object value);
    }

    public interface ApsReturnRunnable {
        Object run();
    }

    public static void a(ApsExecutionListener listener, ApsResult result, Object value) {
    }
}
