/*
 * Keeps the grace period's length and the check for whether it has run out.
 */
package unnamed;

/**
 * How long an unlock is kept while the purchase behind it cannot be verified.
 */
public final class GracePeriod {
    // 7 days
    public static final long LENGTH_MILLIS = 604800000L;

    private GracePeriod() {
    }

    public static boolean hasElapsed(long since, long now) {
        // Exactly seven days counts as elapsed. For example, since = 0 and now = 604800000 returns
        // true. A now earlier than since gives a negative difference and false.
        return now - since >= LENGTH_MILLIS;
    }
}
