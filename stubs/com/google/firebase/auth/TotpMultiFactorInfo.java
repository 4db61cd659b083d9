// Stand-in for firebase-auth (com.google.firebase.auth.TotpMultiFactorInfo), not served: a TOTP second factor.
package com.google.firebase.auth;

public class TotpMultiFactorInfo extends MultiFactorInfo {
    public final Object totpInfo;

    public TotpMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, Object totpInfo) {
        super(uid, displayName, enrollmentTimestamp);
        this.totpInfo = totpInfo;
    }

    @Override
    public String getFactorId() {
        return "totp";
    }
}
