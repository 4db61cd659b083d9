/*
 * Fans each PlayerListener callback out to the elements of listeners, in list order, so one
 * registered object can drive several listeners. Each dispatch method is synchronized on this
 * instance, so two dispatches never run at the same time through it.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeListener implements PlayerListener {
    /**
     * Elements are cast to PlayerListener only when an event is dispatched, so anything else
     * stored here throws ClassCastException at the next callback.
     */
    public final ArrayList listeners = new ArrayList();

    @Override
    public final synchronized void onSeekComplete() {
        // Here and in every other method, size() is read again on each pass, so a listener
        // appended by a callback on the same thread is still reached in that same dispatch.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onSeekComplete();
        }
    }

    @Override
    public final synchronized void onTimelineUpdated(BeatPattern timeline, int changeReason) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onTimelineUpdated(timeline, changeReason);
        }
    }

    @Override
    public final synchronized void onLoadingChanged(boolean isLoading) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onLoadingChanged(isLoading);
        }
    }

    @Override
    public final synchronized void onRepeatModeChanged(int repeatMode) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public final synchronized void onVolumeChanged(float volume) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onVolumeChanged(volume);
        }
    }

    @Override
    public final synchronized void onPlaybackSpeedChanged(float playbackSpeed) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onPlaybackSpeedChanged(playbackSpeed);
        }
    }

    @Override
    public final synchronized void onPositionDiscontinuity(int reason) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onPositionDiscontinuity(reason);
        }
    }

    @Override
    public final synchronized void onPlaybackStateChanged(int state) {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((PlayerListener) this.listeners.get(i)).onPlaybackStateChanged(state);
        }
    }
}
