/*
 * Shows or hides the export warning as the checkbox changes, then asks the root for a new layout.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * "Delete all data" checkbox of DeleteAccountFragment: the export warning shows only while it is
 * checked.
 */
public final class DeleteAllToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View exportWarning;
    public final View root;

    public DeleteAllToggleListener(View exportWarning, View root) {
        this.exportWarning = exportWarning;
        this.root = root;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        exportWarning.setVisibility(checked ? View.VISIBLE : View.GONE);
        // GONE removes the warning's space from the layout, so the root must lay out again to
        // resize around the change.
        root.requestLayout();
    }
}
