/*
 * Plain record: kind, activity and durationText are fixed at construction, while taken and tracker
 * are left for callers to change.
 */
package unnamed;

/**
 * The remove-ads offer shown on the Go Pro nag: the activity it was worked out for, the ad-free
 * duration as text and whether it has been taken up.
 */
public final class AdNagInfo {
    public final int kind;
    public final Object activity;
    public final Object durationText;
    /**
     * Not final, so the offer can be marked as taken after it was built.
     */
    public boolean taken;
    // The install-referrer tracker whose connection is closed once the offer was worked out.
    public Object tracker;

    public AdNagInfo(int kind, Object activity, Object durationText, boolean taken) {
        this.kind = kind;
        this.activity = activity;
        this.durationText = durationText;
        this.taken = taken;
    }
}
