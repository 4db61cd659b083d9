// Stand-in for Play Billing internals (com.google.android.gms.internal.play_billing), not served: the callback of a billing service call.
package com.google.android.gms.internal.play_billing;

public interface zzp {
    void a(Object result);
}
