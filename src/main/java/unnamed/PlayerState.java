package unnamed;

/**
 * What the service's metronome is doing: tempo, bar length, whether it plays, and whether audio
 * focus is lost for now.
 */
public final class PlayerState {
    public int bpm = 120;
    public int beatsPerBar = 4;
    public boolean playing;
    public boolean focusLost;
    /** Beat index within the bar of the last click. */
    public int beat;
    public int bars;
    public long startTime;

    // The metronome this state belongs to (set by the binder for the live screens).
    public MetronomeController engine;
    // How often (ms) a live screen wants progress updates; no player of this build reads it yet.
    public int updateIntervalMillis;

    // Started: this build's player has no pause, so running equals playing.
    public boolean isRunning() {
        return playing;
    }

    public void configure(int updateIntervalMillis) {
        this.updateIntervalMillis = updateIntervalMillis;
    }

    public void prepare(int updateIntervalMillis) {
        configure(updateIntervalMillis);
    }
}
