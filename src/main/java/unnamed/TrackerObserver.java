/*
 * Turns each observed value into a visibility flag on the shared StatusTracker, then asks the
 * tracker to refresh.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Feeds StatusTracker. Kind 6: the signed-in user; the sync indicator shows only while someone is
 * signed in.
 */
public final class TrackerObserver implements Observer {
    public final int kind;
    public final StatusTracker tracker;

    public TrackerObserver(StatusTracker tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void onChanged(Object value) {
        // Set before updateStatus so the refresh sees the new flag; any non-null value counts as
        // signed in.
        tracker.visible = value != null;
        tracker.updateStatus();
    }
}
