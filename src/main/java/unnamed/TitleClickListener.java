/*
 * One click listener class for several owners. Only kind 5 acts, and other kinds ignore clicks.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.ui.SettingsCardView;

/**
 * Click on a title; kind selects the owner. Kind 5: a SettingsCardView's title flips the card's
 * switch.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public TitleClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // toggle flips the switch, which fires the switch's checked-change listener if one is set,
        // so the card reacts as if the switch itself were tapped.
        if (kind == 5) {
            ((SettingsCardView) owner).enabledSwitch.toggle();
        }
    }
}
