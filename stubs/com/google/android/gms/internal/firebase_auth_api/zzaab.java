// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal link failure.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public class zzaab {
    public Status a;
    public Object b;
    public String c;
}
