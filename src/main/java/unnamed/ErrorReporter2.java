/*
 * Static helpers that throw unchecked exceptions carrying a message; report alone only logs at
 * error level and returns.
 */
package unnamed;

/**
 * Throw helpers: each call ends with an exception carrying the given message.
 */
public final class ErrorReporter2 {

    private ErrorReporter2() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    // Logs the problem; the caller goes on.
    public static void report(String message) {
        android.util.Log.e("ErrorReporter", message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * State errors throw IllegalStateException, while the argument helpers throw
     * IllegalArgumentException.
     */
    public static void reportStateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Takes no message, so the exception's message is null.
     */
    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
