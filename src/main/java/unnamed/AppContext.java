/*
 * Helper that always throws IllegalStateException with the value appended; for example, fail(5,
 * "bad count ") gives the message "bad count 5".
 */
package unnamed;

/**
 * Precondition failures with the offending value appended to the message.
 */
public final class AppContext {

    private AppContext() {
    }

    public static void fail(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
