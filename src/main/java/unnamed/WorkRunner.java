/*
 * Holds the WorkSpec of the work it runs, fixed at construction.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

/**
 * Runs one piece of background work described by spec.
 */
public class WorkRunner {
    public final WorkSpec spec;

    public WorkRunner(WorkSpec spec) {
        this.spec = spec;
    }
}
