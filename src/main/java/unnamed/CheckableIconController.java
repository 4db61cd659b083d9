/*
 * A plain holder for one pattern; the two lists are filled in step, so index i of each describes
 * the same step.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A written pattern: beats per bar, steps per beat, an optional voice name and one slot per step.
 * pitchRows holds each slot's notes (empty for a rest), typeRows the matching strokes.
 */
public final class CheckableIconController {
    public final int beats;
    public final int steps;
    public Object name;
    /**
     * Raw lists: element types are not checked.
     */
    public final ArrayList pitchRows = new ArrayList();
    public final ArrayList typeRows = new ArrayList();

    public CheckableIconController(int beats, int steps) {
        this.beats = beats;
        this.steps = steps;
    }
}
