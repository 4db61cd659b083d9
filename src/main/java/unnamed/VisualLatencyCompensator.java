/*
 * onBeat takes the heard time and checks for a tempo change on the calling thread, then posts the
 * event to the main looper. There it is dropped if the activity is finishing by then.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Hands the beats the output has played to the visual metronome on the UI thread, with the beat
 * interval and the time the beat was heard. The engine already shifts its beats by the latency
 * setting, so the flash follows the click as the user tunes the slider. tempoChanged is set when
 * the interval differs from the previous beat's.
 */
public final class VisualLatencyCompensator {
    public final Activity activity;
    public final TimingEventListener target;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * -1 marks that no beat has been seen yet, so the first beat never reports a tempo change.
     */
    public long lastInterval = -1L;

    public VisualLatencyCompensator(Activity activity, TimingEventListener target) {
        this.activity = activity;
        this.target = target;
    }

    public final void onBeat(int bar, int beat, long interval) {
        // The time is taken before posting, so any delay in the main thread's queue does not shift
        // it.
        long heardAt = SystemClock.uptimeMillis();
        // Example: intervals 500, 500, 400 report false, false, true.
        boolean tempoChanged = lastInterval >= 0 && interval != lastInterval;
        lastInterval = interval;
        handler.post(() -> {
            // Checked when the posted task runs, not when it is queued, so beats still queued when
            // the activity finishes are dropped.
            if (!activity.isFinishing()) {
                target.onTimingEvent(bar, beat, interval, heardAt, tempoChanged);
            }
        });
    }
}
