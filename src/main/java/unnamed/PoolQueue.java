/*
 * Writes rewarded-ad events to logcat at info level under the tag RewardedAd.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the rewarded-ad flow: each event with the placement it happened on.
 */
public final class PoolQueue {

    private PoolQueue() {
    }

    public static void log(String event, String placement) {
        Log.i("RewardedAd", event + " " + placement);
    }

    public static void logEvent(String event, String placement) {
        // Forwards to log unchanged.
        log(event, placement);
    }
}
