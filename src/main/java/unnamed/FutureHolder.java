/*
 * Wraps the future of a work run so it can be passed around as one object.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * The future of a work run; its Boolean says whether the work wants to be rescheduled.
 */
public class FutureHolder {
    public final Future future;

    public FutureHolder(Future future) {
        // The holder keeps whatever future it is given, including null; nothing here checks it.
        this.future = future;
    }
}
