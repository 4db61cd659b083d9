/*
 * Static helpers for bad arguments; each call always throws IllegalArgumentException.
 */
package unnamed;

/**
 * Throws IllegalArgumentException for a bad argument.
 */
public final class Errors {

    /**
     * The message is passed through unchanged.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    // The message is the prefix followed by the offending value, e.g. "duplicate element: x".
    public static void illegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
