/*
 * Watches a LiveData of licence status for the Go Pro screen and closes the screen once the
 * licence is unlocked.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Closes the Go Pro screen once the licence turns unlocked (kind 0).
 */
public final class GoProObserver implements Observer {
    public final GoProFragment fragment;
    public final int kind;

    public GoProObserver(GoProFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // The status is compared by reference to the constant. Popping after the state is saved
        // would throw IllegalStateException, so the screen stays open in that case.
        if (value == LicenseStatus.STATUS_UNLOCKED && fragment.isAdded() && !fragment.isStateSaved()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
