// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an MFA enrollment record
// from the server (a phone number, display name, enrollment id, enrollment time, TOTP info).
// Only the fields the app's copies read.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahk {
    public String a;
    public String b;
    public String c;
    public long d;
    public Object e;
}
