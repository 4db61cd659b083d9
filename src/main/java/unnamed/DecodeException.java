/*
 * A checked exception, so callers must handle a failed decode; it wraps the underlying cause, with
 * or without a message.
 */
package unnamed;

/**
 * Image bytes could not be decoded into a bitmap.
 */
public final class DecodeException extends Exception {
    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
