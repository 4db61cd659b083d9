// Stand-in for Google Identity's googleid library (com.google.android.libraries.identity.googleid),
// sign-in, kept as a plain stand-in (googleid is served): thrown when a bundle holds no valid
// Google ID token credential.
package com.google.android.libraries.identity.googleid;

public final class GoogleIdTokenParsingException extends Exception {
    public GoogleIdTokenParsingException(Throwable cause) {
        super(cause);
    }
}
