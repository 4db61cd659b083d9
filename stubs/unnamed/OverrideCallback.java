// Stand-in for Play Billing's billing override callback (com.android.billingclient, billing, kept
// as a stand-in that answers unpaid):
// hands the override service's response code to the waiting billing call.
package unnamed;

import com.google.android.gms.internal.play_billing.zzp;

public final class OverrideCallback {

    public final zzp callback;

    public OverrideCallback(zzp callback) {
        this.callback = callback;
    }

    public void onOverride(int responseCode) {
        callback.a(responseCode);
    }
}
