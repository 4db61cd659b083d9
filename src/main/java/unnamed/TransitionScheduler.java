/*
 * Binds the handler to the main looper, so posted submenu openings run on the UI thread whichever
 * thread posts them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A cascade of shown menus (entries, outermost first) and the handler that runs the delayed
 * submenu opening on hover.
 */
public class TransitionScheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList entries = new ArrayList();
}
