/*
 * Turns user moves of a seek bar into BPM updates for a BpmListener.
 */
package unnamed;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BpmListener callback;

    public SeekBarListener(BpmListener bpmListener) {
        this.callback = bpmListener;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only changes made by the user are passed on, so progress set from code is not reported
        // back. Progress starts at zero, so 0 becomes 1 BPM and 119 becomes 120.
        if (z) {
            this.callback.onBpmChanged(i + 1);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
