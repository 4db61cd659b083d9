/*
 * Fragment screen that confirms deletion of the signed-in account. onCreate reads the "del"
 * argument and the current Firebase user and uid, and leaves the screen when either is missing.
 * onCreateView adds a toolbar and one sign-in button for each recognised provider of that user.
 * deleteAccount checks that the active local account is the one stored for the Firebase uid, asks
 * the server to delete the account with a bearer token, and on success clears local data in one
 * database transaction. Every return path of deleteAccount hands a DeletionOutcome to the same
 * ResultRelay.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.room.util.DBUtil;

import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.persistence.MetronomeDb_Impl;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.Optional;

import java.util.List;
import java.util.function.Consumer;

public class DeleteAccountConfirmFragment extends Fragment {

    /**
     * Set in onCreate from the "del" argument and passed to LocalDataCleanup after a successful
     * remote deletion.
     */
    public boolean isDeleteFlow = false;
    public FirebaseUser user;
    public String userId;
    /**
     * Assigned only in onCreateView when a user is present, so it stays null if onCreate found no
     * user.
     */
    public View progressOverlay;

    /**
     * Receives every onActivityResult call along with its request code.
     */
    public final ActivityResultRouter activityResultHandler = new ActivityResultRouter();

    public final void deleteAccount(Consumer accepter) {
        Activity context = requireActivity();
        // Posts UiAction 0 to the UI thread before any checks or network work begin.
        context.runOnUiThread(new UiAction(this, 0));
        SyncAccountTracker app = SyncAccountTracker.from(context);
        FirebaseUser firebaseUser = user;
        boolean deleteFlow = isDeleteFlow;
        // Each return path below calls accept on this relay exactly once, whether the outcome is
        // success, failure or network error.
        ResultRelay deleteAccountClosure = new ResultRelay(1, this, accepter, context);
        AccountRef account = app.currentAccount();
        // Without a current local account the server is never contacted and the result is
        // DeletionFailed.
        if (account == null) {
            deleteAccountClosure.accept(new DeletionFailed());
            return;
        }
        MetronomeSyncRepository syncRepository = AppViewModels.syncRepository();
        // Relies on user being non-null, which onCreate ensures by popping the back stack when
        // there is no signed-in user.
        FirebaseId firebaseId = new FirebaseId(firebaseUser.getUid());
        MetronomeSyncRepository repository = (MetronomeSyncRepository) syncRepository;
        MetronomeDb database = repository.database;
        // The local account must be the one stored for this signed-in user
        AccountRef storedAccount = (AccountRef) DBUtil.performBlocking(
                (MetronomeDb_Impl) database.syncStateDao().database, true, false, new DispatchFunction2(firebaseId, 9));
        if (!account.equals(storedAccount)) {
            deleteAccountClosure.accept(new DeletionFailed());
            return;
        }
        MetronomeUi client = AppViewModels.syncModule;
        DeletionOutcome outcome;
        // Labelled block: each branch sets outcome and breaks out, so exactly one outcome reaches
        // the checks after the block.
        request: {
            try {
                String token = client.tokenProvider.getToken(false, true);
                // A null token ends the attempt as a failure without sending any request.
                if (token == null) {
                    outcome = new DeletionFailed();
                    break request;
                }
                HttpResult result = CommonUtil.fetchWithRetry(client.api().deleteAccount("Bearer ".concat(token)));
                // kind is shifted to a zero-based status: kind 1 gives 0 (response received), kind
                // 2 gives 1 (error body reported), kinds 3 and 4 give 2 and 3 (network error).
                int status = result.kind - 1;
                if (status == 0) {
                    // A received response still counts as a failure unless its body reports
                    // success.
                    if (((DeleteResponse) result.body).success) {
                        outcome = new DeletionSucceeded();
                        break request;
                    }
                    outcome = new DeletionFailed();
                    break request;
                }
                if (status == 1) {
                    client.errorReporter.accept("delete failed " + result.errorBody, null);
                    outcome = new DeletionFailed();
                    break request;
                }
                if (status == 2 || status == 3) {
                    outcome = new DeletionNetworkError();
                    break request;
                }
            } catch (Exception e) {
                outcome = new DeletionNetworkError();
                break request;
            }
            outcome = new DeletionSucceeded();
        }
        if (outcome instanceof DeletionSucceeded) {
            // Remote account is gone; clean up the local data as well
            LocalDataCleanup cleanup = new LocalDataCleanup(repository, deleteFlow, account);
            // Local cleanup runs only after the server confirms deletion, and the transaction
            // commits its steps together.
            database.runInTransaction(cleanup);
            deleteAccountClosure.accept(new DeletionSucceeded());
            return;
        }
        deleteAccountClosure.accept(outcome);
    }

    public final boolean isOffline() {
        android.content.Context context = requireContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        boolean connected = false;
        if (manager != null) {
            Network activeNetwork = manager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                // 12 = internet capability, 16 = validated capability
                if (capabilities != null && capabilities.hasCapability(12)
                        && capabilities.hasCapability(16)) {
                    connected = true;
                }
            }
        }
        // Returns true when there is no manager, no active network, no capabilities, or either
        // capability is missing.
        return !connected;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultHandler.handle(data, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle it = getArguments();
        boolean z2 = false;
        // Missing arguments leave the flag false.
        this.isDeleteFlow = it != null && it.getBoolean("del", z2);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        this.user = firebaseUser;
        // With no signed-in user the screen leaves at once and userId stays null.
        if (firebaseUser == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        String lastNonEmptyValue = AuthProvider.lastNonEmptyUid(firebaseUser);
        this.userId = lastNonEmptyValue;
        if (lastNonEmptyValue == null) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.melvario.metronome.R.layout.delete_account_confirm, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(com.melvario.metronome.R.id.toolbar);
        toolbar.setTitle(com.melvario.metronome.R.string.delete_account);
        toolbar.setNavigationIcon(com.melvario.metronome.R.drawable.ic_clear_white_24dp);
        toolbar.setNavigationOnClickListener(new ClickHandler2(this, 13));
        // If onCreate found no user, only the toolbar is set up and no provider buttons are added.
        if (this.user != null) {
            ViewGroup viewGroup = (ViewGroup) view.findViewById(com.melvario.metronome.R.id.btn_holder);
            this.progressOverlay = view.findViewById(com.melvario.metronome.R.id.in_progress_overlay);
            List providers = user.getProviderData();
            for (Object provider : providers) {
                // Provider ids that AuthProvider does not recognise get no button; a provider
                // listed twice gets two buttons.
                Optional idpHint = AuthProvider.fromId(((UserInfo) provider).getProviderId());
                if (!idpHint.isPresent()) {
                    continue;
                }
                // Ordinals 0, 1 and 2 pick the Google, email and Apple button layouts; any other
                // ordinal adds nothing.
                switch (((AuthProvider) idpHint.get()).ordinal()) {
                    case 0: {
                        View btn = inflater.inflate(com.melvario.metronome.R.layout.fui_idp_button_google, viewGroup, false);
                        viewGroup.addView(btn);
                        // The listener receives this fragment, the root view and the provider
                        // ordinal, which tells it which provider was chosen.
                        btn.setOnClickListener(new ProviderClickListener(this, view, 0));
                        break;
                    }
                    case 1: {
                        View btn2 = inflater.inflate(com.melvario.metronome.R.layout.fui_provider_button_email, viewGroup, false);
                        viewGroup.addView(btn2);
                        btn2.setOnClickListener(new ProviderClickListener(this, view, 1));
                        break;
                    }
                    case 2: {
                        View btn3 = inflater.inflate(com.melvario.metronome.R.layout.fui_idp_button_apple, viewGroup, false);
                        viewGroup.addView(btn3);
                        btn3.setOnClickListener(new ProviderClickListener(this, view, 2));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        return view;
    }
}
