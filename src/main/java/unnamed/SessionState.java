package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Display settings of the pattern grid, read from the preferences: whether drum kit rows follow
 * the kit's display order (Kit.displayOrder, "prefDrumDisplayOrder", on by default) and the size
 * of one pad in dp ("prefPatternPadSize").
 */
public final class SessionState {
    public final SharedPreferences prefs;
    public boolean displayOrder = true;
    public int padSizeDp = 36;

    public SessionState(Context context) {
        this.prefs = PreferenceHelper.getPreferences(context);
        current();
    }

    /** Re-reads the settings and returns them. */
    public final SessionState current() {
        displayOrder = prefs.getBoolean("prefDrumDisplayOrder", true);
        padSizeDp = prefs.getInt("prefPatternPadSize", 36);
        return this;
    }
}
