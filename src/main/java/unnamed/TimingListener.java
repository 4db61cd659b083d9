/*
 * Two callbacks: a tick timestamp in nanoseconds, and a reset.
 */
package unnamed;

/**
 * Hears the timestamps of the ticks an external tempo source sends, and a reset when the sync
 * state goes idle.
 */
public interface TimingListener {
    void onTimestamp(long timestampNs);

    void reset();
}
