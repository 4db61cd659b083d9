/*
 * Reads the beat display's settings from the default shared preferences once, at construction.
 * Later changes to the preferences need a new instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The beat display's settings as the live screens apply them on start: from which tempo on the
 * beat animation gives way to the flash (visibilityThreshold), whether the whole screen flashes on
 * each beat, and drum rows in stave order. Defaults: 240 bpm (the view's own), off, off.
 */
public final class DisplaySettings {
    public final int visibilityThreshold;
    public final boolean fullScreenFlashEnabled;
    public final boolean useStaveOrderForDrums;

    public DisplaySettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys give the defaults: threshold 240 bpm, and both flags off.
        this.visibilityThreshold = prefs.getInt("prefVisibilityThreshold", 240);
        this.fullScreenFlashEnabled = prefs.getBoolean("prefFullScreenFlash", false);
        this.useStaveOrderForDrums = prefs.getBoolean("prefStaveOrderForDrums", false);
    }
}
