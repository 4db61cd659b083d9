package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Screen settings a metronome screen reads once when it is built: the tempo multipliers offered
 * on the multiplier page ("prefBpmMultipliers", comma separated).
 */
public final class ScreenSession {
    public static final int[] DEFAULT_MULTIPLIERS = {2, 3, 4};

    public final Context context;
    public final SharedPreferences prefs;
    public int[] multipliers;
    // The five tempo percentages offered in song playback, stored as "tempoPercentages0".."4".
    public int[] tempoPercentages;

    public ScreenSession(Context context) {
        this.context = context;
        this.prefs = PreferenceHelper.getPreferences(context);
        this.multipliers = parseMultipliers(prefs.getString("prefBpmMultipliers", null));
        this.tempoPercentages = new int[TempoPercentages.DEFAULTS.length];
        for (int i = 0; i < tempoPercentages.length; i++) {
            tempoPercentages[i] = prefs.getInt(TempoPercentages.key(i), TempoPercentages.DEFAULTS[i]);
        }
    }

    public static int[] parseMultipliers(String value) {
        if (value == null || value.trim().isEmpty()) {
            return DEFAULT_MULTIPLIERS.clone();
        }
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return DEFAULT_MULTIPLIERS.clone();
        }
        return result;
    }

    // Whether the screen stays on while the metronome plays ("keepScreenOn", on by default).
    public boolean keepScreenOnWhilePlaying = true;

    // Whether the whole screen flashes on each beat ("prefFullScreenFlash", as DisplaySettings).
    public boolean fullScreenFlash;

    // Re-reads the settings when the screen shows again.
    public final void start() {
        multipliers = parseMultipliers(prefs.getString("prefBpmMultipliers", null));
        keepScreenOnWhilePlaying = prefs.getBoolean("keepScreenOn", true);
        fullScreenFlash = prefs.getBoolean("prefFullScreenFlash", false);
    }

    // The keep-screen-on state for the given playing state.
    public final boolean forState(boolean playing) {
        return playing && keepScreenOnWhilePlaying;
    }

    // Rhythm editor: instrument labels beside the pattern grid ("prefPatternLabels", shown by
    // default) and the screen flash on beats ("prefVisualFlash", off by default).
    public boolean labelsVisible = true;
    public boolean visualFlash;

    // start() plus the rhythm editor's settings.
    public final void reload() {
        start();
        labelsVisible = prefs.getBoolean("prefPatternLabels", true);
        visualFlash = prefs.getBoolean("prefVisualFlash", false);
    }

    public final void setLabelsVisible(boolean visible) {
        labelsVisible = visible;
        prefs.edit().putBoolean("prefPatternLabels", visible).apply();
    }
}
