/*
 * Rebuilds the engine's scene on whichever thread runs the task. failedPath is cleared first, and
 * only when justEnabled is set, so the rebuild tries the path that failed last time.
 */
package unnamed;

/**
 * Applies a PlaybackEngine's new spoken-count settings (setTempo) on its worker thread. Turning
 * the count on (justEnabled) forgets a key that failed before, so it is tried once more.
 */
public final class TempoChangeTask implements Runnable {
    public final PlaybackEngine engine;
    public final boolean justEnabled;
    public final int kind;

    public TempoChangeTask(PlaybackEngine engine, boolean justEnabled, int kind) {
        this.engine = engine;
        this.justEnabled = justEnabled;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (justEnabled) {
            // This must come before updateScene, or the rebuild would still see the old failure.
            engine.failedPath = null;
        }
        engine.updateScene();
    }
}
