/*
 * Sets or clears FLAG_KEEP_SCREEN_ON on an activity's window, so the display stays on only while
 * the caller asks.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window state of a screen: keeps the display on or lets it sleep.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static void apply(Activity activity, boolean keepScreenOn) {
        // A screen that is not attached to an activity leaves the window unchanged.
        if (activity == null) {
            return;
        }
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
