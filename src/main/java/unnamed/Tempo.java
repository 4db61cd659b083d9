/*
 * Mutable holder for a tempo with beats per bar and beat unit; the no-argument constructor leaves
 * all three at zero.
 */
package unnamed;

public final class Tempo {
    public float tempo;
    public int beatsPerBar;
    public int beatUnit;

    public Tempo(float tempo, int beatsPerBar, int beatUnit) {
        this.tempo = tempo;
        this.beatsPerBar = beatsPerBar;
        this.beatUnit = beatUnit;
    }

    public Tempo() {
    }
}
