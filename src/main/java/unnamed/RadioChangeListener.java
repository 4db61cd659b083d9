/*
 * Keeps two radio buttons that are not in one RadioGroup mutually exclusive. Each listener knows
 * its owner and its kind.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Radio pairs kept exclusive by hand. Kind 2: the export screen's bars/time radios; checking one
 * clears the other.
 */
public final class RadioChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public RadioChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 2: {
                ExportOptionsFragment fragment = (ExportOptionsFragment) owner;
                // Only a check does anything. The other button's setChecked(false) calls this
                // listener again with isChecked false, and that call returns at once, so there is
                // no loop.
                if (isChecked) {
                    // Any button other than barsRadio is treated as the time radio, so its partner
                    // is barsRadio.
                    CompoundButton other = button == fragment.barsRadio ? fragment.timeRadio : fragment.barsRadio;
                    other.setChecked(false);
                }
                return;
            }
            // All other kinds are ignored.
            default:
                return;
        }
    }
}
