/*
 * Reports a new BPM for seek-bar moves made by the user. The tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * Reports user moves of the BPM seek bar; progress 0 is 1 BPM.
 */
public final class BpmSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BpmBarController controller;
    public final BpmListener listener;

    public BpmSeekListener(BpmBarController controller, BpmListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps moves made by code, such as showing a new tempo, from being
        // reported back as input.
        if (fromUser && listener != null) {
            // Progress 0 maps to 1 BPM and progress 119 maps to 120.
            listener.onBpmChanged(progress + 1);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
