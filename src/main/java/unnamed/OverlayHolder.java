/*
 * Plain state for two views shown as a pair, with the time they appeared.
 */
package unnamed;

import android.view.View;

/**
 * Two overlay views shown together for a moment; pendingTimestamp is when they were shown
 * (0 = none pending).
 */
public class OverlayHolder {
    public long pendingTimestamp;
    public View primaryView;
    public View secondaryView;
}
