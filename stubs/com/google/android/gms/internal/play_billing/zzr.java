// Stand-in for Play Billing internals (com.google.android.gms.internal.play_billing), billing, kept
// as a stand-in that answers unpaid (billing 9.1.0 is served): a billing service call
// that reports its result through a callback and returns a label for the call.
package com.google.android.gms.internal.play_billing;

public interface zzr {
    String d(zzp callback);
}
