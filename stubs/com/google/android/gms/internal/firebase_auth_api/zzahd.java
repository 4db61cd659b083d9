// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal token response.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahd implements zzael {
    public String a;
    public String b;
    public String d;
    public Long c;

    public zzahd() {
    }

    public zzahd(String a, String b, String d, Long c) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.c = c;
    }
}
