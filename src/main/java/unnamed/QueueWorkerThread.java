/*
 * A thread whose behaviour is fixed by the constructor that built it. Mode 0 drains PoolQueue
 * under PooledObject.lock and calls onReleased on each item. It stops once the polled item is
 * PooledObject.head. Mode 1 drops to the lowest priority and waits on its own monitor until it is
 * interrupted.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueWorkerThread extends Thread {
    public final int mode;

    public QueueWorkerThread(final String s) {
        super(s);
        this.mode = 0;
    }

    public QueueWorkerThread(final ThreadGroup group, final String s) {
        super(group, s);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // An InterruptedException is swallowed and the outer loop starts again, so
                // interrupts do not end mode 0. Only reaching head stops it.
                while (true) {
                    try {
                        while (true) {
                            PooledObject pooledObject;
                            final ReentrantLock lock = PooledObject.lock;
                            // The lock covers only the poll and the head check; onReleased runs
                            // after unlock, so callbacks never run while holding it.
                            lock.lock();
                            try {
                                pooledObject = PoolQueue.poll();
                                // Nothing left to wait for: stop this worker
                                if (pooledObject == PooledObject.head) {
                                    PooledObject.head = null;
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            // A null poll result is skipped, and the loop polls again.
                            if (pooledObject != null) {
                                pooledObject.onReleased();
                            }
                        }
                    }
                    catch (InterruptedException ex) {
                    }
                }
            default:
                // 19 is Android's THREAD_PRIORITY_LOWEST.
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        // The wait loop has no exit condition; only an interrupt leaves it and
                        // ends the thread.
                        while (true) {
                            this.wait();
                        }
                    }
                    catch (InterruptedException ex) {
                    }
                }
                return;
        }
    }
}
