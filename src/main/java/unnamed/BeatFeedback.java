/*
 * The preference is read on every beat, so switching it takes effect at once; it is off by
 * default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import androidx.preference.PreferenceManager;

/**
 * Feedback on each beat besides the sound: a short vibration when "prefVibrate" is on (longer on
 * the accent).
 */
public final class BeatFeedback {
    public final Context context;
    public final SharedPreferences preferences;
    public final Vibrator vibrator;

    public BeatFeedback(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void onBeat(boolean accent) {
        // Skipped when the device returns no vibrator service.
        if (vibrator != null && preferences.getBoolean("prefVibrate", false)) {
            // Durations in milliseconds: 60 on the accent, 30 on other beats.
            vibrator.vibrate(accent ? 60 : 30);
        }
    }
}
