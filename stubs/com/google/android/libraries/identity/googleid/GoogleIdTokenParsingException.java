// Stand-in for Google Identity's googleid library (com.google.android.libraries.identity.googleid),
// not served: thrown when a bundle holds no valid Google ID token credential.
package com.google.android.libraries.identity.googleid;

public final class GoogleIdTokenParsingException extends Exception {
    public GoogleIdTokenParsingException(Throwable cause) {
        super(cause);
    }
}
