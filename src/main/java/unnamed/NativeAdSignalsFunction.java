/*
 * Async function that asks the ad service for custom-rendered native ad signals, choosing which by
 * the mode fixed at construction. It passes the a3 result for the named signals function, a
 * transform that wraps the input and the service's f field to zzhcy.i, and returns that future.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;

import java.util.ArrayList;

public final class NativeAdSignalsFunction implements zzhcg {
    public final int mode;
    public final zzap service;

    public NativeAdSignalsFunction(zzap service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    // Mode 0 requests impression signals for a list of URIs, any other mode requests click signals for one URI.
    @Override
    public final ResultFuture zza(Object obj) {
        int mode = this.mode;
        zzap service = this.service;
        switch (mode) {
            case 0:
                // The input must be an ArrayList in mode 0; any other type throws
                // ClassCastException.
                ArrayList arrayList = (ArrayList) obj;
                // SignalsTransform receives mode 0, the service and the list, so the impression
                // signals can be combined with those URIs.
                return zzhcy.i(service.a3("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new SignalsTransform(0, service, arrayList), service.f);
            default:
                // In every other mode the input must be a Uri.
                Uri uri = (Uri) obj;
                return zzhcy.i(service.a3("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ExecutorFunction(uri, 0), service.f);
        }
    }
}
