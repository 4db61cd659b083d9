/*
 * Keeps a most-recent-first list of preset ids as one comma-separated preference string under
 * presetHistory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ids of the presets chosen last, newest first, at most MAX_SIZE, kept in the app's preferences.
 */
public final class PresetHistory {
    public static final int MAX_SIZE = 20;

    public final SharedPreferences prefs;

    public PresetHistory(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PresetHistory get(Context context) {
        return new PresetHistory(PreferenceHelper.getPreferences(context));
    }

    public final void add(long id) {
        // The new id goes first. The loop then copies the old entries, skipping blanks and the id
        // itself, until MAX_SIZE are kept. For example, history 3,5,7 after add(5) becomes 5,3,7.
        StringBuilder out = new StringBuilder().append(id);
        int count = 1;
        for (String part : prefs.getString("presetHistory", "").split(",")) {
            if (!part.isEmpty() && !part.equals(String.valueOf(id)) && count < MAX_SIZE) {
                out.append(',').append(part);
                count++;
            }
        }
        // apply writes in the background and does not report failure.
        prefs.edit().putString("presetHistory", out.toString()).apply();
    }
}
