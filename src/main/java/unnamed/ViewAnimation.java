/*
 * Moves a BeatView sideways on every animation frame using the view's TempoTracker. Each frame
 * places the view by how far the current beat has progressed on the clock, and the animation's own
 * interpolated time is ignored.
 */
package unnamed;

import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.melvario.metronome.ui.BeatView;

/**
 * Endless animation that swings a BeatView from side to side across its horizontalOffset, one
 * side per beat, following the view's TempoTracker. Before the first beat the view stays put.
 */
public final class ViewAnimation extends Animation {
    public final BeatView view;

    public ViewAnimation(BeatView view) {
        this.view = view;
        // The duration, infinite repeat and linear interpolator only keep frames coming; the
        // position comes from uptimeMillis, not from interpolatedTime.
        setDuration(1000L);
        setRepeatCount(Animation.INFINITE);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        TempoTracker tracker = view.tempoTracker;
        // Without a started tracker or a positive interval no translation is set; this also avoids
        // dividing by zero.
        if (tracker == null || !tracker.started || tracker.interval <= 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - tracker.referenceTime;
        // Example: interval 500 ms, 250 ms after referenceTime gives 0.5. Once past the interval
        // the value clamps at 1, so the view rests at the far side until the next beat.
        float fraction = Math.max(0f, Math.min(1f, elapsed / (float) tracker.interval));
        // Odd beats travel left to right, even beats back again.
        if (tracker.beatCount % 2 == 0) {
            // Mirroring the fraction makes even beats start at horizontalOffset and end back at 0.
            fraction = 1f - fraction;
        }
        t.getMatrix().setTranslate(view.horizontalOffset * fraction, 0f);
    }
}
