/*
 * Stores a pattern's strokes in a map keyed by place; OFF deletes the entry, so a missing key
 * means no stroke.
 */
package unnamed;

import java.util.HashMap;

/**
 * The strokes of a pattern by place (bar, beat, step); OFF removes a stroke.
 */
public class PatternGrid {
    public final HashMap pads = new HashMap();

    public void setPad(int bar, int beat, int step, Mode mode) {
        // The colons keep places apart, e.g. bar 1, beat 2, step 3 gives "1:2:3".
        String key = bar + ":" + beat + ":" + step;
        if (mode == Mode.OFF) {
            pads.remove(key);
        } else {
            pads.put(key, mode);
        }
    }
}
