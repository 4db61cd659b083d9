/*
 * Starts a credential sign-in for an auth view model. It publishes a loading state first and
 * builds an AuthOperations helper from the key and auth instance. It then picks which auth object
 * receives the credential and attaches success and failure listeners to the returned result.
 */
package unnamed;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;

public class FirebaseAuthViewModel extends AuthViewModelBase {
    public FirebaseAuthViewModel(Application application) {
        super(application);
    }

    @Override
    public final void signInWithCredential(FirebaseAuth firebaseAuth, SignInCredential credential, String key) {
        setState(UiStates.loading());
        FlowSettings flowSettings = credential.getFlowSettings();
        AuthOperations authOperations = createHelper(key, firebaseAuth);
        // When flow settings exist and anonymous linking applies, the credential goes to the
        // scratch auth from getScratchAuth instead of the given FirebaseAuth. Each branch uses its
        // own success and failure handlers, and prepareCredential runs in both before the
        // credential is passed on.
        if (flowSettings != null && AuthOperations.getInstance().canLinkAnonymous(firebaseAuth, flowSettings)) {
            credential.prepareCredential();
            AuthOperations.getInstance().getScratchAuth(flowSettings).k(credential, authOperations).addOnSuccessListener(new IndexedListener(15, this, authOperations)).addOnFailureListener(new IndexedFailureHandler(this, 7));
        } else {
            credential.prepareCredential();
            firebaseAuth.k(credential, authOperations).addOnSuccessListener(new SignInListener(this, authOperations, 1)).addOnFailureListener(new SignInListener(this, authOperations, 2));
            return;
        }
    }
}
