// Stand-in for Firebase Authentication's UserInfo (one linked sign-in provider), not served.
package com.google.firebase.auth;

/**
 * Declares only these two getters, unlike Firebase's UserInfo, which also has email, display name,
 * phone number and photo URL getters.
 */
public interface UserInfo {
    String getUid();

    String getProviderId();
}
