/*
 * Static helpers over the default shared preferences. Rating data and settings share one file.
 * Audio streams use a native subsystem that is created on first use. Receivers are registered as
 * not exported. Sound presets are written into the settings keys.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.melvario.metronome.audio.AudioSubsystemNative;

/**
 * Shared preference look-ups. The rating counters ("rate_*"), lastRunVersionCode and
 * dialogLastShown live in the default preferences, beside the settings.
 */
public final class FragmentDelegate {

    private FragmentDelegate() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getRatePreferences(Context context) {
        return getPreferences(context);
    }

    /**
     * Opens the metronome's output stream at the device's sample rate, on the app's audio subsystem
     * (the native device output, opened once per process).
     */
    public static synchronized AudioStream createAudioStream(Context context, AudioStreamConfig config, int sampleRate) {
        // The method is synchronized, so two first calls cannot both create the native subsystem.
        // Later calls reuse the one that exists.
        if (AudioStream.subsystem == null) {
            AudioStream.subsystem = new AudioSubsystemNative(context);
        }
        return new AudioStream(config, sampleRate);
    }

    /** Registers a receiver for the app's own broadcasts (not exported). */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver on
        // platforms that enforce export flags.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Stores the sound of RhythmPreset.PRESETS[index] under the keys SqlExecutor.readPreset reads,
     * as the settings' text fields hold them: values that are not positive are removed (they read
     * back as the defaults), the bank length is stored as it is.
     */
    public static void applyPreset(int index, SharedPreferences prefs) {
        // index must be within PRESETS, or the array access throws.
        RhythmPreset preset = RhythmPreset.PRESETS[index];
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("soundType", preset.name);
        putIfPositive(editor, "soundFirstBeatPitch", preset.firstBeatPitch);
        putIfPositive(editor, "soundNormalBeatPitch", preset.normalBeatPitch);
        putIfPositive(editor, "soundSubBeatPitch", preset.subBeatPitch);
        putIfPositive(editor, "soundLength", preset.length);
        putIfPositive(editor, "soundFirstBeatPitchSF", preset.firstBeatPitchSF);
        putIfPositive(editor, "soundNormalBeatPitchSF", preset.normalBeatPitchSF);
        putIfPositive(editor, "soundSubBeatPitchSF", preset.subBeatPitchSF);
        putIfPositive(editor, "soundFirstBeatVelocitySF", preset.firstBeatVelocitySF);
        putIfPositive(editor, "soundNormalBeatVelocityhSF", preset.normalBeatVelocitySF);
        putIfPositive(editor, "soundSubBeatVelocitySF", preset.subBeatVelocitySF);
        putIfPositive(editor, "soundSfPreset", preset.sfPreset);
        editor.putString("soundSfLength", String.valueOf(preset.sfLength));
        editor.apply();
    }

    private static void putIfPositive(SharedPreferences.Editor editor, String key, int value) {
        // A pitch of 60 is stored as "60", while 0 removes the key so the reader falls back to its
        // default.
        if (value > 0) {
            editor.putString(key, String.valueOf(value));
        } else {
            editor.remove(key);
        }
    }

    /** An older bank's sound type ("sf5", "sf7") becomes the type of RhythmPreset.PRESETS[index]. */
    public static void upgradeSoundPreferences(int index, SharedPreferences prefs) {
        // Only soundType changes; the pitch and length keys keep their values.
        prefs.edit().putString("soundType", RhythmPreset.PRESETS[index].name).apply();
    }
}
