/*
 * A click trims the typed name, rejects a blank one with an error, and otherwise sends a Firebase
 * Auth profile change for fragment.user. The overlay stays up from the request until it completes.
 * The result is applied only if the fragment is still attached: success goes through
 * TaggedCallback kind 17, failure shows the error text.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.melvario.metronome.R;

/**
 * Save button of ChangeDisplayNameFragment: stores the typed name as the account's display name.
 * An empty name shows the error text; while saving the progress overlay covers the form.
 */
public final class SaveDisplayNameListener implements View.OnClickListener {
    public final ChangeDisplayNameFragment fragment;
    public final EditText nameInput;
    public final TextView errorText;
    public final View progressOverlay;

    public SaveDisplayNameListener(ChangeDisplayNameFragment fragment, EditText nameInput, TextView errorText, View progressOverlay) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.errorText = errorText;
        this.progressOverlay = progressOverlay;
    }

    @Override
    public final void onClick(View v) {
        // Trimming first means a name of only spaces counts as empty.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            errorText.setText(R.string.display_name_empty);
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        errorText.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.VISIBLE);
        UserProfileChangeRequest request = new UserProfileChangeRequest.Builder().setDisplayName(name).build();
        fragment.user.updateProfile(request).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The overlay is hidden before the isAdded check, so it comes down even when the
                // fragment has already left.
                progressOverlay.setVisibility(View.GONE);
                // A detached fragment has no screen to update, so nothing more is done.
                if (!fragment.isAdded()) {
                    return;
                }
                if (task.isSuccessful()) {
                    // The current user is told; the "updated" message's OK closes the screen.
                    new TaggedCallback(fragment, 17).onSuccess(null);
                } else {
                    errorText.setText(R.string.display_name_failed);
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
