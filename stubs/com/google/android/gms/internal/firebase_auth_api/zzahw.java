// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal account update response.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahw implements zzael {
    public zzahm a;
    public String b;
    public String c;
    public Long d;
}
