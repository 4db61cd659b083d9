/*
 * Keeps the application and, on success, stores the response object as its result; the result
 * argument is not used.
 */
package unnamed;

import android.app.Application;

/**
 * The sign-in view model: the application and the outcome of the sign-in flow.
 */
public class SignInHolder extends StatusHolder {
    public Application application;

    public void handleSuccess(Object response, SignInResult result) {
        setResult(response);
    }
}
