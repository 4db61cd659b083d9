/*
 * Forwards each metronome tick to the PresetEditCallbacks by posting it to the activity's UI
 * thread, with the tick, beat, time and raw-beat flag unchanged.
 */
package unnamed;

import android.app.Activity;

/**
 * Hands the preset edit screen's beat ticks (from the metronome's thread) to the UI thread.
 */
public final class PresetTickPlayer {
    public final Activity activity;
    public final PresetEditCallbacks callbacks;

    public PresetTickPlayer(Activity activity, PresetEditCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    /**
     * The parameters are final so the posted runnable can capture them. Each tick posts its own
     * runnable, so ticks reach the callbacks in the order they were posted.
     */
    public final void onTick(final int tick, final int beat, final long systemTimeMs, final boolean completesRawBeat) {
        // With no activity there is no UI thread to post to, so the tick is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbacks.onTick(tick, beat, systemTimeMs, completesRawBeat);
            }
        });
    }
}
