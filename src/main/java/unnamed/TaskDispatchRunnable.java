package unnamed;

import com.inmobi.media.t2;

/**
 * Runs one of t2's static methods on target, chosen by kind: 0 calls c, 1 calls b, and any other
 * value calls a.
 */
public final class TaskDispatchRunnable implements Runnable {
    public final t2 target;
    public final int kind;

    public TaskDispatchRunnable(t2 t2Var, int i) {
        this.kind = i;
        this.target = t2Var;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        t2 target = this.target;
        switch (kind) {
            case 0:
                t2.c(target);
                return;
            case 1:
                t2.b(target);
                return;
            default:
                t2.a(target);
                return;
        }
    }
}
