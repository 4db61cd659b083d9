/*
 * Reads and writes one integer preference chosen by kind through KEYS. Reads report, through a
 * SettingsSnapshot, whether the value exists and is at least 1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads a stored number of the app's settings (kind): 0 the bar count last used for a MIDI export
 * ("exportBars", written by ExportDialogShowListener).
 */
public final class SettingsReader {
    public static final String[] KEYS = {"exportBars"};

    public final SharedPreferences prefs;
    public final int kind;

    public SettingsReader(Context context, int kind) {
        this.prefs = PreferenceHelper.getPreferences(context);
        this.kind = kind;
    }

    public final String key() {
        // KEYS has one entry, so only kind 0 works; any other kind throws
        // ArrayIndexOutOfBoundsException.
        return KEYS[kind];
    }

    public final void readInto(SettingsSnapshot snapshot) {
        snapshot.present = prefs.contains(key());
        snapshot.value = prefs.getInt(key(), 0);
        // Example: no key gives present false, value 0, valid false. A stored 0 gives present true
        // but valid false. A stored 8 sets all three.
        snapshot.valid = snapshot.present && snapshot.value >= 1;
    }

    public final void write(int value) {
        prefs.edit().putInt(key(), value).apply();
    }
}
