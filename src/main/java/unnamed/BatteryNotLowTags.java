/*
 * Exposes a log tag built once by WorkLogger.createTag during class initialization.
 */
package unnamed;

public abstract class BatteryNotLowTags {
    public static final String TAG;
    static {
        TAG = WorkLogger.createTag("BatteryNotLowTracker");
    }
    public static final String getTag() {
        return TAG;
    }
}
