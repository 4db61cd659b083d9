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
        String user = context.getSharedPreferences(PreferenceHelper.getPreferencesName(context), Context.MODE_PRIVATE).getString("sync_user", null);
        ((TextView) root.findViewById(R.id.sync_account)).setText(user == null ? "" : user);
        root.findViewById(R.id.sync_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetronomeUi.get(v.getContext()).requestSync(true);
                ((TextView) getView().findViewById(R.id.sync_status)).setText(R.string.sync_requested);
            }
        });
        root.findViewById(R.id.change_display_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(new ChangeDisplayNameFragment(), "display_name");
            }
        });
        root.findViewById(R.id.delete_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(new DeleteAccountFragment(), "delete");
            }
        });
        return root;
    }

    /**
     * Replaces this screen in the activity's content; Back returns here.
     */
    public final void showScreen(Fragment fragment, String tag) {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, tag)
                .addToBackStack(null)
                .commit();
    }
}
