/*
 * A process-wide tracker that links auth state to the app's sync account and publishes both as
 * LiveData. followSignIn registers one auth listener. Each auth change sets the e-mail LiveData
 * and passes an optional signed-in user through MultiListener kind 0, whose Single result decides
 * whether the account is cleared. Account changes reach observers through accountData by
 * postValue, so they arrive on a later main-thread pass. signedIn and visible are plain flags that
 * callers set.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The signed-in account of the sync feature, one per process. It follows Firebase auth: each
 * change of the signed-in user runs the app's account step (MultiListener on callbacks, which
 * stores "sync_user" and finds or makes the local sync account) and publishes the user's e-mail
 * (currentUser()) and the local account (observeAccount()).
 */
public final class SyncAccountTracker {
    public static SyncAccountTracker instance;

    public final Context context;
    public final SessionCallbacks callbacks = new SessionCallbacks();
    // LiveData<String>: e-mail address of the signed-in user, null when signed out.
    public final MutableLiveData user = new MutableLiveData();
    public boolean signedIn;
    public boolean visible;

    public SyncAccountTracker(Context context) {
        this.context = context;
        // The callbacks get the application context as first before any auth change runs them.
        this.callbacks.first = context;
    }

    public static synchronized SyncAccountTracker getInstance(Context context) {
        // One per process, so one per Application (a new Application is a new process).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SyncAccountTracker(context.getApplicationContext());
        }
        return instance;
    }

    public static SyncAccountTracker from(Context context) {
        return getInstance(context);
    }

    // The local sync account of the signed-in user; null while signed out.
    public AccountRef account;

    public final AccountRef currentAccount() {
        return account;
    }

    // LiveData<AccountRef>: the local sync account, for queries that follow account changes.
    // Starts with the signed-out value (null), so queries run for the local data.
    public final MutableLiveData accountData = new MutableLiveData(null);

    public final LiveData observeAccount() {
        return accountData;
    }

    public final LiveData currentUser() {
        return user;
    }

    private boolean following;

    public final synchronized void followSignIn() {
        // The following flag makes repeat calls no-ops, so one tracker never registers two
        // listeners.
        if (following) {
            return;
        }
        following = true;
        // The listener is static, so a previous tracker's listener is removed before this one is
        // added.
        if (authListener != null) {
            com.google.firebase.auth.FirebaseAuth.getInstance().removeAuthStateListener(authListener);
        }
        authListener = new com.google.firebase.auth.FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(com.google.firebase.auth.FirebaseAuth auth) {
                com.google.firebase.auth.FirebaseUser firebaseUser = auth.getCurrentUser();
                // A signed-out user publishes null.
                user.setValue(firebaseUser == null ? null : firebaseUser.getEmail());
                java.util.Optional signedIn = firebaseUser == null ? java.util.Optional.empty() : java.util.Optional.of(new SignedInUser(new FirebaseId(firebaseUser.getUid())));
                ((io.reactivex.rxjava3.core.Single) new MultiListener(callbacks, 0).apply(signedIn)).subscribe(new io.reactivex.rxjava3.functions.Consumer() {
                    @Override
                    public void accept(Object state) {
                        // An empty account result means signed out, so the account and its
                        // LiveData are cleared.
                        if (!((java.util.Optional) state).isPresent()) {
                            signedIn(false);
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer() {
                    @Override
                    public void accept(Object error) {
                        // Lookup errors are reported and leave the current account unchanged.
                        AppViewModels.errorReporter().accept("account lookup failed", (Throwable) error);
                    }
                });
            }
        };
        com.google.firebase.auth.FirebaseAuth.getInstance().addAuthStateListener(authListener);
    }

    private static com.google.firebase.auth.FirebaseAuth.AuthStateListener authListener;

    // Signed out: no local sync account.
    private void signedIn(boolean signedIn) {
        this.signedIn = signedIn;
        account = null;
        // postValue lets this run on the Single's thread, not only on the main thread.
        accountData.postValue(null);
    }

    public final void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
