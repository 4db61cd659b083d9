/*
 * Keeps the timer settings' three end-mode radios exclusive without a RadioGroup, by clearing the
 * others whenever one is checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.melvario.metronome.TimerSettingsActivity;

/**
 * Checked-change listener for a set of radio buttons that are not in one RadioGroup. kind 7: the
 * never/bars/time radios of TimerSettingsActivity; checking one unchecks the other two.
 */
public final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public RadioCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 7:
                // Unchecking returns at once. This also ends the nested callbacks that the
                // setChecked(false) calls below fire.
                if (!isChecked) {
                    return;
                }
                TimerSettingsActivity activity = (TimerSettingsActivity) this.target;
                // The array is built fresh on each check from the activity's current fields.
                CompoundButton[] radios = {activity.neverRadio, activity.barsRadio, activity.timeRadio};
                for (CompoundButton radio : radios) {
                    // Radios that are null, the clicked button itself and radios that are already
                    // unchecked are skipped. Only radios that are actually checked get
                    // setChecked(false), so each one fires at most one extra callback.
                    if (radio != null && radio != button && radio.isChecked()) {
                        radio.setChecked(false);
                    }
                }
                return;
            default:
                return;
        }
    }
}
