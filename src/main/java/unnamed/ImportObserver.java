/*
 * Pushes the import view model's live values into the fragment's views, choosing the view by kind.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Observers of the import screen's view model. Kind 0: saving progress in percent goes to the
 * progress bar. Kind 1: once saving finished, the done view replaces the importing message.
 */
public final class ImportObserver implements Observer {
    public final ImportFragment fragment;
    public final int kind;

    public ImportObserver(ImportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Null values are ignored, and so is a fragment whose progress bar is not bound
                // yet; the value is cast to Integer.
                if (value != null && fragment.progressBar != null) {
                    fragment.progressBar.setProgress((Integer) value);
                }
                return;
            default:
                // Only TRUE swaps the views; FALSE or null leaves the importing message shown.
                if (Boolean.TRUE.equals(value)) {
                    fragment.importingMessageView.setVisibility(View.GONE);
                    fragment.doneView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
