/*
 * Pairs a ReentrantLock per path, shared across the whole process through a static map, with an
 * optional per-instance file lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The locks taken while a database file is opened: a thread lock per path, shared in the process,
 * and, when asked for, a file lock ("<path>.lck") that also keeps other processes out.
 */
public class DatabaseLock {
    /**
     * Guarded by synchronizing on the map itself. Entries are never removed, so every DatabaseLock
     * for the same path gets the same lock object.
     */
    private static final HashMap<String, ReentrantLock> threadLocks = new HashMap<>();

    public final ReentrantLock threadLock;
    public final BaseDataSource fileLock;

    public DatabaseLock(String fileName, boolean processLock) {
        synchronized (threadLocks) {
            ReentrantLock lock = threadLocks.get(fileName);
            if (lock == null) {
                lock = new ReentrantLock();
                threadLocks.put(fileName, lock);
            }
            threadLock = lock;
        }
        // Without processLock, fileLock is null and only threads within this process are kept out.
        fileLock = processLock ? new BaseDataSource(fileName) : null;
    }
}
