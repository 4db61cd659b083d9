/*
 * Reads a metronome screen's settings from the app preferences and keeps them in public fields for
 * the screen to read. The constructor loads only the tempo percentages, so the boolean flags keep
 * their declared defaults until start() or reload() runs. Screens call start() or reload() when
 * they show again, and setLabelsVisible writes one setting back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Screen settings a metronome screen reads once when it is built: the tempo percentages
 * (TempoPercentageActivity), which the multiplier page offers as its multipliers.
 */
public final class ScreenSession {
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Not a copy: readTempoPercentages points this field at the same array as tempoPercentages, so
     * a change made through either field shows in both.
     */
    public int[] multipliers;
    // The five tempo percentages offered in song playback and on the multiplier page, stored as "tempoPercentages0".."4".
    public int[] tempoPercentages;

    public ScreenSession(Context context) {
        this.context = context;
        this.prefs = PreferenceHelper.getPreferences(context);
        readTempoPercentages();
    }

    public final void readTempoPercentages() {
        // The array is sized from the defaults table, so the number of stored keys read always
        // equals the number of defaults.
        this.tempoPercentages = new int[TempoPercentages.DEFAULTS.length];
        for (int i = 0; i < tempoPercentages.length; i++) {
            tempoPercentages[i] = prefs.getInt(TempoPercentages.key(i), TempoPercentages.DEFAULTS[i]);
        }
        this.multipliers = tempoPercentages;
    }

    // Whether the screen stays on while the metronome plays ("keepScreenOn", on by default).
    public boolean keepScreenOnWhilePlaying = true;

    // Whether the whole screen flashes on each beat ("prefFullScreenFlash", as DisplaySettings).
    public boolean fullScreenFlash;

    // Re-reads the settings when the screen shows again.
    public final void start() {
        readTempoPercentages();
        keepScreenOnWhilePlaying = prefs.getBoolean("keepScreenOn", true);
        fullScreenFlash = prefs.getBoolean("prefFullScreenFlash", false);
    }

    // The keep-screen-on state for the given playing state.
    public final boolean forState(boolean playing) {
        // Both must hold. When playing is false the result is false whatever the setting is, and
        // with playing true and the setting off it is also false.
        return playing && keepScreenOnWhilePlaying;
    }

    // Rhythm editor: instrument labels beside the pattern grid ("prefPatternLabels", shown by
    // default) and the screen flash on beats ("prefVisualFlash", off by default).
    public boolean labelsVisible = true;
    public boolean visualFlash;

    // start() plus the rhythm editor's settings.
    public final void reload() {
        // Runs first so the shared settings are current before the rhythm editor's own flags are
        // read.
        start();
        labelsVisible = prefs.getBoolean("prefPatternLabels", true);
        visualFlash = prefs.getBoolean("prefVisualFlash", false);
    }

    public final void setLabelsVisible(boolean visible) {
        labelsVisible = visible;
        // Updates the field at once, and apply() writes the preference without blocking the
        // caller, so the next reload() sees the same value.
        prefs.edit().putBoolean("prefPatternLabels", visible).apply();
    }
}
