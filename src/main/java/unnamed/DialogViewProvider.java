/*
 * Looks up views for a dialog fragment, preferring the host fragment's view tree and falling back
 * to the dialog's own views. isHostAvailable is true when either source can supply views.
 * findViewById returns null when the host is unavailable and there is no dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogViewProvider extends FragmentDelegate {
    public final BaseDialogFragment dialogFragment;
    public final HostFragment fragment;

    public DialogViewProvider(BaseDialogFragment baseDialogFragment, HostFragment fragment) {
        this.dialogFragment = baseDialogFragment;
        this.fragment = fragment;
    }

    @Override
    public final boolean isHostAvailable() {
        return this.fragment.isHostAvailable() || this.dialogFragment.dialogReady;
    }

    @Override
    public final View findViewById(int i) {
        HostFragment fragment = this.fragment;
        if (fragment.isHostAvailable()) {
            return fragment.findViewById(i);
        }
        Dialog dialog = this.dialogFragment.dialog;
        if (dialog != null) {
            return dialog.findViewById(i);
        }
        return null;
    }
}
