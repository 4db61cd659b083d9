/*
 * Maps five session callbacks onto abstract hooks that a subclass implements. No other callback is
 * overridden.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Media session transport controls (headset buttons, lock screen): play, pause, stop, previous and
 * next go to the hooks (onStartRequested, onStopRequested, onRestartRequested, onPreviousSound,
 * onNextSound) that MetronomeControlCallbacks implements.
 */
public abstract class MediaSessionCallback extends MediaSessionCompat.Callback {

    @Override
    public void onPlay() {
        onStartRequested();
    }

    @Override
    public void onPause() {
        // Pause reaches onStopRequested, since there is no separate pause hook.
        onStopRequested();
    }

    @Override
    public void onStop() {
        // The transport's stop goes to the restart hook, not to onStopRequested, which pause
        // already uses.
        onRestartRequested();
    }

    @Override
    public void onSkipToNext() {
        onNextSound();
    }

    @Override
    public void onSkipToPrevious() {
        onPreviousSound();
    }

    public abstract void onStartRequested();

    public abstract void onStopRequested();

    public abstract void onRestartRequested();

    public abstract void onNextSound();

    public abstract void onPreviousSound();
}
