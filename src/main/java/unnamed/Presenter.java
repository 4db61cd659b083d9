/*
 * An abstract base holding a status TextView; refresh does nothing unless overridden.
 */
package unnamed;

import android.widget.TextView;

/**
 * Drives a screen from a stream of StateEvents; statusView shows the current status text.
 */
public abstract class Presenter {
    public TextView statusView;

    // Re-reads the screen's state; presenters that cache state override it.
    public void refresh() {
    }
}
