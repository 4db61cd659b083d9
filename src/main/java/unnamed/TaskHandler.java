/*
 * A plain Handler bound to the given Looper, adding no behaviour of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the thread media events are delivered on.
 */
public class TaskHandler extends Handler {
    public TaskHandler(Looper looper) {
        super(looper);
    }
}
