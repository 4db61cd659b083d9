/*
 * Runs work against a zzdyf owner, with kind choosing how. Kind 0 makes one hop: it queues a
 * kind-1 copy of itself on the owner's c and returns. Kind 1, or any other value, calls the
 * owner's a directly.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyf;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final zzdyf owner;

    public DeferredRunnable(zzdyf target, int i) {
        this.kind = i;
        this.owner = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        zzdyf target = this.owner;
        switch (i) {
            case 0:
                // Re-post the work onto the owner's executor.
                DeferredRunnable next = new DeferredRunnable(target, 1);
                // The queued runnable is kind 1, so it calls a instead of queuing again, and each
                // kind-0 run makes exactly one hop.
                target.c.execute(next);
                return;
            case 1:
                target.a();
                return;
            default:
                target.a();
                return;
        }
    }
}
