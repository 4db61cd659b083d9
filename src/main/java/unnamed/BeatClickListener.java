/*
 * One instance is attached to each beat view, and it fixes that beat's number at construction.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.ui.BeatIndicator;

/**
 * Click on one beat of a BeatIndicator; kind 0 passes the 1-based beat number to the indicator's
 * listener, if one is set and the indicator is editable.
 */
public final class BeatClickListener implements View.OnClickListener {
    public final int beatNumber;
    public final int kind;
    public final BeatIndicator indicator;

    public BeatClickListener(int beatNumber, int kind, BeatIndicator indicator) {
        this.beatNumber = beatNumber;
        this.kind = kind;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        BeatListener listener = indicator.listener;
        // Kinds other than 0 do nothing. The listener is read at click time, so one set after
        // construction still gets the click; a non-editable indicator ignores taps.
        if (kind == 0 && listener != null && indicator.editable) {
            listener.onBeatClicked(beatNumber);
        }
    }
}
