// Stand-in for play-services-auth's internal sign-in loader (zbc, obfuscated in the SDK itself),
// sign-in, kept as a plain stand-in (play-services-auth is served): the Google API clients it waits
// for (k), the permits they release (j) and its load
// step (a). With no Play services there are no clients. Each client that signs in reports back
// through onComplete (play-services-base's SignInConnectionListener), releasing one permit.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Semaphore;

public class zbc implements SignInConnectionListener {
    public final Semaphore j = new Semaphore(0);
    public final Set k = Collections.emptySet();

    public void a() {
    }

    @Override
    public void onComplete() {
        j.release();
    }
}
