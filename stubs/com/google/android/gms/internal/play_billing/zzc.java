// Stand-in for Play Billing internals (com.google.android.gms.internal.play_billing), billing, kept
// as a stand-in that answers unpaid (billing 9.1.0 is served): the billing library's logger.
package com.google.android.gms.internal.play_billing;

public final class zzc {
    public static void i(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }
}
