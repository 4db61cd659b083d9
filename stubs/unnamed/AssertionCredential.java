// Stand-in for firebase-auth's internal credential built from a verifyAssertion request (not served).
// Only the members the app's copies call.
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaij;

public final class AssertionCredential {
    public final zzaij request;

    public AssertionCredential(zzaij request) {
        this.request = request;
    }

    public static AssertionCredential fromRequest(zzaij request) {
        return new AssertionCredential(request);
    }
}
