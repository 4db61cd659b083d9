// Stand-in for Play Billing internals (com.google.android.gms.internal.play_billing), billing, kept
// as a stand-in that answers unpaid (billing 9.1.0 is served): the callback of a billing service
// call.
package com.google.android.gms.internal.play_billing;

public interface zzp {
    void a(Object result);
}
