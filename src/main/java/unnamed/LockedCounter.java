/*
 * Pairs a count with its own lock. Nothing here acquires the lock, so callers must hold it around
 * every access to count.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
   public final ReentrantLock lock = new ReentrantLock();
   public int count;
}
