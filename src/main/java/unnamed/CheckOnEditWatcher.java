/*
 * Checks a button whenever its field's text changes; kind is stored but not read.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;

/**
 * Text watcher that checks a button once its field is edited. kind 2: the stop-after inputs of
 * TimerSettingsActivity, where typing a value selects that field's mode radio.
 */
public final class CheckOnEditWatcher implements TextWatcher {
    public final CompoundButton button;
    public final int kind;

    public CheckOnEditWatcher(CompoundButton button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    /**
     * Only the end of an edit matters, so the other callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged also runs for text set in code, so filling the field programmatically
        // checks the button too.
        if (!this.button.isChecked()) {
            this.button.setChecked(true);
        }
    }
}
