// Stand-in for a UMP consent SDK internal (zzqs, not served): its shared default instance, read by
// TypedDelegate for its class-initialisation side effect.
package com.google.android.gms.internal.consent_sdk;

public final class zzqs {
    public static final zzqs a = new zzqs();
}
