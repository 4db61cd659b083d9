/*
 * Reads its settings once, at construction, into final fields: the display options from
 * DisplaySettings, and the tempo percentages and keep-screen-on flag from the app preferences.
 * Later changes to the preferences need a new instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings the song playback screen reads on start: the beat display's (see DisplaySettings),
 * the five tempo percentages of the tempo spinner ("tempoPercentages0".."4") and whether the
 * screen stays on while playing ("keepScreenOn", on by default).
 */
public final class MetronomeSettings {
    public final int visibilityThreshold;
    public final boolean fullScreenFlash;
    public final boolean useStaveOrderForDrums;
    public final int[] tempoPercentages;
    public final boolean keepScreenOnWhilePlaying;

    public MetronomeSettings(Context context) {
        DisplaySettings display = new DisplaySettings(context);
        this.visibilityThreshold = display.visibilityThreshold;
        this.fullScreenFlash = display.fullScreenFlashEnabled;
        this.useStaveOrderForDrums = display.useStaveOrderForDrums;
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        // Makes one entry per default; each falls back to its default when nothing is stored under
        // TempoPercentages.key(i).
        this.tempoPercentages = new int[TempoPercentages.DEFAULTS.length];
        for (int i = 0; i < tempoPercentages.length; i++) {
            tempoPercentages[i] = prefs.getInt(TempoPercentages.key(i), TempoPercentages.DEFAULTS[i]);
        }
        this.keepScreenOnWhilePlaying = prefs.getBoolean("keepScreenOn", true);
    }

    public final boolean keepScreenOn(boolean playing) {
        // Returns true only while playing with the option on; e.g. a stopped metronome always
        // gives false.
        return playing && keepScreenOnWhilePlaying;
    }
}
