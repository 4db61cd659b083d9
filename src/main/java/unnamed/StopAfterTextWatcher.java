/*
 * A text watcher that checks a radio button whenever its field's text changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;

/**
 * Typing into a stop-after field selects its radio button (kind 0).
 */
public final class StopAfterTextWatcher implements TextWatcher {
    public final CompoundButton radio;
    public final int kind;

    public StopAfterTextWatcher(CompoundButton radio, int kind) {
        this.radio = radio;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged fires after every edit, including deleting all the text, so even
        // clearing the field selects the radio; the other two callbacks do nothing.
        radio.setChecked(true);
    }
}
