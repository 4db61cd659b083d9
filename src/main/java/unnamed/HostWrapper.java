/*
 * Holds a single view reference that drawing code invalidates.
 */
package unnamed;

import android.view.View;

/**
 * Holds the view that is redrawn when its content changes.
 */
public final class HostWrapper {
    public final View host;

    public HostWrapper(View host) {
        this.host = host;
    }
}
