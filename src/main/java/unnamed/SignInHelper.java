/*
 * Stores the sign-in result as its status; the request is ignored.
 */
package unnamed;

/**
 * Finishes a sign-in request once Firebase answered.
 */
public class SignInHelper extends StatusHolder {
    public void handleSuccess(SignInRequest request, SignInResult result) {
        setResult(result);
    }
}
