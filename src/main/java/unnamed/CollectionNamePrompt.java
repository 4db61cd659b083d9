/*
 * Shows a dialog with one single-line text field, prefilled with a starting name. On OK,
 * ActionClickListener2 reads the field and passes the result to the sink; Cancel just closes the
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a name (for a new collection) in a dialog with one text field, prefilled with
 * initialName. OK hands the trimmed, non-blank name to sink (ActionClickListener2 kind 10).
 */
public final class CollectionNamePrompt {

    /**
     * A private constructor, because the class is only used through its static run method.
     */
    private CollectionNamePrompt() {
    }

    public static void run(Activity activity, String initialName, NameSink sink) {
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setText(initialName);
        // Places the cursor after the prefilled text, so typing appends to it.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(activity)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new ActionClickListener2(editText, sink))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
