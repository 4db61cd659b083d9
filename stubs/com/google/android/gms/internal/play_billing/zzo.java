// Stand-in for Play Billing's internal copy of Guava's AbstractFuture (com.google.android.gms.internal.play_billing),
// not served: known here only as a parameter type of the atomic helper.
package com.google.android.gms.internal.play_billing;

public class zzo {
}
