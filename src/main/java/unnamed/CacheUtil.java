/*
 * Decides whether a stored purchase check can be answered locally. isFresh tests a timestamp
 * against a window, and lookup gives an UnlockResult only for a recent check on an unexpired
 * period.
 */
package unnamed;

/**
 * Freshness rules for stored purchase checks.
 */
public final class CacheUtil {
    // a verified, unexpired subscription is trusted this long without asking the server
    public static final long TRUST_MILLIS = 604800000L;

    private CacheUtil() {
    }

    /**
     * True when time is set, not in the future and less than window old.
     */
    public static boolean isFresh(long time, long now, long window) {
        // A zero time means never set. For example, time 1000, now 5000 and window 7000 give true,
        // while time 6000 and now 5000 give false because the time is in the future.
        return time != 0L && time <= now && now - time < window;
    }

    /**
     * The answer a stored check still gives without the server, or null when the server must be
     * asked (always with force). Only a record verified within TRUST_MILLIS whose paid period has
     * not ended counts.
     */
    public static UnlockResult lookup(PurchaseRecord record, long now, boolean force) {
        if (force) {
            return null;
        }
        // record must not be null. For example, a check made 6 days ago on a period ending
        // tomorrow is answered locally, while one made 8 days ago returns null.
        if (isFresh(record.lastCheck, now, TRUST_MILLIS) && record.expiryTime > now) {
            return new UnlockResult(1, null, false);
        }
        return null;
    }
}
