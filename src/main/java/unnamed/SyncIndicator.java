/*
 * Lists the states the toolbar's sync indicator can show; SyncIndicatorObserver maps each state to
 * a visible form.
 */
package unnamed;

/**
 * What the toolbar's sync indicator shows, worked out by StatusTracker.
 */
public enum SyncIndicator {
    HIDDEN,
    PENDING,
    QUEUED,
    SYNCING,
    ERROR
}
