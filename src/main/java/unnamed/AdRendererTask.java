/*
 * Runs one of two asynchronous steps chosen by kind, and reads the five constructor slots
 * differently in each branch. Kind 0 opens the stored Uri through a tab intent: it builds an
 * overlay parcel around that intent, asks the renderer for an ad component and returns zzhcy.a of
 * the component's ad. Every other kind serves an ad request. A non-null input rebuilds the request
 * parameters, and then a preloaded ad, a cached pending ad, or finally loader.a.b supplies the
 * future. The loader's e field is set to null on the preloaded and cached paths and to the
 * listener on the fallback path.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzczb;
import com.google.android.gms.internal.ads.zzdcx;
import com.google.android.gms.internal.ads.zzdga;
import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzeod;
import com.google.android.gms.internal.ads.zzfib;
import com.google.android.gms.internal.ads.zzfig;
import com.google.android.gms.internal.ads.zzfis;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfiv;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflg;
import com.google.android.gms.internal.ads.zzflo;
import com.google.android.gms.internal.ads.zzfnu;
import com.google.android.gms.internal.ads.zzfnv;
import com.google.android.gms.internal.ads.zzfoh;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;

import java.util.concurrent.Executor;

/**
 * The slots are plain Objects cast inside zza, so each caller must pass the types the chosen kind
 * expects or the cast throws ClassCastException.
 */
public final class AdRendererTask implements zzhcg {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;

    public AdRendererTask(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    @Override
    public final ResultFuture zza(Object input) {
        // Kind 0 selects the renderer branch; any other value, negative included, selects the
        // request branch.
        switch(this.kind) {
            case 0:
                zzeod renderer = (zzeod) this.primary;
                Uri uri = (Uri) this.secondary;
                zzflo transaction = (zzflo) this.tertiary;
                zzfld adResponse = (zzfld) this.quaternary;
                zzflg adConfig = (zzflg) this.quinary;

                try {
                    Intent intent = new TabIntentBuilder().build().intent;
                    intent.setData(uri);
                    zzc launchIntent = new zzc(intent, null);
                    // overlayHolder is passed to the callback while still empty and is filled only
                    // after the component exists, because the overlay info needs the component's
                    // listener provider.
                    zzcgo overlayHolder = new zzcgo();
                    zzczb adParams = new zzczb(transaction, adResponse, null);
                    zzdnb callbacks = new zzdnb(new AdRenderCallback(renderer, overlayHolder, adResponse, 24, false), null);
                    AdComponent component = renderer.b.d(adParams, callbacks);
                    AdOverlayInfoParcel overlayInfo = new AdOverlayInfoParcel(launchIntent, null, (zzdga) component.listenerProvider.zzb(), null, new VersionInfoParcel(0, 0, false), null, null, adConfig.b);
                    overlayHolder.a(overlayInfo);
                    renderer.d.d(2, 3);
                    return zzhcy.a(component.getAd());
                } catch (Throwable error) {
                    int ignored = zze.zza;
                    zzo.zzg("Error in CustomTabsAdRenderer", error);
                    throw error;
                }
            default:
                zzfig request = (zzfig)input;
                zzfib loader = (zzfib)this.primary;
                zzfiv requestInfo = (zzfiv)this.secondary;
                AdRequestParams params = (AdRequestParams)this.tertiary;
                zzfit requestConfig = (zzfit)this.quaternary;
                zzdcx listener = (zzdcx)this.quinary;
                ResultFuture future;
                AdRequestParams updatedParams;
                // With a null input the rebuild is skipped and the request goes straight to
                // loader.a.b with the original requestInfo.
                if (request != null) {
                    zzfit config = params.requestConfig;
                    zzfiv info = params.requestInfo;
                    zzm adRequest = params.adRequest;
                    String adUnitId = params.adUnitId;
                    Executor executor = params.executor;
                    zzx clientParams = params.clientParams;
                    zzfnv preloadConfig = request.a;
                    // Every field of params is carried over except the last, which is replaced by
                    // request.a.
                    updatedParams = new AdRequestParams(config, info, adRequest, adUnitId, executor, clientParams, preloadConfig);
                    zzfnu preloaded = request.c;
                    if (preloaded != null) {
                        loader.e = null;
                        loader.c.a(updatedParams);
                        return loader.b(preloaded, requestInfo);
                    } else {
                        zzfoh cache = loader.c;

                        PendingAd pending;
                        // Locking the cache makes the write to cache.e and the cache.c() check
                        // with its cache.d.b lookup one step for other threads that lock the same
                        // object.
                        synchronized (cache) {
                            cache.e = 2;
                            pending = null;
                            if (!cache.c()) {
                                pending = cache.d.b(updatedParams);
                            }
                        }

                        // A pending hit is mapped through ResultTransform with loader.f. A miss
                        // stores the rebuilt params and swaps requestInfo for one carrying
                        // request.b before falling through.
                        if (pending != null) {
                            loader.e = null;
                            future = zzhcy.h(pending, new ResultTransform(loader, 9), loader.f);
                            return future;
                        }

                        cache.a(updatedParams);
                        zzfis slot = requestInfo.b;
                        zzcbv signals = request.b;
                        requestInfo = new zzfiv(slot, signals);
                    }
                }

                future = loader.a.b(requestInfo, requestConfig, listener);
                // e is assigned after the call, so it holds the listener only once the fallback
                // request has been made.
                loader.e = listener;
                return future;
        }
    }
}
