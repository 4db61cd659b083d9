// Stand-in for FirebaseUI Auth's FirebaseUiException (the app's copy is named AuthError), not
// served: a sign-in failure with FirebaseUI's error code (1 and 4 no network, 12 user disabled).
package unnamed;

public final class AuthError extends Exception {
    public final int code;

    public AuthError(int code, String message) {
        super(message);
        this.code = code;
    }
}
