/*
 * Built only through the two factories, so at most one field is set. A success whose value is null
 * leaves both fields null.
 */
package unnamed;

/**
 * The outcome of a sign-in step for the screen: a value on success or the exception on failure.
 */
public final class Resource {
    public final Object value;
    public final Exception exception;

    private Resource(Object value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static Resource forSuccess(Object value) {
        return new Resource(value, null);
    }

    public static Resource forFailure(Exception exception) {
        return new Resource(null, exception);
    }
}
