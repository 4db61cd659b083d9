/*
 * Wraps an optional ActionMode so that callers can refresh it without checking for null.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

/**
 * The action mode shown while a list is in selection mode; invalidate() redraws its actions and
 * title for the current selection.
 */
public final class SelectionActionMode {
    public final ActionMode mode;

    public SelectionActionMode(ActionMode mode) {
        this.mode = mode;
    }

    public void invalidate() {
        // With no action mode shown, invalidate does nothing.
        if (mode != null) {
            mode.invalidate();
        }
    }
}
