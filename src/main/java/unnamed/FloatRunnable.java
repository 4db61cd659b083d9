/*
 * Runnable that passes a float to the song screen on the UI thread. Every kind sets the visual
 * metronome's speed.
 */
package unnamed;

import com.melvario.metronomepro.activities.SongPlaybackActivity;

/**
 * UI-thread steps of the song screen carrying a float. Kind 2: the beat display gets the tempo
 * being played (its speed, compared with the visibility threshold).
 */
public final class FloatRunnable implements Runnable {
    public final SongPlaybackActivity activity;
    public final float value;
    public final int kind;

    public FloatRunnable(SongPlaybackActivity activity, float value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // The visual metronome may be absent, so when it is null it is skipped instead of
                // dereferenced.
                if (activity.visualMetronome != null) {
                    activity.visualMetronome.setSpeed(value);
                }
                return;
        }
    }
}
