package unnamed;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;

public final class KeyMapVisibilityToggle {
    public final KeyMapActivity activity;

    public KeyMapVisibilityToggle(KeyMapActivity keyMapActivity) {
        this.activity = keyMapActivity;
    }

    /**
     * Only a checked event changes anything; unchecking, or any id besides the two buttons, leaves
     * visibility as it was.
     */
    public final void setInputModeVisibility(int checkedId, boolean isChecked) {
        int[] keyIds = KeyMapActivity.MEDIA_KEY_CODES;
        if (isChecked) {
            KeyMapActivity keyMapActivity = this.activity;
            if (checkedId == R.id.btn_keyboard) {
                // 0 is View.VISIBLE and 8 is View.GONE; the keyboard pair and the MIDI pair always
                // get opposite states.
                keyMapActivity.keyboardSection.setVisibility(0);
                keyMapActivity.midiSection.setVisibility(8);
                keyMapActivity.keyboardButtons.setVisibility(0);
                keyMapActivity.midiButtons.setVisibility(8);
            } else if (checkedId == R.id.btn_midi) {
                keyMapActivity.keyboardSection.setVisibility(8);
                keyMapActivity.midiSection.setVisibility(0);
                keyMapActivity.keyboardButtons.setVisibility(8);
                keyMapActivity.midiButtons.setVisibility(0);
            }
        }
    }
}
