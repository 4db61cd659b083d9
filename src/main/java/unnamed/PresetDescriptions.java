/*
 * Builds a preset's description from the preset_description string resource; a null preset gives
 * an empty string.
 */
package unnamed;

import android.content.Context;

import com.melvario.metronome.R;

/**
 * The one-line description of a preset shown under its name: tempo, beats per bar and clicks per
 * beat.
 */
public final class PresetDescriptions {
    private PresetDescriptions() {
    }

    public static String describe(Preset preset, Context context) {
        if (preset == null) {
            return "";
        }
        // The tempo is formatted with no decimals in the default locale, rounding half up, so 92.5
        // shows as 93.
        return context.getString(R.string.preset_description, String.format(java.util.Locale.getDefault(), "%.0f", preset.getBpm()),
                preset.getBeatsPerBar(), preset.getClicksPerBeat());
    }
}
