/*
 * Immutable outcome built through two factories: success sets the value and leaves error and
 * detail null, while failure sets error and detail with a null value. Callers should check success
 * before reading value, since a successful result can also hold null.
 */
package unnamed;

/**
 * Outcome of an export step: a value, or the error to show (ErrorActivity) with its cause.
 */
public final class ExportResult<T> {
    public final boolean success;
    public final T value;
    public final ErrorType error;
    public final Exception detail;

    public ExportResult(boolean success, T value, ErrorType error, Exception detail) {
        this.success = success;
        this.value = value;
        this.error = error;
        this.detail = detail;
    }

    public static <T> ExportResult<T> success(T value) {
        return new ExportResult<>(true, value, null, null);
    }

    public static <T> ExportResult<T> failure(ErrorType error, Exception detail) {
        return new ExportResult<>(false, null, error, detail);
    }
}
