// Stand-in for Play Billing's testing client (BillingClientTesting, com.android.billingclient, not
// served): the billing override service a test build asks before each billing call. There is no
// such service here, so every call is answered "no override" (response 0).
package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzic;

public final class BillingOverrideClient {

    public interface OverrideService {
        void getBillingOverride(String packageName, String operation, OverrideCallback callback) throws Exception;
    }

    public final Context context;
    public final OverrideService overrideService = new OverrideService() {
        @Override
        public void getBillingOverride(String packageName, String operation, OverrideCallback callback) {
            callback.onOverride(0);
        }
    };

    public BillingOverrideClient(Context context) {
        this.context = context;
    }

    /**
     * Logs a failed override call: the billing operation code, the result it stands for and the
     * reason.
     */
    public void logFailure(int operation, BillingResult result, zzic reason) {
        android.util.Log.w("BillingClientTesting", "operation " + operation + ": " + reason + " ("
                + result.getResponseCode() + ")");
    }
}
