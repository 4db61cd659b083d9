/*
 * Shows the sound presets as a list of checkable entries that all share the soundPreset preference
 * key. When that preference changes to a numbered preset, the preset's settings are applied
 * through FragmentDelegate.applyPreset before the base class handles the change.
 */
package com.melvario.metronome.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceScreen;

import com.melvario.metronome.R;

import unnamed.FragmentDelegate;
import unnamed.ChannelPreferenceListener;
import unnamed.PresetPreference;
import unnamed.SoundPreferenceActivity;

public class PresetSoundsActivity extends SoundPreferenceActivity {
    public static final int INITIAL_VALUE = 0;
    public PresetPreference selectedPreference;

    @Override
    public final void setupSoundControls() {

        // Built in code from two parallel string arrays, the names and the values, matched by
        // index.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

        String[] presetNames = getResources().getStringArray(R.array.sound_presets);
        String[] presetValues = getResources().getStringArray(R.array.sound_preset_values);

        selectedPreference = null;
        SharedPreferences sp = getPreferenceManager().getSharedPreferences();
        // With no stored value, the first preset value counts as current, so that entry starts
        // checked.
        String currentValue = sp.getString("soundPreset",
                presetValues[INITIAL_VALUE]);
        // The loop stops before the last array index, so the last entry gets no row. With four
        // names, rows are made for indices 0, 1 and 2.
        for (int i = INITIAL_VALUE; i < presetNames.length - 1; ++i) {
            PresetPreference cbp = new PresetPreference(this,
                    presetNames[i], presetValues[i]);
            if (presetValues[i].equals(currentValue)) {
                cbp.setChecked(true);
                // Stays null when no listed value matches the stored one.
                selectedPreference = cbp;
            }

            cbp.setKey("soundPreset");
            cbp.setOnPreferenceChangeListener(new ChannelPreferenceListener(this, 1));
            screen.addPreference(cbp);
        }

        setPreferenceScreen(screen);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key reaches neither the preset logic nor the superclass. CUSTOM is left alone;
        // any other value is parsed as an integer, so "3" calls applyPreset(3, prefs).
        if (key != null) {
            if (key.equals("soundPreset")) {
                String valueStr = sharedPreferences.getString("soundPreset", "0");
                if (!valueStr.equals("CUSTOM")) {
                    Integer value = Integer.valueOf(valueStr);
                    FragmentDelegate.applyPreset(value, sharedPreferences);
                }
            }

            super.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }
}
