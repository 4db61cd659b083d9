/*
 * Ties typing in the count-in fields to the matching radio button. It uses the same panel slots as
 * CountInCheckedListener: extra is the bars field and tertiary its radio; holder is the beats
 * field and secondary its radio.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Text watcher of the count-in panel (MultiTypeHolder type 1, kind 2): typing a count selects the
 * radio of the field being edited (bars or beats).
 */
public final class CountInTextWatcher implements TextWatcher {
    public final MultiTypeHolder panel;
    public final int kind;

    public CountInTextWatcher(MultiTypeHolder panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Focus tells user typing apart from text set in code: while neither field has focus, a
        // text change selects no radio.
        if (((View) panel.extra).hasFocus()) {
            ((CompoundButton) panel.tertiary).setChecked(true);
        } else if (((View) panel.holder).hasFocus()) {
            ((CompoundButton) panel.secondary).setChecked(true);
        }
    }
}
