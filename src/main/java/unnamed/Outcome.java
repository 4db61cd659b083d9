/*
 * Carries either a value or an exception from one step; each factory leaves the other field null,
 * so callers check which field is set.
 */
package unnamed;

/**
 * The result of a sign-in step: a value or a failure.
 */
public class Outcome {
    public final Object value;
    public final Exception exception;

    private Outcome(Object value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static Outcome success(Object value) {
        return new Outcome(value, null);
    }

    public static Outcome failure(Exception exception) {
        return new Outcome(null, exception);
    }
}
