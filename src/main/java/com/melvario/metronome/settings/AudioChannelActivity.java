/*
 * A settings screen that lists the audio output streams and marks the one stored under
 * "soundChannel". setupSoundControls builds one preference per entry of the names array, pairs
 * each with a stream constant in order, and gives every item the same key and its own change
 * listener.
 */
package com.melvario.metronome.settings;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceScreen;

import com.melvario.metronome.R;

import unnamed.SoundPreferenceActivity;
import unnamed.ChannelPreferenceListener;
import unnamed.ChannelPreference;

/**
 * Lets user set the audio channel
 */
@SuppressWarnings("deprecation")
public class AudioChannelActivity extends SoundPreferenceActivity {
    /**
     * Used when nothing is stored under "soundChannel".
     */
    private static final int DEFAULT_CHANNEL = AudioManager.STREAM_MUSIC;

    public ChannelPreference selectedPreference;

    @Override
    public final void setupSoundControls() {
        PreferenceScreen prefScreen = getPreferenceManager().createPreferenceScreen(this);
        String[] names = getResources().getStringArray(R.array.audio_channel_presets);
        // Index-paired with names, so the names array must have at most three entries in this
        // order.
        int[] constants = { AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_RING };
        // Stays null when the stored value matches none of the three streams.
        selectedPreference = null;

        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        int selection = prefs.getInt("soundChannel", DEFAULT_CHANNEL);

        for (int i = 0; i < names.length; i++) {
            final ChannelPreference preferenceItem = new ChannelPreference(this, names[i], constants[i]);

            if (constants[i] == selection) {
                preferenceItem.setChecked(true);
                selectedPreference = preferenceItem;
            }

            // All items share one key, so each writes the same stored setting.
            preferenceItem.setKey("soundChannel");
            preferenceItem.setOnPreferenceChangeListener(new ChannelPreferenceListener(this, 0));
            prefScreen.addPreference(preferenceItem);
        }
        setPreferenceScreen(prefScreen);
    }
}
