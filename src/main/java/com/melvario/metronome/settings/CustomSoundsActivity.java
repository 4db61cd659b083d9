/*
 * A custom sound settings screen that shows either the Hz category or the MIDI category, depending
 * on the stored "soundType". onCreate upgrades older sound type values, then keeps both category
 * preferences so they can be swapped. Any other change to stored settings marks the sound preset
 * as "CUSTOM".
 */
package com.melvario.metronome.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;

import com.melvario.metronome.R;

import unnamed.SoundPreferenceActivity;
import unnamed.FragmentDelegate;

/**
 * Lets user set the custom sound
 */
public class CustomSoundsActivity extends SoundPreferenceActivity {

    /**
     * Both categories stay in fields so the hidden one can be added back after removal.
     */
    public Preference hzPreference;
    public Preference midiPreference;
    public String soundType;
    public ListPreference soundTypePreference;

    @Override
    public final void setupSoundControls() {
        addPreferencesFromResource(R.xml.preferences_custom_sound);
    }

    public final void updateCategoryVisibility() {
        PreferenceGroup screen = getPreferenceScreen();
        // Values longer than one character show the MIDI category, so "0" shows Hz and "sf5" shows
        // MIDI.
        if (soundType.length() > 1) {
            screen.removePreference(hzPreference);
            screen.addPreference(midiPreference);
        } else {
            screen.removePreference(midiPreference);
            screen.addPreference(hzPreference);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        soundType = prefs.getString("soundType", "0");
        // The upgrade runs before super.onCreate, so the screen is built from the rewritten value,
        // which is read again afterwards.
        if (soundType.equals("sf5") || soundType.equals("sf7")) {
            FragmentDelegate.upgradeSoundPreferences(6, prefs);
            soundType = prefs.getString("soundType", "0");
        }
        super.onCreate(bundle);

        hzPreference = this.findPreference("preference_category_hz");
        midiPreference = this.findPreference("preference_category_midi");

        soundTypePreference = (ListPreference)this.findPreference("soundType");
        // The summary shows the label of the current entry rather than its stored value.
        soundTypePreference.setSummary(soundTypePreference.getEntry());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The check reruns on each resume, so the screen follows soundType even if it changed
        // while hidden.
        updateCategoryVisibility();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key == null) {
            return;
        }
        if (key.equals("soundType")) {
            soundType = prefs.getString("soundType", "0");
            updateCategoryVisibility();

            soundTypePreference.setSummary(soundTypePreference.getEntry());
        }
        // Changes to soundPreset itself are skipped, so writing "CUSTOM" here sets off no further
        // write.
        if (!key.equals("soundPreset")) {
            if (prefs.contains("soundPreset")) {
                String preset = prefs.getString(
                    "soundPreset", "");
                // Writes only when the stored preset is not already "CUSTOM", which avoids extra
                // writes.
                if (!preset.equals("CUSTOM")) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("soundPreset", "CUSTOM");
                    editor.apply();
                }
            }
        }
        super.onSharedPreferenceChanged(prefs, key);
    }
}
