/*
 * A checked exception that keeps a message and the underlying cause.
 */
package unnamed;

/**
 * A failure handed to a StateCallback to resolve.
 */
public class ResolveException extends Exception {
    public ResolveException(String message, Throwable cause) {
        super(message, cause);
    }
}
