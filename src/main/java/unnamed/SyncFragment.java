/*
 * Builds the sync screen and wires its buttons. Sync now asks MetronomeUi for a sync and updates
 * the status line. Display name and delete account each swap in a new fragment through showScreen.
 * Sign out runs signOut, which does its work on a background executor and then closes the activity
 * on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvario.metronome.R;

/**
 * The sync screen for the signed-in account: who is signed in, "sync now", and the entries to
 * change the display name and to delete the account.
 */
public class SyncFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sync, container, false);
        Context context = requireContext();
        // The stored sync_user comes from the app's main preferences file, whose name
        // PreferenceHelper supplies, not from SyncSettings' own file.
        String user = context.getSharedPreferences(PreferenceHelper.getPreferencesName(context), Context.MODE_PRIVATE).getString("sync_user", null);
        com.google.firebase.auth.FirebaseUser signedIn = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser();
        // The signed-in user's e-mail; the stored account id while the sign-in service has none.
        ((TextView) root.findViewById(R.id.sync_account)).setText(signedIn != null && signedIn.getEmail() != null ? signedIn.getEmail() : user == null ? "" : user);
        root.findViewById(R.id.sync_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status line changes as soon as the request is made, not when the sync
                // finishes.
                MetronomeUi.get(v.getContext()).requestSync(true);
                ((TextView) getView().findViewById(R.id.sync_status)).setText(R.string.sync_requested);
            }
        });
        root.findViewById(R.id.change_display_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new fragment, and the tag names it in the fragment manager.
                showScreen(new ChangeDisplayNameFragment(), "display_name");
            }
        });
        root.findViewById(R.id.delete_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(new DeleteAccountFragment(), "delete");
            }
        });
        root.findViewById(R.id.sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });
        return root;
    }

    /**
     * Signs out: the server is told (SignOutWorker, with the token of the user signing out, read
     * off the main thread), then the local sign-in ends and the screen closes.
     */
    public final void signOut() {
        // Activity and module are taken while the fragment is still attached; the background task
        // uses only these references, never the fragment.
        final android.app.Activity activity = requireActivity();
        final MetronomeUi module = MetronomeUi.get(activity);
        AppViewModels.defaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The token is fetched before FirebaseAuth signs out, so it belongs to the user
                // who is leaving.
                String token = module.tokenProvider.getToken(false, false);
                // With no token, no server job is queued, but the local sign-out and the closing
                // of the screen still happen.
                if (token != null) {
                    // The unique name JobSignOut keeps a second sign-out request from queuing
                    // another parallel job under the same name.
                    module.enqueueUniqueJob(com.gartetec.metronome.sync.workers.SignOutWorker.class, "JobSignOut",
                            com.gartetec.metronome.sync.workers.SignOutWorker.buildInputData(module.settings.getInstallationId(), token),
                            MetronomeUi.syncConstraints(), true);
                }
                // Runs on the executor thread after the job is queued, whether or not a token was
                // found.
                com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
                // Activity.finish is posted back to the main thread because this code runs on the
                // executor.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Replaces this screen in the activity's content; Back returns here.
     */
    public final void showScreen(Fragment fragment, String tag) {
        // Uses the parent's fragment manager, so the new screen replaces this one in R.id.content,
        // and the unnamed back-stack entry lets Back restore it.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, tag)
                .addToBackStack(null)
                .commit();
    }
}
