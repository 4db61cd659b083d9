// Stand-in for Firebase Authentication's UserProfileChangeRequest, not served.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    private final String displayName;

    UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Only a display name can be set, unlike Firebase's builder, which also has setPhotoUri.
     */
    public static class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
