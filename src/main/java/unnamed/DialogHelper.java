/*
 * Shows a one-line name prompt in an AlertDialog. The field is prefilled with the current name and
 * the cursor is at its end; OK trims the text and passes a non-empty result, with the item, to the
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Name prompt: an EditText with the current name; OK hands a non-empty name to the callback.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void showNameDialog(Activity activity, int hintRes, final Object item, String currentName, final NameCallback callback) {
        final EditText editText = new EditText(activity);
        editText.setHint(hintRes);
        editText.setSingleLine(true);
        // With no current name the field starts empty and shows the hint.
        if (currentName != null) {
            editText.setText(currentName);
            editText.setSelection(currentName.length());
        }
        new AlertDialog.Builder(activity)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = editText.getText().toString().trim();
                    // Because of the trim, input of only spaces counts as empty: the dialog closes
                    // and the callback is never called.
                    if (!name.isEmpty()) {
                        callback.onName(item, name);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
