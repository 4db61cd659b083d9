// Stand-in for a Play Billing internal (zzfm, billing, kept as a stand-in that answers unpaid
// (billing 9.1.0 is served)): its shared default instance, read by
// TypedDelegate for its class-initialisation side effect.
package com.google.android.gms.internal.play_billing;

public final class zzfm {
    public static final zzfm a = new zzfm();
}
