/*
 * Posted with a delay after a flash, and locks the indicator while it swaps the icon.
 */
package unnamed;

import android.widget.ImageView;

import com.melvario.metronome.ui.BeatIndicator;

/**
 * Delayed work on a BeatIndicator. Kind 6: a one-beat indicator's flash is over, so its single
 * view goes back to the "off" icon (while beats are still being shown).
 */
public final class BeatIndicatorTask implements Runnable {
    public final BeatIndicator indicator;
    public final int kind;

    public BeatIndicatorTask(BeatIndicator indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 6 do nothing.
        if (kind == 6) {
            BeatIndicator indicator = this.indicator;
            // Holds the indicator's lock, so this icon change does not overlap other code
            // synchronized on the same indicator.
            synchronized (indicator) {
                ImageView[] views = indicator.beatViews;
                // Indicators with several views, or with beat display off, are left untouched.
                if (indicator.showCurrentBeat && views != null && views.length == 1) {
                    views[0].setImageDrawable(indicator.getOffDrawable(1));
                }
            }
        }
    }
}
