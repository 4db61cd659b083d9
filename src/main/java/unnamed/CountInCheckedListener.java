/*
 * Keeps the count-in panel's controls consistent. The panel's fields are reused here: tertiary is
 * the bars radio, secondary the beats radio, and extra and holder are the two count fields.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener of the count-in panel (MultiTypeHolder type 1). kind 0: the bars and beats radios are
 * exclusive, checking one unchecks the other. kind 1: the enable toggle enables or disables the
 * radios and the two count fields.
 */
public final class CountInCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiTypeHolder panel;
    public final int kind;

    public CountInCheckedListener(MultiTypeHolder panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CompoundButton barsRadio = (CompoundButton) panel.tertiary;
        CompoundButton beatsRadio = (CompoundButton) panel.secondary;
        // Only a check clears the other radio; unchecking one leaves both unchecked. Clearing the
        // other radio calls this listener again with false, which returns here, so the two never
        // loop.
        if (kind == 0) {
            if (isChecked) {
                (button == barsRadio ? beatsRadio : barsRadio).setChecked(false);
            }
            return;
        }
        // Any kind other than 0 acts as the enable toggle, switching all four controls together.
        barsRadio.setEnabled(isChecked);
        beatsRadio.setEnabled(isChecked);
        ((View) panel.extra).setEnabled(isChecked);
        ((View) panel.holder).setEnabled(isChecked);
    }
}
