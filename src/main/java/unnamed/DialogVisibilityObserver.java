/*
 * Listens to the fragment manager's back stack and has the remove-ads dialog fragment re-decide
 * whether its dialog should show.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Re-checks whether the remove-ads dialog may show whenever the back stack changes (a Go Pro
 * screen opened or closed above it).
 */
public final class DialogVisibilityObserver implements FragmentManager.OnBackStackChangedListener {
    public final RemoveAdsDialogFragment fragment;

    public DialogVisibilityObserver(RemoveAdsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        // Back-stack changes can arrive after the fragment is gone; syncing only while it is added
        // skips those.
        if (fragment.isAdded()) {
            fragment.syncDialogVisibility();
        }
    }
}
