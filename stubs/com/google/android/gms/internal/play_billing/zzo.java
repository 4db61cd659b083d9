// Stand-in for Play Billing's internal copy of Guava's AbstractFuture
// (com.google.android.gms.internal.play_billing),
// billing, kept as a stand-in that answers unpaid (billing 9.1.0 is served): known here only as a
// parameter type of the atomic helper.
package com.google.android.gms.internal.play_billing;

public class zzo {
}
