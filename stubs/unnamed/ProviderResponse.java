// Stand-in for FirebaseUI Auth's IdpResponse (the app's copy is named ProviderResponse), not
// served: what a sign-in flow hands back, whether the user is new and the error if it failed.
package unnamed;

public final class ProviderResponse implements java.io.Serializable {
    public final boolean newUser;
    public final AuthError error;

    public ProviderResponse(boolean newUser, AuthError error) {
        this.newUser = newUser;
        this.error = error;
    }
}
