/*
 * Plain mutable record of a work item's id, worker class, tag, state, start time, progress and
 * counters.
 */
package unnamed;

import java.util.UUID;

public final class WorkRecord {
    public UUID workUuid;
    public String workerClassName;
    public String tag;
    public AccountRef state;
    public long startTime;
    public double progress;
    public int generation;
    public int runAttempts;
}
