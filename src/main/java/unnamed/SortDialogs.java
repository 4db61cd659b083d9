/*
 * Shows a single-choice dialog of the two list sort orders. It preselects the index stored under
 * pref_sort_order (0 when none is stored), and a tapped choice saves its index and dismisses the
 * dialog. SortOrderObserver.currentOrder reads the same key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melvario.metronome.R;

/**
 * The list screens' sort-order dialog: by name (0) or by date (1), kept in the app preferences.
 */
public final class SortDialogs {
    private SortDialogs() {
    }

    // Same dialog; the exercise list's name for it.
    public static void show(Activity activity) {
        // Delegates straight to showSortOrder.
        showSortOrder(activity);
    }

    public static void showSortOrder(Activity activity) {
        // The preferences file name comes from PreferenceHelper, and the key from a string
        // resource, so writer and readers agree on where the value lives.
        final SharedPreferences prefs = activity.getSharedPreferences(PreferenceHelper.getPreferencesName(activity), Context.MODE_PRIVATE);
        final String key = activity.getString(R.string.pref_sort_order);
        // The order of this array fixes the stored values: index 0 is by name, 1 is by date.
        CharSequence[] choices = {activity.getString(R.string.sort_by_name), activity.getString(R.string.sort_by_date)};
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.sort_order)
                .setSingleChoiceItems(choices, prefs.getInt(key, 0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply updates the in-memory value at once and writes to disk in the
                        // background. A tap saves immediately, with no OK button.
                        prefs.edit().putInt(key, which).apply();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
