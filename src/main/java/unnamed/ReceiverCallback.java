/*
 * Callback that is handed an untyped receiver object.
 */
package unnamed;

/**
 * Called with the receiver it applies to.
 */
public interface ReceiverCallback {
    void invoke(Object receiver);
}
