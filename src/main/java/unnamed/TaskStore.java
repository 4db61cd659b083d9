/*
 * Pairs a repository with the executor read from its tertiary slot. The slot is read once, at
 * construction, so a later change to it is not seen here.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A store's repository with the executor its tasks run on (song loads, play history).
 */
public final class TaskStore {
    public final MultiTypeHolder repository;
    public final Executor executor;

    public TaskStore(MultiTypeHolder repository) {
        this.repository = repository;
        this.executor = (Executor) repository.tertiary;
    }
}
