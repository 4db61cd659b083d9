/*
 * Carries a fixed message and a mutable consumed flag, which stays false until a reader sets it.
 */
package unnamed;

/**
 * A message to show once; consumed marks it as shown.
 */
public final class MessageEvent {
    public final String message;
    public boolean consumed;

    public MessageEvent(String message) {
        this.message = message;
    }
}
