/*
 * Builds the graph of consent SDK objects from the Application once, in the constructor, where
 * each object is created from ones made before it and most are wrapped with zztg.a and kept in
 * fields. b and c then return the values held by formProvider and consentApiProvider through zzb,
 * cast to zzj and zzbq. The build order matters, since each constructor argument must already
 * exist when it is passed.
 */
package unnamed;

import android.app.Application;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzac;
import com.google.android.gms.internal.consent_sdk.zzan;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzar;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzbr;
import com.google.android.gms.internal.consent_sdk.zzcp;
import com.google.android.gms.internal.consent_sdk.zzcs;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.consent_sdk.zzm;
import com.google.android.gms.internal.consent_sdk.zzq;
import com.google.android.gms.internal.consent_sdk.zztg;
import com.google.android.gms.internal.consent_sdk.zzti;
import com.google.android.gms.internal.consent_sdk.zzx;

public final class ConsentComponent extends zza {
    /**
     * Refers to this same instance and is set before the constructor body runs.
     */
    public final ConsentComponent self = this;
    public final zzti appContext;
    public final zztg formProvider;
    public final zztg consentApiProvider;
    public final zztg settingsProvider;
    public final zzap sessionStore;
    public final zztg adsProvider;
    public final zztg networkProvider;
    public final zztg sdkInfoProvider;
    
    public ConsentComponent(final Application application) {
        this.appContext = new zzti(application);
        final zzti appContext = this.appContext;
        this.settingsProvider = zztg.a(new zzar(appContext));
        this.sdkInfoProvider = zztg.a(PoolQueue.DEFAULT);
        final zztg settingsProvider = this.settingsProvider;
        // Gets the component itself and the index 10, and is the only input to
        // consentApiProvider's zzbr.
        final IndexedProvider componentProvider = new IndexedProvider(this, 10);
        this.consentApiProvider = zztg.a(new zzbr(componentProvider));
        final zzq consentLoader = new zzq(appContext, settingsProvider);
        this.networkProvider = zztg.a(new zzf());
        final zztg storeProvider = zztg.a(new zzan(appContext));
        final zztg cacheProvider = zztg.a(new zzm(appContext, storeProvider));
        // Unlike its neighbours, sessionStore is kept as a plain zzap, not wrapped by zztg.a,
        // before it goes into zzac.
        this.sessionStore = new zzap(settingsProvider, cacheProvider, appContext);
        final zztg infoProvider = zztg.a(new zzcp(appContext));
        this.adsProvider = zztg.a(new zzcs(this.sdkInfoProvider, infoProvider, appContext));
        final zzac formBuilder = new zzac(this.networkProvider, this.sessionStore, settingsProvider, this.adsProvider);
        // Takes most of the objects above, and is itself reached only through zzk in formProvider.
        final zzx consentManager = new zzx(appContext, this.sdkInfoProvider, settingsProvider, this.consentApiProvider, consentLoader, formBuilder, this.networkProvider, this.adsProvider);
        this.formProvider = zztg.a(new zzk(settingsProvider, consentManager, this.consentApiProvider, this.adsProvider));
    }
    
    @Override
    public final zzj b() {
        return (zzj)this.formProvider.zzb();
    }
    
    @Override
    public final zzbq c() {
        return (zzbq)this.consentApiProvider.zzb();
    }
}
