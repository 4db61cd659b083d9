/*
 * Snaps the list once it comes to rest after real movement. Any scroll callback with a nonzero
 * delta sets pendingSnap, and the next change to idle clears it and asks the snap helper to snap
 * to an existing view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapScrollListener extends RecyclerScrollListener {
    public final SnapHelper snapHelper;
    public boolean pendingSnap;

    public SnapScrollListener(SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
        this.pendingSnap = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.pendingSnap) {
            this.pendingSnap = false;
            this.snapHelper.snapToTargetExistingView();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Callbacks with no movement in either direction don't set pendingSnap, so alone they
        // never cause a snap.
        if (dx == 0 && dy == 0) {
            return;
        }
        this.pendingSnap = true;
    }
}
