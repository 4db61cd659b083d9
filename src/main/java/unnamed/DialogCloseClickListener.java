/*
 * Click listener that dismisses a dialog fragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes a dialog fragment.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final DialogFragment fragment;

    public DialogCloseClickListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A click that arrives after the fragment was removed is ignored.
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
    }
}
