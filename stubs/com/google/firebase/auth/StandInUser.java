// Stand-in for Firebase Authentication's signed-in user (the SDK's internal FirebaseUser class),
// not served: the account a run signs in through the sign-in stand-in (KickoffActivity), with no
// network and no credential check. The uid and the id token follow from the e-mail, so the same
// account signed in on a second install is the same user to the sync server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class StandInUser extends FirebaseUser {
    private final String uid;
    private final String email;
    private final String providerId;
    private volatile String displayName;

    public StandInUser(String email, String displayName, String providerId) {
        this.uid = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        this.email = email;
        this.displayName = displayName;
        this.providerId = providerId;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    // The one linked sign-in provider; its uid is the user's id at that provider.
    @Override
    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(new UserInfo() {
            @Override
            public String getUid() {
                return email;
            }

            @Override
            public String getProviderId() {
                return providerId;
            }
        });
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    // Accounts made with e-mail and password start unverified; the other providers vouch for the
    // address.
    @Override
    public boolean isEmailVerified() {
        return !"password".equals(providerId);
    }

    /**
     * Ignores forceRefresh and answers a fixed string built from the uid, unlike Firebase, which
     * returns a server-signed JWT.
     */
    @Override
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.getInstance().getCurrentUser() != this) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "The user is signed out."));
        }
        return Tasks.forResult(new GetTokenResult("standin-" + uid));
    }

    @Override
    public Task<Void> sendEmailVerification() {
        // Sends no mail, unlike Firebase; the task succeeds at once.
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // Applies only the display name, unlike Firebase, which also updates the photo URI.
        if (request.getDisplayName() != null) {
            displayName = request.getDisplayName();
        }
        return Tasks.forResult(null);
    }

    // Deleting the user signs it out.
    @Override
    public Task<Void> delete() {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }
}
