// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal account update request.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaht {
    public String a;
    public String b;
    public String c;
    public String d;
    public zzaii e = new zzaii();
}
