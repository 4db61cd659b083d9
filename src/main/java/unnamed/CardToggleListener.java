/*
 * Reacts to a switch's checked state according to kind. Only kind 5 does anything, by toggling a
 * settings card's content.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.melvario.metronome.ui.SettingsCardView;

/**
 * Checked-state change of a switch; kind selects the owner. Kind 5: a SettingsCardView shows its
 * content only while its switch is on.
 */
public final class CardToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public CardToggleListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 5) {
            ((SettingsCardView) owner).container.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
