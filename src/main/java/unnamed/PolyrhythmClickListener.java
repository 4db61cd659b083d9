/*
 * Reads both spinners only when the button is clicked and passes their values to the listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Spinner;

/**
 * OK button of the polyrhythm dialog (kind 3): both spinners list clicksPerBeatArray (1, 2, 3...),
 * so a selection's value is its position + 1.
 */
public final class PolyrhythmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Spinner clicksSpinner;
    public final Spinner beatsSpinner;
    public final PolyrhythmListener listener;

    public PolyrhythmClickListener(int kind, Spinner clicksSpinner, Spinner beatsSpinner, PolyrhythmListener listener) {
        this.kind = kind;
        this.clicksSpinner = clicksSpinner;
        this.beatsSpinner = beatsSpinner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null listener makes the click do nothing.
        if (listener != null) {
            // With no selection, getSelectedItemPosition returns -1, so that value arrives as 0;
            // which button was pressed is not checked.
            listener.onPolyrhythm(clicksSpinner.getSelectedItemPosition() + 1, beatsSpinner.getSelectedItemPosition() + 1);
        }
    }
}
