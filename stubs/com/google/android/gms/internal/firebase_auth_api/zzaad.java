// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal auth API.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaad {
    public zzaen a = new zzaen();
}
