/*
 * Writes the label and the bar number into its view when that view is a TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The song screen's bar counter line ("Bar 3"); shows nothing while disabled.
 */
public final class BarCounter {
    public final View view;
    public final String label;
    public boolean enabled = true;

    public BarCounter(View view, String label) {
        this.view = view;
        this.label = label;
    }

    public final void setBarCount(int bar) {
        // Other view types are ignored. Bar 0 or below, or a disabled counter, clears the text;
        // label "Bar" with bar 3 shows "Bar 3".
        if (view instanceof TextView) {
            ((TextView) view).setText(enabled && bar > 0 ? label + " " + bar : "");
        }
    }
}
