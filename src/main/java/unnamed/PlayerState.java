/*
 * A plain mutable record of the service metronome's settings and progress, read and written
 * directly by other classes; its only logic is a bounds-checked accent lookup and storing the
 * update interval.
 */
package unnamed;

/**
 * What the service's metronome is doing: tempo, bar length, whether it plays, and whether audio
 * focus is lost for now.
 */
public final class PlayerState {
    /**
     * The defaults give a 4/4 bar at 120 bpm with one click per beat.
     */
    public int bpm = 120;
    public int beatsPerBar = 4;
    /** Clicks per beat (subdivision); click is the index of the last click within its beat. */
    public int clicksPerBeat = 1;
    public int click;
    /** Per beat of the bar: 2 accented, 1 normal, 0 silent (BeatPattern's accents); beat 1 accented by default. */
    public int[] accents = {2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /** The beat pattern played (null until a screen set one). */
    public MediaLayerInfo pattern;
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

    public int accentAt(int beat) {
        // Out-of-range beats fall back to 1 (normal): with 20 slots, beat 20 or -1 gives 1, and
        // beat 0 gives 2 by default.
        return beat >= 0 && beat < accents.length ? accents[beat] : 1;
    }

    // Started: this build's player has no pause, so running equals playing.
    public boolean isRunning() {
        return playing;
    }

    public void configure(int updateIntervalMillis) {
        this.updateIntervalMillis = updateIntervalMillis;
    }

    public void prepare(int updateIntervalMillis) {
        // Does nothing beyond configure; both only store the interval.
        configure(updateIntervalMillis);
    }
}
