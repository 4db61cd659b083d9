/*
 * Holds a dropdown field and its end icon, and mirrors a popup state onto the icon's activated
 * flag.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The end icon of a dropdown field: it shows the popup's state (activated while open).
 * SwitchRunnable case 25 syncs it after the popup opened or closed.
 */
public final class DropdownToggle {
    public final AutoCompleteTextView autoCompleteView;
    public final View endIcon;
    public boolean popupShowing;

    public DropdownToggle(AutoCompleteTextView autoCompleteView, View endIcon) {
        this.autoCompleteView = autoCompleteView;
        this.endIcon = endIcon;
    }

    public final void updateIconState(boolean showing) {
        // The icon may be absent; then the call does nothing.
        if (endIcon != null) {
            endIcon.setActivated(showing);
        }
    }
}
