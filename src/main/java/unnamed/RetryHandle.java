/*
 * Declares the single operation a holder of a scheduled retry needs: withdrawing it.
 */
package unnamed;

/**
 * A planned retry of a ConnectionRetrier; cancel drops it.
 */
public interface RetryHandle {
    void cancel();
}
