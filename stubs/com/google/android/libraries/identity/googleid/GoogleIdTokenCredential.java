// Stand-in for Google Identity's googleid library (com.google.android.libraries.identity.googleid),
// sign-in, kept as a plain stand-in (googleid is served): the Google ID token credential, built
// from the values a sign-in bundle carries.
package com.google.android.libraries.identity.googleid;

import android.net.Uri;

/**
 * Unlike the googleid class, it extends no CustomCredential and offers public fields, not getters.
 */
public final class GoogleIdTokenCredential {
    public final String id;
    public final String idToken;
    public final String displayName;
    public final String familyName;
    public final String givenName;
    public final Uri profilePictureUri;
    public final String phoneNumber;

    public GoogleIdTokenCredential(String id, String idToken, String displayName, String familyName,
            String givenName, Uri profilePictureUri, String phoneNumber) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.familyName = familyName;
        this.givenName = givenName;
        this.profilePictureUri = profilePictureUri;
        this.phoneNumber = phoneNumber;
    }
}
