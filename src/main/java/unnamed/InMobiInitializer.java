/*
 * Makes sure several callers share one InMobi SDK initialization. Callers that arrive while it
 * runs are queued, all queued callbacks are answered when the SDK reports back, and once it has
 * succeeded later callers get onSuccess at once.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.ArrayList;

public final class InMobiInitializer implements SdkInitializationListener {
    public static InMobiInitializer instance;
    public final ArrayList pendingCallbacks;
    /**
     * 0 means not started or failed, 1 means running and 2 means done.
     */
    public int initState;

    public InMobiInitializer() {
        this.pendingCallbacks = new ArrayList();
        this.initState = 0;
    }

    public final void initialize(Context context, String str, InitCallback initCallback) {
        int i = this.initState;
        ArrayList arrayList = this.pendingCallbacks;
        if (i == 2) {
            initCallback.onSuccess();
            return;
        }
        arrayList.add(initCallback);
        // The callback is queued first, so a caller arriving during a run is answered by that run
        // and no second init starts.
        if (i != 1) {
            this.initState = 1;
            InMobiSdk.init(context, str, InitConfig.config, this);
        }
    }

    @Override
    public final void onInitializationComplete(Error error) {
        ArrayList arrayList = this.pendingCallbacks;
        if (error == null) {
            Log.d(InMobiMediationAdapter.TAG, "InMobi SDK initialized.");
            this.initState = 2;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((InitCallback) obj).onSuccess();
            }
        } else {
            // Resetting to 0 lets the next initialize call retry; every queued callback gets the
            // same AdError with code 101.
            this.initState = 0;
            AdError adError = AdErrorFactory.create(101, error.getLocalizedMessage());
            int size2 = arrayList.size();
            int i2 = 0;
            while (i2 < size2) {
                Object obj2 = arrayList.get(i2);
                i2++;
                ((InitCallback) obj2).onFailure(adError);
            }
        }
        arrayList.clear();
    }
}
