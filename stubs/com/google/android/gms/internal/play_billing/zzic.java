// Stand-in for Play Billing internals (com.google.android.gms.internal.play_billing), billing, kept
// as a stand-in that answers unpaid (billing 9.1.0 is served): the billing library's failure
// reasons for its logs.
package com.google.android.gms.internal.play_billing;

public enum zzic {
    BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
}
