/*
 * Static helpers that turn small integer codes into saved names and back. They also send one debug
 * log line.
 */
package unnamed;

/**
 * Name helpers.
 */
public final class Geometry {

    private Geometry() {
    }

    /**
     * The paywall plan's saved name: 1 MONTHLY, 2 LIFETIME.
     */
    public static String planName(int plan) {
        // Any plan code other than 1, not only 2, yields LIFETIME.
        return plan == 1 ? "MONTHLY" : "LIFETIME";
    }

    // Timing log of an ad web view load step (debug builds only print it).
    public static void log(String event, Object timer) {
        // Only the event text goes to logcat under the AdTiming tag; timer is not read.
        android.util.Log.d("AdTiming", event);
    }

    /**
     * The count-in mode's saved name: 1 BARS, anything else BEATS.
     */
    public static String nameOf(int countInMode) {
        // Round trip: fromName(nameOf(1)) is 1, and every other mode comes back as 2.
        return countInMode == 1 ? "BARS" : "BEATS";
    }

    /**
     * The count-in mode for a saved name: BARS 1, BEATS 2. Any other name throws
     * IllegalArgumentException.
     */
    public static int fromName(String name) {
        // Matching is exact and case-sensitive. A null name matches neither constant and reaches
        // the throw.
        if ("BARS".equals(name)) {
            return 1;
        }
        if ("BEATS".equals(name)) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant CountInMode." + name);
    }
}
