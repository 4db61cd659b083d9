/*
 * An upstream subscription that can be cancelled.
 */
package unnamed;

/**
 * An upstream subscription that can be cancelled.
 */
public interface Cancellable {
    void cancel();
}
