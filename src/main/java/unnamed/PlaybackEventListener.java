/*
 * A single per-beat callback taking bar and beat indices, a time and a caught-up flag.
 */
package unnamed;

/**
 * Hears each beat the engine plays (AbstractPlayer.addCallback): bar, beat, time and whether the
 * output has caught up with it.
 */
public interface PlaybackEventListener {
    void onTick(int bar, int beat, long time, boolean isCaughtUp);
}
