/*
 * Keeps the attached SongEditActivity and the section index, and builds a dialog from the
 * bars_prompt layout. It replaces OK's default handling so that ClickListener decides when the
 * dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.SongEditActivity;

/**
 * Asks how many bars a song section lasts (argument "sectionid": the section's index; the section
 * count stands for a new section). OK checks the number (ClickListener kind 1) and hands it to the
 * song editor; the dialog stays open on a wrong number.
 */
public final class BarsDialogFragment extends DialogFragment {
    public SongEditActivity songEditActivity;
    public int section;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a SongEditActivity host is kept; attached anywhere else, the field stays null.
        if (context instanceof SongEditActivity) {
            songEditActivity = (SongEditActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment does not hold the activity after it is gone.
        songEditActivity = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read on every dialog creation, so a recreated dialog takes the section from the
        // arguments again. A missing key reads as 0, and missing arguments throw.
        section = requireArguments().getInt("sectionid");
        // Inflated with a null parent because the dialog, not a parent view, hosts the layout.
        final TextInputLayout layout = (TextInputLayout) LayoutInflater.from(requireContext()).inflate(R.layout.bars_prompt, null);
        final EditText editText = layout.getEditText();
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The OK button is wired once shown, so a wrong number keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton returns the button only once the dialog is shown. ClickListener kind 1
                // receives this fragment, the field and its layout.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickListener(1, BarsDialogFragment.this, editText, layout));
            }
        });
        return dialog;
    }
}
