/*
 * Keeps the end icon's checked state in line with the field's current transformation.
 * refreshIconState reads the field each time instead of tracking the toggles.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

/**
 * Show/hide toggle of a password field (ClickDispatcher kind 0 flips the mask). The end icon is
 * checked while the password is visible.
 */
public final class PasswordToggleDelegate {
    public EditText textView;
    public Checkable icon;

    public PasswordToggleDelegate(EditText textView, Checkable icon) {
        this.textView = textView;
        this.icon = icon;
    }

    public void refreshIconState() {
        if (icon == null) {
            return;
        }
        // A missing field, or any transformation other than a password mask, counts as visible,
        // and the icon is then checked.
        boolean masked = textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        icon.setChecked(!masked);
    }
}
