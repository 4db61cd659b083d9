// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal account lookup response.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzagt implements zzael {
    public zzahm a = new zzahm();
}
