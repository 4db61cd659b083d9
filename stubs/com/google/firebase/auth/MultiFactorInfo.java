// Stand-in for firebase-auth (com.google.firebase.auth.MultiFactorInfo), not served: one enrolled second factor.
package com.google.firebase.auth;

/**
 * Here the getters read public final fields, whereas Firebase's MultiFactorInfo leaves them
 * abstract.
 */
public abstract class MultiFactorInfo {
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;

    protected MultiFactorInfo(String uid, String displayName, long enrollmentTimestamp) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getEnrollmentTimestamp() {
        return enrollmentTimestamp;
    }

    public abstract String getFactorId();
}
