/*
 * Enumerates the states a background load or merge can report.
 */
package unnamed;

/**
 * Progress of a background load or merge. Observers switch on the ordinal: 0 running,
 * 1 complete, 2 failed.
 */
public enum LoadState {
    LOADING,
    COMPLETE,
    FAILED,
    UNAVAILABLE
}
