// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal status-to-exception mapping.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public final class zzadz {
    public static Exception a(Status status) {
        return new Exception(status.getStatusMessage() != null ? status.getStatusMessage() : "Auth error " + status.getStatusCode());
    }
}
