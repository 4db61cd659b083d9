/*
 * Switches the key-mapping screen between its keyboard and MIDI controls when one of two checked
 * buttons is selected. It shows the section and buttons for the chosen input type and hides the
 * other pair.
 */
package unnamed;

import android.view.View;
import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;

public final class KeyMapVisibilityToggle {
    public final KeyMapActivity activity;

    public KeyMapVisibilityToggle(KeyMapActivity keyMapActivity) {
        this.activity = keyMapActivity;
    }

    public final void setInputModeVisibility(int checkedId, boolean isChecked) {
        int[] keyIds = KeyMapActivity.MEDIA_KEY_CODES;
        // Unchecked events are ignored, so only the button that became checked changes what is
        // visible.
        if (isChecked) {
            KeyMapActivity keyMapActivity = this.activity;
            if (checkedId == R.id.btn_keyboard) {
                keyMapActivity.keyboardSection.setVisibility(View.VISIBLE);
                keyMapActivity.midiSection.setVisibility(View.GONE);
                keyMapActivity.keyboardButtons.setVisibility(View.VISIBLE);
                keyMapActivity.midiButtons.setVisibility(View.GONE);
            } else if (checkedId == R.id.btn_midi) {
                keyMapActivity.keyboardSection.setVisibility(View.GONE);
                keyMapActivity.midiSection.setVisibility(View.VISIBLE);
                keyMapActivity.keyboardButtons.setVisibility(View.GONE);
                keyMapActivity.midiButtons.setVisibility(View.VISIBLE);
            }
        }
    }
}
