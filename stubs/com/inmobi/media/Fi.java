// Stand-in for the InMobi SDK (com.inmobi.media), an ad SDK, not served, kept as a plain
// stand-in: its purchase-update hook, which
// forwards Play Billing purchase results to InMobi's tracking. Tracks nothing.
package com.inmobi.media;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class Fi {
    private Fi() {
    }

    public static void b(BillingResult result, List purchases) {
    }
}
