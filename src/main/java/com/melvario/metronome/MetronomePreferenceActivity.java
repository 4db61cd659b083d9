/*
 * Builds the main settings screen, links to the custom sounds screen, and switches off the two
 * tablet layout options on devices that are not tablets. onResume clears the screen and runs
 * addPreferences again, so the click listener and the tablet handling are reapplied to the freshly
 * inflated preferences. Picking a preset other than CUSTOM copies that preset's values into the
 * shared preferences.
 */
package com.melvario.metronome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.melvario.metronome.res.R;
import com.melvario.metronome.sound.SoundPresets;

public class MetronomePreferenceActivity extends PreferenceBaseActivity {

    @Override
    void addPreferences() {
        addMainPreferences();

        findPreference("accessCustomSounds").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        startActivity(
                                new Intent(MetronomePreferenceActivity.this,
                                        CustomSoundsActivity.class));
                        return true;
                    }
                }
        );

        if (!DeviceUtils.isTablet(this)) {
            // tablet stuff not available on phones
            CheckBoxPreference tabletPref = (CheckBoxPreference) findPreference(
                    "prefEnableTabletLayouts");
            // The null checks let the inflated XML leave out either key without a crash.
            if (tabletPref != null) disableTabletOption(tabletPref);

            tabletPref = (CheckBoxPreference) findPreference("prefLandscapeLayoutsForTablets");
            if (tabletPref != null) disableTabletOption(tabletPref);
        }
    }

    private void disableTabletOption(CheckBoxPreference pref) {
        pref.setEnabled(false);
        pref.setChecked(false);
        // The summary is set as the off-summary because the option has just been unchecked, so
        // that is the text the user sees.
        pref.setSummaryOff(getString(R.string.tablet_layouts_not_available));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("soundPreset")) {
            String presetName = sharedPreferences.getString("soundPreset", "0");
            // The preset name must be a decimal integer string: "3" becomes preset 3, and anything
            // else makes Integer.valueOf throw NumberFormatException. CUSTOM is left alone so
            // hand-edited sounds are not overwritten.
            if (!presetName.equals("CUSTOM")) {
                SoundPresets.applyPreset(Integer.valueOf(presetName), sharedPreferences);
            }
        }
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }

    private void addMainPreferences() {
        addPreferencesFromResource(R.xml.preferences_main);
    }

    @Override
    public void onResume() {
        super.onResume();
        // rebuild the preference screen from scratch
        getPreferenceScreen().removeAll();
        addPreferences();
    }
}
