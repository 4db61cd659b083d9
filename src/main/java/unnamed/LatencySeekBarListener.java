package unnamed;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.AudioLatencyActivity;

/**
 * The latency slider of AudioLatencyActivity. Each step is 5 ms (0 to 100 gives 0 to 500 ms). A
 * user change is shown, stored under "audioLatencyAdjustment" (read back by
 * SettingsStore.loadMetronome) and applied to the screen's engine at once.
 */
public final class LatencySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioLatencyActivity activity;
    public final TextView text;
    public final SharedPreferences prefs;

    public LatencySeekBarListener(AudioLatencyActivity activity, TextView text, SharedPreferences prefs) {
        this.activity = activity;
        this.text = text;
        this.prefs = prefs;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            // Set by onCreate or reset: the text is kept (it may show a value between steps),
            // except that reset (progress 0) also stores 0.
            if (progress != 0) {
                return;
            }
        }
        int delay = progress * 5;
        text.setText(activity.getResources().getQuantityString(R.plurals.pref_milliseconds, delay, delay));
        prefs.edit().putLong("audioLatencyAdjustment", delay).apply();
        AbstractPlayer engine = activity.audioEngine;
        if (engine != null) {
            // Same as loadMetronome: kept on the player and pushed to a running engine.
            engine.lastUpdate = delay;
            RenderController controller = engine.engine;
            if (controller != null) {
                controller.seekTo(delay);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
