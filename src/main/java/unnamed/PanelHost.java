/*
 * Closing a panel takes two steps: w optionally reports the close to the window callback through
 * u, then clears the panel's open flag.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

/**
 * An activity's options-menu panels as its menu callbacks see them: the panels (K), whether the
 * action bar shows (E), whether the activity is being destroyed (P) and its window (l).
 */
public class PanelHost {
    public PanelState[] K;
    public boolean E;
    public boolean P;
    public Window l;

    // Tells the window callback that a panel closed.
    public void u(int featureId, PanelState panel, Menu menu) {
        Window.Callback callback = l != null ? l.getCallback() : null;
        // The report is skipped when there is no window or callback, and while the activity is
        // being destroyed.
        if (callback != null && !P) {
            // A null menu falls back to the panel's own menu.
            callback.onPanelClosed(featureId, menu != null ? menu : panel.h);
        }
    }

    // Closes a panel; with doCallback the window callback is told.
    public void w(PanelState panel, boolean doCallback) {
        if (doCallback) {
            // Passes the panel's feature id with a null menu, so u reports the panel's own menu.
            u(panel.a, panel, null);
        }
        panel.open = false;
    }
}
