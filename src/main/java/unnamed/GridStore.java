/*
 * Stores pattern cells as one flat byte array per voice. Each array has beats × steps cells, laid
 * out beat by beat. Reads of a voice that does not exist act as empty, and widening the grid makes
 * a deep copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pattern cells: one byte row per voice, beats × steps cells each, beat-major. A cell holds a
 * Mode code (0 = off).
 */
public final class GridStore {
    public final int beats;
    public final int steps;
    public final ArrayList voices;

    public GridStore(int beats, int steps, ArrayList voices) {
        this.beats = beats;
        this.steps = steps;
        this.voices = voices;
    }

    public static GridStore create(int voiceCount, int beats, int steps) {
        // Every row starts all zero, so a new grid is all OFF.
        ArrayList rows = new ArrayList(voiceCount);
        for (int v = 0; v < voiceCount; v++) {
            rows.add(new byte[beats * steps]);
        }
        return new GridStore(beats, steps, rows);
    }

    public byte[] row(int voice) {
        return (byte[]) voices.get(voice);
    }

    public int indexOf(int beat, int pos) {
        // The cell order is beat-major. With steps = 4, beat 2 and pos 1 give 2·4 + 1 = 9.
        return beat * steps + pos;
    }

    // Voices past the last row read as OFF.
    public Mode get(int voice, int beat, int pos) {
        // Only the voice index is bounds-checked. A beat or pos outside the grid throws
        // ArrayIndexOutOfBoundsException from the array access.
        if (voice < 0 || voice >= voices.size()) {
            return Mode.OFF;
        }
        return Mode.fromCode(row(voice)[indexOf(beat, pos)]);
    }

    public boolean isSet(int voice, int beat, int pos) {
        if (voice < 0 || voice >= voices.size()) {
            return false;
        }
        // This checks the raw byte against 0 and skips the Mode lookup that get does.
        return row(voice)[indexOf(beat, pos)] != 0;
    }

    // A copy with at least count rows; new rows are empty.
    public GridStore withVoiceCount(int count) {
        // A count smaller than the current size drops nothing; every existing row is kept.
        ArrayList rows = new ArrayList(Math.max(count, voices.size()));
        for (Object row : voices) {
            byte[] data = (byte[]) row;
            // Each row is copied, so edits to the new grid never reach this one's arrays.
            rows.add(Arrays.copyOf(data, data.length));
        }
        while (rows.size() < count) {
            rows.add(new byte[beats * steps]);
        }
        return new GridStore(beats, steps, rows);
    }
}
