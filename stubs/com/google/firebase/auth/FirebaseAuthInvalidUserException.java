// Stand-in for Firebase Authentication's FirebaseAuthInvalidUserException, not served: the error for a missing or disabled user.
package com.google.firebase.auth;

/**
 * Unlike Firebase, extends Exception, not FirebaseAuthException.
 */
public class FirebaseAuthInvalidUserException extends Exception {
    private final String errorCode;

    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
