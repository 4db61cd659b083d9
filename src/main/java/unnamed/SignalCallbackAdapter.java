/*
 * Bridges an ads signal callback binder to a public QueryInfoGenerationCallback. A successful
 * result is wrapped in a QueryInfo and passed to onSuccess, and an error message is passed to
 * onFailure.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzcfa;

public final class SignalCallbackAdapter extends zzcfa {

    public final QueryInfoGenerationCallback callback;

    /**
     * clientContext is not stored; only the callback is kept.
     */
    public SignalCallbackAdapter(zzcak clientContext, QueryInfoGenerationCallback callback) {
        super("com.google.android.gms.ads.internal.signals.ISignalCallback");
        this.callback = callback;
    }

    @Override
    public final void r2(String adMobAdapterName, Bundle signalBundle, String signals) {
        // The adapter name, bundle and signals string are passed unchanged into the QueryInfo.
        QueryInfo queryInfo = new QueryInfo(new zzex(adMobAdapterName, signalBundle, signals));
        callback.onSuccess(queryInfo);
    }

    @Override
    public final void zza(String errorMessage) {
        callback.onFailure(errorMessage);
    }
}
