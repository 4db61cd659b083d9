/*
 * Forwards changes of display 0 to a DisplayHandler by fetching a fresh Display from the
 * DisplayManager; additions and removals are ignored.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {

    public final DisplayHandler owner;
    public final DisplayManager displayManager;

    /**
     * The constructor does not register itself, so the caller must add it to a DisplayManager
     * before any callback arrives.
     */
    public DisplayChangeListener(DisplayHandler displayHandler, DisplayManager displayManager) {
        this.owner = displayHandler;
        this.displayManager = displayManager;
    }

    @Override
    public final void onDisplayAdded(int i) {
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Only the default display is tracked.
        if (i == 0) {
            // The Display is re-read on each change rather than cached, so the handler sees state
            // as of this event.
            Display display = this.displayManager.getDisplay(0);
            this.owner.updateDisplay(display);
        }
    }

    @Override
    public final void onDisplayRemoved(int i) {
    }
}
