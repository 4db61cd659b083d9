/*
 * Single-constant enum naming the licence check's behaviour after a failed verification.
 */
package unnamed;

/**
 * What the licence check falls back to when a verification run fails. Only LOCK exists: a failed
 * check never unlocks.
 */
public enum FallbackPolicy {
    LOCK
}
