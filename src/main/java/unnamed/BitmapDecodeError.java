/*
 * A checked exception that carries only a message.
 */
package unnamed;

/**
 * BitmapFactory gave no bitmap for the bytes.
 */
public final class BitmapDecodeError extends Exception {
    public BitmapDecodeError(String message) {
        super(message);
    }
}
