/*
 * Counts a track position in ticks, beats and bars, carrying over like an odometer. The counts
 * start at tick 0 and beat 0.
 */
package unnamed;

/**
 * The play cursor of a track: bar, beat in the bar and tick in the beat. next() steps one tick;
 * subdivision ticks make a beat and beatsPerBar beats a bar.
 */
public final class CursorState {
    public int bar;
    public int beat;
    public int tick;
    public int subdivision = 1;
    public int beatsPerBar = 4;

    public CursorState(int bar) {
        this.bar = bar;
    }

    // Values below 1 count as 1; a tick past the new subdivision moves on to the next beat.
    public final void setSubdivision(int subdivision) {
        this.subdivision = Math.max(1, subdivision);
        if (tick >= this.subdivision) {
            tick = 0;
            nextBeat();
        }
    }

    /**
     * Example with subdivision 2 and 4 beats per bar: bar 0, beat 3, tick 1 steps to tick 2, which
     * wraps to tick 0 and beat 4, which wraps to beat 0 of bar 1.
     */
    public final void next() {
        tick++;
        if (tick >= Math.max(1, subdivision)) {
            tick = 0;
            nextBeat();
        }
    }

    private void nextBeat() {
        beat++;
        // Clamping to 1 keeps a zero or negative beatsPerBar from stalling the bar count, so each
        // beat then starts a new bar.
        if (beat >= Math.max(1, beatsPerBar)) {
            beat = 0;
            bar++;
        }
    }
}
