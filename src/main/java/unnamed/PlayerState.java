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
}
