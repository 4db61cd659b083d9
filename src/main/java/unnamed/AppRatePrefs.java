package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating and startup-dialog counters (rate_*, gopro_date_lastshown, lastRunVersionCode,
 * dialogLastShown). Kind 1 reads them for the startup dialogs of the main screen.
 */
public final class AppRatePrefs {
    public final int kind;
    public final Context context;
    public final SharedPreferences prefs;

    public AppRatePrefs(Context context, int kind) {
        this.kind = kind;
        this.context = context.getApplicationContext();
        this.prefs = FragmentDelegate.getRatePreferences(this.context);
    }

    /**
     * Any startup dialog counts; the others wait at least a day after it.
     */
    public final void markDialogShown() {
        prefs.edit().putLong("dialogLastShown", System.currentTimeMillis()).apply();
    }
}
