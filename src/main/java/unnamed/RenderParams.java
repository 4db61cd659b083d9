/*
 * Fans each played beat out to every registered listener.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The player's render callbacks (PlaybackEventListener entries), handed to each engine it builds.
 * apply reports a beat the output has actually played to every entry. Callers lock on it while
 * changing entries.
 */
public final class RenderParams {
    public final ArrayList entries = new ArrayList();

    public final void apply(int bar, int beat, long time, boolean countIn) {
        PlaybackEventListener[] listeners;
        synchronized (this) {
            // The list is copied under the lock, so onTick always runs with the lock released; a
            // listener added or removed during dispatch counts from the next beat. Every entry
            // must be a PlaybackEventListener, or toArray throws ArrayStoreException.
            listeners = (PlaybackEventListener[]) entries.toArray(new PlaybackEventListener[0]);
        }
        for (PlaybackEventListener listener : listeners) {
            listener.onTick(bar, beat, time, countIn);
        }
    }
}
