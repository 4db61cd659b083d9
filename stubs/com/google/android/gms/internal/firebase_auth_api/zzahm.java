// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal list of second-factor entries.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class zzahm {
    public List a = new ArrayList();
}
