// Stand-in for FirebaseUI Auth's FirebaseUiUserCollisionException-style failure, sign-in, kept as a
// plain stand-in (firebase-ui-auth is served but needs firebase-auth, which is not): a sign-in step
// that failed but carries a response (the account it collided with) to go on with.
package unnamed;

public class ResponseException extends Exception {
    public final Object response;

    public ResponseException(String message, Object response) {
        super(message);
        this.response = response;
    }
}
