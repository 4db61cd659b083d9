// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal account info.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzagw {
    public String b;
    public String d;
    public String e;
    public zzahm f;
    public i m;
}
