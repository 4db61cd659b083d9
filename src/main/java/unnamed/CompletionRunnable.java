/*
 * Runs a call on the zzftp target chosen by mode: modes 0 to 3 each just call its m(), and any
 * other mode first calls b.set(false), then m().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftp;

public final class CompletionRunnable implements Runnable {

    public final int mode;
    public final zzftp target;

    public CompletionRunnable(zzftp task, int id) {
        mode = id;
        target = task;
    }

    @Override
    public final void run() {
        zzftp callback = target;
        switch (mode) {
            case 0:
                callback.m();
                return;
            case 1:
                callback.m();
                return;
            case 2:
                callback.m();
                return;
            case 3:
                callback.m();
                return;
            // Every mode outside 0 to 3, negative ones included, lands here.
            default:
                callback.b.set(false);
                callback.m();
                return;
        }
    }
}
