// Stand-in for Play Billing internals (com.google.android.gms.internal.play_billing), not served: the billing library's failure reasons for its logs.
package com.google.android.gms.internal.play_billing;

public enum zzic {
    BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
}
