/*
 * Fans each playback event out to every listener through a snapshot array taken under the lock.
 * The loops themselves run outside the lock, so a listener may add or remove entries without a
 * ConcurrentModificationException. Listeners added during a call first hear the next event.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A player's PlaybackControlListener entries; each call goes to every entry, on a copy taken
 * under the group's lock so listeners may remove themselves.
 */
public final class ListenerGroup {
    /**
     * Code that changes entries should hold the group's lock, as snapshot does. Every entry must
     * be a PlaybackControlListener, or toArray throws ArrayStoreException.
     */
    public final ArrayList entries = new ArrayList();

    private PlaybackControlListener[] snapshot() {
        synchronized (this) {
            return (PlaybackControlListener[]) entries.toArray(new PlaybackControlListener[0]);
        }
    }

    // External tempo sync became active (true) or was lost (false).
    public final void onTimingReset(boolean active) {
        for (PlaybackControlListener l : snapshot()) {
            l.onEnabledChanged(active);
        }
    }

    // A tempo taken from external ticks was applied.
    public final void notifyChanged(boolean active) {
        for (PlaybackControlListener l : snapshot()) {
            l.onEnabledChanged(active);
        }
    }

    /**
     * Each method passes its argument on unchanged, in entry order, to one fixed listener method;
     * for example, onProgressChanged goes to onModeChanged. That pairing is what a change here
     * must keep.
     */
    public final void onPlaybackStateChanged(int state) {
        for (PlaybackControlListener l : snapshot()) {
            l.onPlaybackStateChanged(state);
        }
    }

    public final void onPlaybackError() {
        for (PlaybackControlListener l : snapshot()) {
            l.onReset();
        }
    }

    public final void onPatternChanged(MediaLayerInfo pattern, int mode) {
        for (PlaybackControlListener l : snapshot()) {
            l.onLayerChanged(pattern, mode);
        }
    }

    public final void onScaleChanged(float tempo) {
        for (PlaybackControlListener l : snapshot()) {
            l.onTempoChanged(tempo);
        }
    }

    public final void onMaxScaleChanged(int maxTempo) {
        for (PlaybackControlListener l : snapshot()) {
            l.onPositionChanged(maxTempo);
        }
    }

    public final void onProgressChanged(int progress) {
        for (PlaybackControlListener l : snapshot()) {
            l.onModeChanged(progress);
        }
    }

    public final void onSpeedChanged(float speed) {
        for (PlaybackControlListener l : snapshot()) {
            l.onLevelChanged(speed);
        }
    }
}
