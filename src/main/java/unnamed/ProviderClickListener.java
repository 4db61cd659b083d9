/*
 * Handles a provider button on the account-deletion confirmation. When offline it shows a long
 * toast and stops. Otherwise it builds the outcome consumer on the UI thread and runs the deletion
 * on the default executor.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melvario.metronome.R;

/**
 * A provider button on DeleteAccountConfirmFragment: confirms the deletion for that sign-in
 * (index = AuthProvider ordinal). Offline it only says so; otherwise the deletion runs in the
 * background and its outcome goes to DispatchingConsumer kind 1.
 */
public final class ProviderClickListener implements View.OnClickListener {
    public final DeleteAccountConfirmFragment fragment;
    public final View root;
    public final int provider;

    public ProviderClickListener(DeleteAccountConfirmFragment fragment, View root, int provider) {
        this.fragment = fragment;
        this.root = root;
        this.provider = provider;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.isOffline()) {
            Toast.makeText(v.getContext(), R.string.sync_offline_banner, Toast.LENGTH_LONG).show();
            return;
        }
        // The consumer is built here, on the click's thread, so requireActivity is called while
        // the fragment is attached and not from the background thread.
        final DispatchingConsumer onOutcome = new DispatchingConsumer(1, fragment, fragment.user, fragment.requireActivity());
        AppViewModels.defaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // deleteAccount runs off the UI thread and reports its outcome only through
                // onOutcome.
                fragment.deleteAccount(onOutcome);
            }
        });
    }
}
