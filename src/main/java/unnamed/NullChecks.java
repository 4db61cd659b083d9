/*
 * Throws IllegalArgumentException with the given message; never returns normally.
 */
package unnamed;

/**
 * Failure helper of the UTF-8 decoding in CommonUtils: malformed input stops the decode.
 */
public final class NullChecks {
    /**
     * No instances; fail is called statically.
     */
    private NullChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
