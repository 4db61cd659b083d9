/*
 * Keeps a two-state mode and shows it on the mode_menu view. A click runs the action that leads to
 * the other state but leaves mode unchanged, so the view only changes when setMode is called.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.R;

/**
 * The play mode switch of the preset edit screen (layouts with show_mode_toggle): the mode_menu
 * view flips between sound on (mode 0) and sound off (mode 1) and runs the matching action.
 */
public final class ModeToggle implements View.OnClickListener {
    public final ActivityContext activity;
    public final View toggle;
    public final Runnable onSoundOn;
    public final Runnable onSoundOff;
    public int mode;

    public ModeToggle(ActivityContext activity, View root, boolean showLabel, Runnable onSoundOn, Runnable onSoundOff) {
        this.activity = activity;
        this.toggle = root.findViewById(R.id.mode_menu);
        this.onSoundOn = onSoundOn;
        this.onSoundOff = onSoundOff;
        // Layouts without mode_menu give a null view, and the toggle then only tracks mode.
        if (toggle != null) {
            toggle.setOnClickListener(this);
            toggle.setVisibility(View.VISIBLE);
        }
        setMode(0);
    }

    public final void setMode(int newMode) {
        mode = newMode;
        if (toggle != null) {
            toggle.setContentDescription(activity.getString(newMode == 1 ? R.string.preset_edit_sound_off : R.string.preset_edit_sound_on));
            // The view is activated only in mode 1, which is sound off.
            toggle.setActivated(newMode == 1);
        }
    }

    @Override
    public void onClick(View view) {
        // In mode 1 a click asks for sound on, and in any other mode it asks for sound off.
        if (mode == 1) {
            onSoundOn.run();
        } else {
            onSoundOff.run();
        }
    }
}
