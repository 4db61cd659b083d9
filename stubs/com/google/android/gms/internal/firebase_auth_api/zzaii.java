// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal list of attributes to delete.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class zzaii {
    public List a = new ArrayList();
}
