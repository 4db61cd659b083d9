/*
 * Callable that holds an exercise row and its sections. call() ignores all the stored fields and
 * always throws, so nothing is written.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Inserts a saved exercise (its row and its sections) and gives the new row id. This database
 * version has no exercise-section tables (its `exercises` table holds speed-trainer settings only),
 * so the insert fails with IllegalStateException.
 */
public final class RecordingTask implements Callable {
    public final int kind;
    public final Object owner;
    public final KeyMappingProfileRow row;
    public final ArrayList sections;

    public RecordingTask(int kind, Object owner, KeyMappingProfileRow row, ArrayList sections) {
        this.kind = kind;
        this.owner = owner;
        this.row = row;
        this.sections = sections;
    }

    @Override
    public Object call() {
        throw new IllegalStateException("No exercise-section table in database version 23");
    }
}
