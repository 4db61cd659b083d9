// Stand-in for Play Billing's internal copy of Guava's AbstractFuture
// (com.google.android.gms.internal.play_billing), not served: known here only by type.

package com.google.android.gms.internal.play_billing;

public abstract class zzci {
}
