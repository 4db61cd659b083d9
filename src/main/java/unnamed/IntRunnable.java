/*
 * Work posted to the UI thread that applies an int to the song screen. Kind 0 sets the bar
 * counter; any other kind highlights a list position and scrolls to it. Every view is
 * null-checked, so a post that arrives before the views exist, or after they are cleared, does
 * nothing.
 */
package unnamed;

import com.melvario.metronomepro.activities.SongPlaybackActivity;

/**
 * UI-thread steps of the song screen carrying an int. Kind 0: the bar counter shows the bar.
 * Kind 1: the list highlights the section being played and scrolls to it.
 */
public final class IntRunnable implements Runnable {
    public final SongPlaybackActivity activity;
    public final int value;
    public final int kind;

    public IntRunnable(SongPlaybackActivity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (activity.barCounter != null) {
                    activity.barCounter.setBarCount(value);
                }
                return;
            // Any kind other than 0 lands here, not just 1.
            default:
                if (activity.songAdapter != null) {
                    activity.songAdapter.highlightedPosition = value;
                    // A full rebind also redraws the previously highlighted row, which clears its
                    // old highlight.
                    activity.songAdapter.notifyDataSetChanged();
                }
                // A negative value such as -1 still updates the highlight but skips the scroll.
                if (activity.recyclerView != null && value >= 0) {
                    activity.recyclerView.scrollToPosition(value);
                }
                return;
        }
    }
}
