// Stand-in for Play Billing's internal copy of Guava's AbstractFuture
// (com.google.android.gms.internal.play_billing), billing, kept as a stand-in that answers unpaid
// (billing 9.1.0 is served): known here only by type.

package com.google.android.gms.internal.play_billing;

public abstract class zzci {
}
