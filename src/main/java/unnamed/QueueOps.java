package unnamed;

/**
 * Marks CommonUtils' compare-and-set helpers for future state (listeners, value, waiters); the
 * operations themselves are CommonUtils' abstract methods.
 */
public interface QueueOps {
}
