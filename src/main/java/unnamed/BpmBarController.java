/*
 * Holds the BPM seek bar and whichever BpmSeekListener is currently bound to it, so other code can
 * detach and reattach the listener.
 */
package unnamed;

import android.view.View;

/**
 * The BPM seek bar of BPMControlsView and the listener currently bound to it, kept so the bar
 * can be detached while it is moved by code.
 */
public final class BpmBarController {
    // android.widget.SeekBar
    public final Object seekBar;
    // BpmSeekListener, or null before a BpmListener is set
    public Object seekListener;

    public BpmBarController(View seekBar) {
        this.seekBar = seekBar;
    }
}
