/*
 * Completes the flow by storing the user as its result; the other arguments are not read.
 */
package unnamed;

/**
 * Finishes the sign-in flow with the signed-in user.
 */
public class SignInResultHolder extends StatusHolder {
    public void finishSignIn(Object flowParameters, UserRecord user, Object credential, boolean saveCredential) {
        setResult(user);
    }
}
