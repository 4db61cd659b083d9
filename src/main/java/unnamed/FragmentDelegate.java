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
        if (AudioStream.subsystem == null) {
            AudioStream.subsystem = new AudioSubsystemNative(context);
        }
        return new AudioStream(config, sampleRate);
    }

    /** Registers a receiver for the app's own broadcasts (not exported). */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
