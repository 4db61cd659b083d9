// Stand-in for Firebase Authentication's FirebaseUser, not served (FirebaseAuth never has one).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Unlike Firebase, getIdToken, sendEmailVerification, updateProfile and delete are abstract here.
 */
public abstract class FirebaseUser implements UserInfo {
    public abstract String getUid();

    public abstract String getProviderId();

    public abstract List<? extends UserInfo> getProviderData();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract boolean isEmailVerified();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract Task<Void> sendEmailVerification();

    public abstract Task<Void> updateProfile(UserProfileChangeRequest request);

    public abstract Task<Void> delete();

    public abstract boolean isAnonymous();
}
