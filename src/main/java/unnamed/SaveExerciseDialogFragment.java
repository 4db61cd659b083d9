/*
 * Builds a dialog that asks for an exercise name, prefilled with "Exercise 1", with Cancel and OK
 * buttons. The OK button gets no click listener here. Instead, DialogShowListener mode 1 receives
 * the dialog, the text field and the layout when the dialog is shown. The host must be an
 * ExerciseSettingsActivity, which onAttach stores in exerciseSettings.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.melvario.metronome.ExerciseSettingsActivity;
import com.melvario.metronome.R;
import com.google.android.material.textfield.TextInputLayout;

public class SaveExerciseDialogFragment extends androidx.fragment.app.DialogFragment {

    public ExerciseSettingsActivity exerciseSettings;

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        // The cast requires the root view of simple_save_content to be a TextInputLayout, and the
        // title field is looked up inside it.
        final TextInputLayout onCreateDialog = (TextInputLayout) LayoutInflater.from(this.requireContext()).inflate(R.layout.simple_save_content, null);
        final EditText editText = (EditText) onCreateDialog.findViewById(R.id.title);
        editText.setText("Exercise 1");
        onCreateDialog.setHint(this.requireContext().getString(R.string.enterExerciseNameHint));
        final androidx.appcompat.app.AlertDialog.Builder s = new androidx.appcompat.app.AlertDialog.Builder(this.requireContext());
        s.setTitle(null);
        s.setView(onCreateDialog);
        s.setNegativeButton(R.string.cancel_btn, new ClickHandler(this, 7));
        s.setPositiveButton(android.R.string.ok, null);
        final androidx.appcompat.app.AlertDialog create = s.create();
        create.setOnShowListener(new DialogShowListener(this, create, editText, onCreateDialog, 1));
        AppHelpers.focusInputField(create, editText);
        return create;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Any other host throws ClassCastException at attach time, so exerciseSettings is non-null
        // whenever the fragment is attached.
        if (context instanceof ExerciseSettingsActivity) {
            this.exerciseSettings = (ExerciseSettingsActivity) context;
            return;
        }
        throw new ClassCastException(context.toString() + " must implement SaveExerciseDialog.Listener");
    }
}
