/*
 * Keeps runners keyed by work id and a list of listeners, with lock as the shared monitor.
 * getRunner and removeRunner do not take lock themselves, so callers must hold it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs background work: the runners by work id and the listeners told when a run ended. All of
 * it is guarded by lock.
 */
public class WorkProcessor {
    public static final String TAG = "Processor";

    public final Object lock = new Object();
    public final HashMap runners = new HashMap();
    public final ArrayList listeners = new ArrayList();

    public WorkRunner getRunner(String workId) {
        // Returns null for an unknown id.
        return (WorkRunner) runners.get(workId);
    }

    public void removeRunner(String workId) {
        runners.remove(workId);
    }
}
