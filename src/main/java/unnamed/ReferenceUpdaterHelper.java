/*
 * AppHelpers implementation that does compare-and-set on a zzo future's fields a, b and c by
 * locking the future itself. Queue node links and threads are set with plain field writes. Each
 * cas method compares by reference and returns false without writing when the current value is not
 * the expected one.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzo;

public final class ReferenceUpdaterHelper extends AppHelpers {
    @Override
    public final void onPairUpdated(QueueNode node, QueueNode next) {
        node.next = next;
    }

    @Override
    public final void onThreadBound(QueueNode node, Thread thread) {
        node.thread = thread;
    }

    @Override
    public final boolean casNext(zzo future, Signal expect, Signal update) {
        // Locking on the future makes the check and the write one step for other cas calls that
        // lock the same object.
        synchronized (future) {
            if (future.b != expect) {
                return false;
            }
            future.b = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(zzo future, Object expect, Object update) {
        synchronized (future) {
            if (future.a != expect) {
                return false;
            }
            future.a = update;
            return true;
        }
    }

    @Override
    public final boolean casWaiter(zzo future, QueueNode expect, QueueNode update) {
        synchronized (future) {
            if (future.c != expect) {
                return false;
            }
            future.c = update;
            return true;
        }
    }
}
