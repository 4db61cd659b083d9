/*
 * Callbacks through which one backend operation reports its outcome. Each method takes a different
 * response shape: a parsed response type from the Firebase auth library's internal package, a
 * Status, a VerifiedCredential, or a plain verification ID string. An implementation gets one
 * typed entry for each kind of answer.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzaaa;
import com.google.android.gms.internal.firebase_auth_api.zzaab;
import com.google.android.gms.internal.firebase_auth_api.zzagd;
import com.google.android.gms.internal.firebase_auth_api.zzagw;
import com.google.android.gms.internal.firebase_auth_api.zzagz;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.internal.firebase_auth_api.zzahe;
import com.google.android.gms.internal.firebase_auth_api.zzahn;
import com.google.android.gms.internal.firebase_auth_api.zzahs;

/**
 * Answers of the Firebase auth backend to one operation.
 */
public interface AuthBackendCallbacks {
    void B(zzagz response);

    void C(zzahd tokenResponse, zzagw accountInfo);

    void F(zzahs response);

    void K(Status status, VerifiedCredential credential);

    void b(Status status);

    void h(zzagd response);

    void i(VerifiedCredential credential);

    void j(zzaab result);

    void l(zzahe response);

    void m(zzahn response);

    void p(zzaaa info);

    void t(zzahd response);

    void zza(String verificationId);

    void zzb(String verificationId);
}
