/*
 * Dialog for choosing the order of the preset library. It preselects a radio option from the
 * "prefPresetSortOrder" preference and offers OK and Cancel. OK is handled by an
 * ActionClickListener2 that receives the radio group and the preferences. Cancel only closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Dialog Fragment to change the preset library order. */
public class SortOrderDialogFragment extends DialogFragment {


    public static void show(FragmentActivity fragmentActivity) {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        // Showing the dialog commits a fragment transaction, which FragmentManager rejects once
        // state is saved, so the request is dropped instead.
        if (fm.isStateSaved()) {
            return;
        }

        new SortOrderDialogFragment().show(fm, "sort_order_dialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(requireContext());
        // It is inflated without a root because AlertDialog places the view into its own layout.
        final View view = inflater.inflate(com.melvario.metronome.R.layout.sort_order_dialog_content, null);
        final RadioGroup group = (RadioGroup) view.findViewById(com.melvario.metronome.R.id.sort_options);
        final SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext());
        String sort = preferences.getString("prefPresetSortOrder", "old_new");
        // "az_asc" selects sort_az, "az_desc" selects sort_za and "new_old" selects sort_new_old;
        // any other value, including the default "old_new", selects sort_old_new.
        int checked =
                sort.equals("az_asc")
                        ? com.melvario.metronome.R.id.sort_az
                        : sort.equals("az_desc")
                                ? com.melvario.metronome.R.id.sort_za
                                : sort.equals("new_old") ? com.melvario.metronome.R.id.sort_new_old : com.melvario.metronome.R.id.sort_old_new;
        group.check(checked);
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(com.melvario.metronome.R.string.sort_order_dialog_title);
        builder.setView(view);
        builder.setPositiveButton(
                android.R.string.ok,
                new ActionClickListener2(15, group, preferences));
        // A null listener means Cancel only dismisses the dialog and writes nothing.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
