/*
 * Static helpers. reportError, reportInvalid and logError send a non-fatal report to
 * AcraApplication and return, while failWithValue and log always throw.
 */
package unnamed;

import com.melvario.metronome.AcraApplication;

/**
 * Error reporting helpers shared by the app's code.
 */
public final class EventType {

    // A state that should not happen: sent to the crash reporter as a non-fatal report.
    public static void reportError(String message) {
        AcraApplication.reportException(new IllegalStateException(message));
    }

    // The message is the prefix followed by the offending value, e.g. "duplicate element: x".
    public static void failWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    // A text range outside its string: reported as non-fatal; the caller goes on.
    public static void reportInvalid() {
        AcraApplication.reportException(new IllegalArgumentException("invalid text range"));
    }

    // Gson's failure of a no-args constructor: rethrown with the constructor's own cause.
    public static void log(String message, Throwable cause) {
        // Always throws, so code after a call to it never runs.
        throw new RuntimeException(message, cause);
    }

    // A bad input the caller gives up on: reported as non-fatal.
    public static void logError(String message) {
        AcraApplication.reportException(new IllegalStateException(message));
    }
}
