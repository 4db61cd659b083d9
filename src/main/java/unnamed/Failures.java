/*
 * Static helpers for unexpected values: one reports the value and lets the caller go on, the other
 * throws.
 */
package unnamed;

import com.melvario.metronome.AcraApplication;

/**
 * Reports a value a switch did not expect; the caller goes on with its fallback.
 */
public final class Failures {

    private Failures() {
    }

    /**
     * The value is appended directly to the message, so "bad kind: " with 7 gives "bad kind: 7".
     * The exception is reported, not thrown.
     */
    public static void unexpected(Object value, String message) {
        AcraApplication.reportException(new IllegalStateException(message + value));
    }

    // Throws IllegalArgumentException with the message; code after the call is not reached.
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
