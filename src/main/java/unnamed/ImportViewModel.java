/*
 * The executor has a single thread, so queued saves run one at a time in the order they were
 * submitted.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * State of the import screen that survives recreation: whether saving the chosen changes has
 * started, its progress in percent and the finished flag (ChangeBatch), and the thread that saves.
 */
public final class ImportViewModel extends ChangeBatch {
    public boolean started;
    public final Executor executor = Executors.newSingleThreadExecutor();
}
