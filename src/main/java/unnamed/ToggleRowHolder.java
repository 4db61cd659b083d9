/*
 * Keeps a row view and its toggle together; the constructor routes the row's clicks to a
 * ClickDispatcher holding this holder, replacing any click listener set on the row earlier.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A settings row with a switch or check box: a click anywhere on the row toggles it
 * (ClickDispatcher kind 4).
 */
public final class ToggleRowHolder {
    public final View row;
    public final CompoundButton toggleView;

    public ToggleRowHolder(View row, CompoundButton toggleView) {
        this.row = row;
        this.toggleView = toggleView;
        row.setOnClickListener(new ClickDispatcher(this, 4));
    }
}
