/*
 * Refreshes the preset controls on every preference change, whatever the key, so the display
 * follows a setting edited elsewhere.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Registered while the preset edit screen's views exist: a changed setting re-applies the display
 * settings.
 */
public final class SettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PresetControls controls;

    public SettingsListener(PresetControls controls) {
        this.controls = controls;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        controls.refresh();
    }
}
