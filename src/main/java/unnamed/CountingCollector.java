/*
 * Collects a single count. The mode comes from the kind of target at construction, and the first
 * onReady call stores the count and notifies every registered waiter.
 */
package unnamed;

import java.util.ArrayList;

public class CountingCollector extends CollectorBase {
    public int flags;

    public CountingCollector(Target sourceTarget) {
        super(sourceTarget);
        if (sourceTarget instanceof ListTarget) {
            this.mode = 2;
        } else {
            this.mode = 3;
        }
    }

    @Override
    public final void onReady(int count) {
        // Later calls return here, so only the first count is kept.
        if (done) {
            return;
        }

        done = true;
        value = count;

        ArrayList snapshot = callbacks;
        for (int i = 0, n = snapshot.size(); i < n; i++) {
            Waiter handle = (Waiter) snapshot.get(i);
            handle.notifyWith(handle);
        }
    }
}
