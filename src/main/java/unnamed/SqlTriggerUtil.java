/*
 * Wraps two Room DBUtil schema helpers used around migrations, and adds a name prompt. The prompt
 * is a single-line EditText prefilled with the given name. OK hands its text to the listener's
 * onSearchQuery, and Cancel only closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

/**
 * Schema checks Room runs around migrations: after a table is rebuilt its foreign keys are checked
 * (createSyncTriggers), and after migrating leftover FTS sync triggers are dropped.
 */
public final class SqlTriggerUtil {
    private SqlTriggerUtil() {
    }

    // Fails when a row of the rebuilt table breaks one of its foreign keys.
    public static void createSyncTriggers(SQLiteConnection db, String table) {
        // The check runs on the given connection and table, so it must be the connection being
        // migrated.
        DBUtil.foreignKeyCheck(db, table);
    }

    public static void dropFtsSyncTriggers(SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    // A dialog asking for a name (prefilled with name); OK hands the entered text to listener.
    public static void promptForName(Context context, String name, final QueryListener listener) {
        // The input is final so the OK listener can read it when the button is pressed.
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(name);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The text is passed on as typed: untrimmed and possibly empty.
                        listener.onSearchQuery(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
