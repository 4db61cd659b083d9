// Stand-in for firebase-auth (com.google.android.gms.internal.firebase_auth_api), not served: an internal auth API client.
// Only the members the app's copies call.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class zzafa {
    public Task a(Object request) {
        return Tasks.forException(new Exception("Firebase auth is not available"));
    }
}
