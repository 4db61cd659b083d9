package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for the name of a copy (prefilled with the original's name); OK hands item and name to the
 * copy action.
 */
public final class CopyDialog {
    private CopyDialog() {
    }

    public static void show(Context context, int titleRes, final Object item, String name, final CopyAction action) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(name);
        input.selectAll();
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String copyName = input.getText().toString().trim();
                        // An empty name makes no copy.
                        if (!copyName.isEmpty()) {
                            action.copy(item, copyName);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
