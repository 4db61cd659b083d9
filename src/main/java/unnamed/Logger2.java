/*
 * Static helpers that throw, log or fail; none of them keeps state.
 */
package unnamed;

import java.io.EOFException;

/**
 * Throw helpers of the media readers: an input that ends too early fails with EOFException,
 * thrown without being declared.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void unexpectedEndOfInput() {
        // sneakyThrow is called with T bound to RuntimeException, so the checked EOFException
        // leaves without a throws clause. The outer throw never runs, because sneakyThrow always
        // throws.
        throw Logger2.<RuntimeException>sneakyThrow(new EOFException());
    }

    public static void onUnexpectedEndOfInput() {
        unexpectedEndOfInput();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so thrown is thrown as it is.
        throw (T) thrown;
    }

    public static void logWarning(String message) {
        android.util.Log.w("Sync", message);
    }

    // A failed argument check.
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    // Logs an error and carries on; the caller decides what to return.
    public static void reportError(String message) {
        android.util.Log.e("Ads", message);
    }
}
