/*
 * Focuses a dialog's text field and asks the dialog window to keep the soft keyboard visible.
 * showKeyboardOnOpen only delegates, so both entry points do the same work.
 */
package unnamed;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;

/**
 * Brings up the soft keyboard for a dialog's text field as soon as the dialog shows.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    public static void showKeyboard(Dialog dialog, EditText field) {
        field.requestFocus();
        Window window = dialog.getWindow();
        // A dialog's window can be null; then only the focus request takes effect.
        if (window != null) {
            window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static void showKeyboardOnOpen(Dialog dialog, EditText field) {
        showKeyboard(dialog, field);
    }
}
