/*
 * Shows the custom sound settings screen and keeps it in line with the stored preferences.
 * onCreate caches the two category preferences and the sound type, then shows an instructions
 * dialog. onResume and every soundType change swap which category is on screen, based on the
 * cached soundType string. Any change to a key other than soundPreset marks the stored preset as
 * CUSTOM before the event goes on to the base class.
 */
package com.melvario.metronome;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.melvario.metronome.res.R;

public class CustomSoundsActivity extends PreferenceBaseActivity {

    /**
     * Both categories are kept in fields because updateCategoryVisibility detaches one from the
     * screen and needs the reference to put it back later.
     */
    private Preference hzCategory;
    private Preference midiCategory;
    private String soundType;
    private ListPreference soundTypePreference;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hzCategory = findPreference("preference_category_hz");
        midiCategory = findPreference("preference_category_midi");

        soundTypePreference = (ListPreference) findPreference("soundType");
        soundTypePreference.setSummary(soundTypePreference.getEntry());

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        soundType = preferences.getString("soundType", "0");

        showInstructions();
    }

    @Override
    void addPreferences() {
        addPreferencesFromResource(R.xml.preferences_custom_sound);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCategoryVisibility();
    }

    private void updateCategoryVisibility() {
        PreferenceScreen screen = getPreferenceScreen();

        // Values of two or more characters select the midi category; the default "0" has length 1,
        // so it shows the hz category.
        if (soundType.length() > 1) {
            screen.removePreference(hzCategory);
            screen.addPreference(midiCategory);
        } else {
            screen.removePreference(midiCategory);
            screen.addPreference(hzCategory);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("soundType")) {
            soundType = sharedPreferences.getString("soundType", "0");
            updateCategoryVisibility();
            soundTypePreference.setSummary(soundTypePreference.getEntry());
        }

        // Skipping soundPreset itself means the write below does not re-enter if it comes back
        // through this listener. The rewrite happens only when some preset is already stored and
        // it is not CUSTOM.
        if (!key.equals("soundPreset") && sharedPreferences.contains("soundPreset")) {
            if (!sharedPreferences.getString("soundPreset", "").equals("CUSTOM")) {
                // if the user has changed a setting, then switch sound preset to custom
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("soundPreset", "CUSTOM");
                editor.apply();
            }
        }
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }


    private void showInstructions() {
        String message = getString(R.string.custom_sound_instructions);
        if (message.length() == 0) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.custom_sound_title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);

        // The dialog is skipped when the activity is already finishing, since there is no window
        // left to show it over.
        if (!isFinishing()) { builder.show(); }
    }
}
