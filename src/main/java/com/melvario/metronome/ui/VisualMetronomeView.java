/*
 * A ConstraintLayout showing beat feedback in one of two modes chosen by setBeatPattern. A
 * BeatPattern shows the BeatIndicator and the animation view; any other MediaLayerInfo shows the
 * BeatPatternOverview. Each onBeat call updates the BeatView's TempoTracker while highlighted,
 * then either lights the current beat in the indicator or moves the overview highlight, and
 * finally asks the full-screen FlashOverlay to flash. setPlaying arms or resets the tracker, the
 * indicator drawables and the flash. speed and visibilityThreshold together decide whether
 * BeatView draws.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvario.metronome.R;
import com.melvario.metronome.widget.BeatPatternOverview;

import unnamed.RunnableClickListener;
import unnamed.BeatIndicatorTask;
import unnamed.BeatListener;
import androidx.core.view.ViewCompat;
import unnamed.FlashRunnable;
import unnamed.BeatPattern;
import unnamed.FlashOverlay;
import unnamed.MediaLayerInfo;
import unnamed.TempoTracker;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

public class VisualMetronomeView extends ConstraintLayout {

    public final BeatIndicator beatIndicator;
    public final BeatView beatView;
    public final BeatPatternOverview patternOverview;

    public final FlashOverlay fullScreenFlash;
    public final static int DEFAULT_FLAG = 0;

    /**
     * Stays null until setBeatPattern is called; onBeat does no flashing while it is null.
     */
    public MediaLayerInfo pattern;
    public boolean beatMode = true;
    public int visibilityThreshold;
    public float speed;

    public final View animationView;

    public VisualMetronomeView(Context context) {
        this(context, null);
    }

    public VisualMetronomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.visual_metronome_content, this, true);

        beatIndicator = findViewById(R.id.beatIndicator);
        beatView = findViewById(R.id.beatAnimationView);
        patternOverview = findViewById(R.id.beat_overview);
        // The flash overlay is created in code rather than found in the inflated layout.
        fullScreenFlash = new FlashOverlay(context);
        // The default threshold of 240 is compared with speed in updateFlashVisibility.
        visibilityThreshold = 240;
        animationView = this.findViewById(R.id.animation);
    }

    public void setUseStaveOrderForDrums(boolean useStaveOrderForDrums)
    {
        this.patternOverview.setUseStaveOrderForDrums(useStaveOrderForDrums);
    }

    /**
     * Clears any running flash when detached; an overlay that is still attached gets a
     * FlashRunnable posted on its container.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final FlashOverlay fullScreenFlash = this.fullScreenFlash;
        fullScreenFlash.cancelAnimations();
        final View overlay = fullScreenFlash.overlay;
        if(overlay != null)
            overlay.setBackgroundColor(0);
        if(fullScreenFlash.attached)
        {
            final View container = fullScreenFlash.container;
            if(container != null)
                container.post(new FlashRunnable(fullScreenFlash, 14));
        }
    }

    public void onBeat(int loop, int beat, long interval, long intervalStartUptimeMillis, boolean tempoChanged)
    {
        if(beatMode)
        {
            final BeatView beatView = this.beatView;
            // highlighted is set by setPlaying, so the tracker only advances during playback.
            if(beatView.highlighted)
            {
                final TempoTracker tracker = beatView.tempoTracker;
                tracker.beatCount++;
                // The first beat after a reset only seeds the tracker, because there is no earlier
                // beat to measure against.
                if(!tracker.started)
                {
                    tracker.lastBeatTime = intervalStartUptimeMillis;
                    tracker.referenceTime = intervalStartUptimeMillis;
                    tracker.interval = interval;
                    tracker.started = true;
                }
                else
                {
                    long elapsed = intervalStartUptimeMillis - tracker.lastBeatTime;
                    long intervalChange = Math.abs(interval - tracker.interval);
                    long drift = elapsed - tracker.interval;
                    // Example: stored interval 500, new interval 510 (change 10) and elapsed 520
                    // (drift 20) gives round(102 + 400) = 502, and 20 is added to drift. A new
                    // interval of 600 is a change of 100, which resets interval to 600 and drift
                    // to 0.
                    if(intervalChange <= 20L && Math.abs(drift) <= 30L)
                    {
                        // small change: smooth the interval and accumulate the drift
                        tracker.interval = Math.round(interval * 0.2f + tracker.interval * 0.8f);
                        tracker.drift += drift;
                        tracker.referenceTime = intervalStartUptimeMillis;
                    }
                    else
                    {
                        tracker.interval = interval;
                        tracker.referenceTime = intervalStartUptimeMillis;
                        tracker.drift = 0L;
                    }
                    tracker.lastBeatTime = intervalStartUptimeMillis;
                }
            }
            final BeatIndicator beatIndicator = this.beatIndicator;
            // setPlaying takes the same lock when it clears showCurrentBeat, so beat highlighting
            // and the stop reset do not interleave.
            synchronized (beatIndicator) {
                if (beatIndicator.showCurrentBeat) {
                    ImageView[] views = beatIndicator.beatViews;
                    // A single indicator view is switched on and a BeatIndicatorTask is posted for
                    // 50 ms later, instead of stepping through views.
                    if(views.length == 1)
                    {
                        ImageView v = views[0];
                        v.setImageDrawable(beatIndicator.getOnDrawable(1));
                        v.removeCallbacks((new BeatIndicatorTask(beatIndicator, 6)));
                        v.postDelayed(new BeatIndicatorTask(beatIndicator, 6), 50L);
                    }
                    else
                    {
                        // currentBeat is 1-based. The previous beat's view is switched off first,
                        // then the current one is switched on. Example: with 4 views and beat 5, i
                        // is 4, which is out of range, so currentBeat becomes 0 and the next call
                        // switches nothing off.
                        int i = beatIndicator.currentBeat;
                        if (i > 0 && i <= views.length) {
                            views[i - 1].setImageDrawable(beatIndicator.getOffDrawable(i));
                        }

                        i = beat - 1;
                        if (i >= 0 && i < views.length) {
                            beatIndicator.currentBeat = beat;
                            views[i].setImageDrawable(beatIndicator.getOnDrawable(beat));
                        } else {
                            beatIndicator.currentBeat = 0;
                        }
                    }
                }
            }
        }
        else
        {
            BeatPatternOverview beatPatternOverview = this.patternOverview;
            // The highlight is skipped when tempoChanged is set and there are more than 3 normal
            // paints.
            if (beatPatternOverview.showHighlight && !(tempoChanged && beatPatternOverview.normalOnPaints.length > 3)) {
                beatPatternOverview.highlightedBeat = beat;
                beatPatternOverview.postInvalidateOnAnimation();
            }
        }

        MediaLayerInfo pattern = this.pattern;
        if (pattern != null)
        {
            FlashOverlay flashOverlay = this.fullScreenFlash;

            // Patterns with more than 3 layers always flash with -1; otherwise the value comes
            // from getBitrateAt for this beat.
            if (pattern.getLayerCount() > 3) {
                flashOverlay.flash(-1, this);
                return;
            }

            flashOverlay.flash(pattern.getBitrateAt(beat), this);
        }
    }

    public final void setBeatPattern(MediaLayerInfo pattern)
    {
        this.pattern = pattern;
        // A null pattern fails instanceof and takes the overview branch.
        boolean isTick = pattern instanceof BeatPattern;

        final View animationView = this.animationView;
        final BeatPatternOverview beatPatternOverview = this.patternOverview;
        final BeatIndicator beatIndicator = this.beatIndicator;
        if (isTick) {
            this.beatMode = true;
            animationView.setVisibility(View.VISIBLE);
            beatIndicator.setVisibility(View.VISIBLE);
            beatPatternOverview.setVisibility(View.GONE);
            beatIndicator.updateBeats((BeatPattern) pattern);
            return;
        }

        this.beatMode = false;
        animationView.setVisibility(View.GONE);
        beatIndicator.setVisibility(View.GONE);
        beatPatternOverview.setVisibility(View.VISIBLE);
        beatPatternOverview.setPattern(pattern);
    }

    public final void setSpeed(float speed)
    {
        this.speed = speed;
        updateFlashVisibility();
    }

    public final void setPlaying(boolean playing)
    {
        final BeatPatternOverview beatPatternOverview = this.patternOverview;
        // highlightedBeat is reset to -1 only if a highlight was being shown.
        if(!playing && beatPatternOverview.showHighlight)
        {
            beatPatternOverview.highlightedBeat = -1;
            beatPatternOverview.postInvalidateOnAnimation();
        }

        beatPatternOverview.showHighlight = playing;
        beatPatternOverview.postInvalidateOnAnimation();
        final BeatView beatView = this.beatView;
        beatView.highlighted = playing;
        if(playing) {
            beatView.currentDrawable = beatView.secondaryDrawable;
        }
        else {
            beatView.currentDrawable = beatView.primaryDrawable;
        }

        if(!playing) {
            // Every tracker field is zeroed, so the first onBeat after restarting seeds it again.
            TempoTracker tempoTracker = beatView.tempoTracker;
            tempoTracker.started = false;
            tempoTracker.lastBeatTime = 0;
            tempoTracker.beatCount = 0;
            tempoTracker.interval = 0;
            tempoTracker.referenceTime = 0;
            tempoTracker.drift = 0;
            // The pulse is cleared and the X offset returned to 0, so the stopped view sits at
            // rest.
            if(beatView.pulseAnimator != null)
                beatView.clearAnimation();
            beatView.setTranslationX(0.0f);
        }
        else if(beatView.pulseAnimator != null)
        {
            beatView.startAnimation(beatView.pulseAnimator);
        }
        beatView.invalidate();

        final BeatIndicator beatIndicator = this.beatIndicator;
        // Starting shows every beat with its off drawable; stopping restores the plain beat
        // drawables under the lock that onBeat uses.
        if(playing) {
            beatIndicator.showCurrentBeat = true;
            if(beatIndicator.beatViews != null)
            {
                for(int i = 0; i < beatIndicator.beatViews.length; i++)
                    beatIndicator.beatViews[i].setImageDrawable(beatIndicator.getOffDrawable(i + 1));

            }
        } else {
            synchronized(beatIndicator) {
                beatIndicator.showCurrentBeat = false;
                if(beatIndicator.beatViews != null)
                {
                    for(int i = 0; i < beatIndicator.beatViews.length; i++)
                        beatIndicator.beatViews[i].setImageDrawable(beatIndicator.getBeatDrawable(i + 1));

                }
            }
            final FlashOverlay fullScreenFlash = this.fullScreenFlash;
            fullScreenFlash.cancelAnimations();
            final View overlay = fullScreenFlash.overlay;
            if(overlay != null)
                overlay.setBackgroundColor(0);

        }
    }

    /**
     * Switches BeatView.drawEnabled off when speed is strictly above the threshold and on
     * otherwise, invalidating only when the flag flips. Example: with threshold 240, speed 250
     * disables drawing and speed 240 enables it.
     */
    public final void updateFlashVisibility() {
        float speed = this.speed;
        float visibilityThreshold = this.visibilityThreshold;
        BeatView view = this.beatView;

        if(speed > visibilityThreshold)
        {
            if(view.drawEnabled)
            {
                view.drawEnabled = !view.drawEnabled;
                view.invalidate();
            }
        }
        else if(!view.drawEnabled)
        {
            view.drawEnabled = !view.drawEnabled;
            view.invalidate();
        }
    }

    public void setFullScreenFlashEnabled(boolean flashOnBeat)
    {
        final FlashOverlay fullScreenFlash = this.fullScreenFlash;
        final View overlay = fullScreenFlash.overlay;
        fullScreenFlash.enabled = flashOnBeat;
        // Disabling cancels the flash, clears the overlay colour and removes the overlay from its
        // container when it is attached.
        if(!flashOnBeat)
        {
            fullScreenFlash.cancelAnimations();
            if(overlay != null)
                overlay.setBackgroundColor(0);
            if(fullScreenFlash.attached)
            {
                final ViewGroup container = fullScreenFlash.container;
                if(container != null && overlay != null)
                {
                    // Failures during removal are swallowed; attached is cleared either way, so
                    // removal is not tried again.
                    try {
                        container.removeView(overlay);
                    } catch (Exception e) {
                        // ignore failures removing the overlay
                    }
                    fullScreenFlash.attached = false;
                }
            }
        }
    }

    public final void setListener(BeatListener listener)
    {
        this.beatIndicator.setListener(listener);
    }

    /**
     * A non-null runnable makes the overview clickable and labels its click action as edit for
     * accessibility services; null removes the listener, clickability and description.
     */
    public void setOnEditBeat(Runnable runnable) {
        final View v = this.patternOverview;
        if(v != null)
        {
            if(runnable != null)
            {
                v.setOnClickListener(new RunnableClickListener(runnable, 1));
                v.setContentDescription(this.getContext().getString(R.string.beat_pattern));
                ViewCompat.replaceAccessibilityAction(v, AccessibilityActionCompat.ACTION_CLICK, this.getContext().getString(R.string.edit), null);
            }
            else {
                v.setOnClickListener(null);
                v.setClickable(false);
                v.setContentDescription(null);
            }
        }
    }

    public void setVisibilityThreshold(int visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
        updateFlashVisibility();
    }
}
