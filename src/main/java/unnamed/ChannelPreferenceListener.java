/*
 * Keeps exactly one row checked in a sound list by storing the selected row on the owning
 * activity.
 */
package unnamed;

import android.preference.Preference;

import com.melvario.metronome.settings.AudioChannelActivity;
import com.melvario.metronome.settings.PresetSoundsActivity;

/**
 * A choice in a one-of-many sound list: kind 0 the audio channel list, kind 1 the preset sounds
 * list. The chosen row is checked and the row chosen before is unchecked.
 */
public final class ChannelPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final Object activity;
    public final int kind;

    public ChannelPreferenceListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Kind picks the activity class; any kind but 0 is cast as the preset list.
        if (kind == 0) {
            AudioChannelActivity channels = (AudioChannelActivity) activity;
            // Choosing the checked row again does not uncheck it, so it stays checked.
            if (channels.selectedPreference != null && channels.selectedPreference != preference) {
                channels.selectedPreference.setChecked(false);
            }
            // The selection is stored before checking, so the activity always names the row that
            // ends up checked.
            channels.selectedPreference = (ChannelPreference) preference;
            channels.selectedPreference.setChecked(true);
        } else {
            PresetSoundsActivity presets = (PresetSoundsActivity) activity;
            if (presets.selectedPreference != null && presets.selectedPreference != preference) {
                presets.selectedPreference.setChecked(false);
            }
            presets.selectedPreference = (PresetPreference) preference;
            presets.selectedPreference.setChecked(true);
        }
        // True lets the preference keep the new value.
        return true;
    }
}
