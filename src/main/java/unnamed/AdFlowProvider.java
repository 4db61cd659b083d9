/*
 * Builds one of two object graphs from a component's providers and the caller's inputs, and keeps
 * the root of that graph in components. The first constructor passes storage and sharedStore into
 * loader, then loader and sharedStore into a zzfhl root. The second makes fourteen objects from
 * shared clock, executor and config references, groups them into three collections whose members
 * overlap, and hands all three to a zzghz root. Each object is built before the objects that take
 * it, and one instance is passed wherever it appears rather than rebuilt. a() and b() both return
 * components.zzb() and differ only in the cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzaya;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfhd;
import com.google.android.gms.internal.ads.zzfhf;
import com.google.android.gms.internal.ads.zzfhk;
import com.google.android.gms.internal.ads.zzfhl;
import com.google.android.gms.internal.ads.zzfiw;
import com.google.android.gms.internal.ads.zzgff;
import com.google.android.gms.internal.ads.zzghy;
import com.google.android.gms.internal.ads.zzghz;
import com.google.android.gms.internal.ads.zzgib;
import com.google.android.gms.internal.ads.zzgic;
import com.google.android.gms.internal.ads.zzgje;
import com.google.android.gms.internal.ads.zzgjg;
import com.google.android.gms.internal.ads.zzgji;
import com.google.android.gms.internal.ads.zzgjk;
import com.google.android.gms.internal.ads.zzgjm;
import com.google.android.gms.internal.ads.zzgjo;
import com.google.android.gms.internal.ads.zzgjq;
import com.google.android.gms.internal.ads.zzgjs;
import com.google.android.gms.internal.ads.zzgju;
import com.google.android.gms.internal.ads.zzgjw;
import com.google.android.gms.internal.ads.zzgjy;
import com.google.android.gms.internal.ads.zzgkc;
import com.google.android.gms.internal.ads.zzgke;
import com.google.android.gms.internal.ads.zzgkg;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinx;
import com.google.android.gms.internal.ads.zzioh;
import com.google.android.gms.internal.ads.zzioi;

import java.util.HashMap;

public final class AdFlowProvider
        implements zzfgf, zzgib {

    /**
     * Assigned once by whichever constructor ran and final after that; a() and b() both read it
     * through zzb().
     */
    public final zzinv components;

    public AdFlowProvider(
            AdsAppComponent component,
            Context context,
            String str) {

        // Each input goes through zzinx.a once here, and only these results, not the raw context
        // or str, are passed on below.
        zzinx contextRef = zzinx.a(context);
        zzinx strRef = zzinx.a(str);

        // Built before loader because loader takes it as an argument; component.storeProvider also
        // feeds sharedStore, so both objects draw on the same provider.
        zzfiw storage =
                new zzfiw(
                        component.storeProvider,
                        component.clockProvider,
                        contextRef);

        zzinv sharedStore =
                zzinv.a(
                        new zzfhd(
                                component.storeProvider));

        // loader and the zzfhl root below receive the same sharedStore instance, so whatever state
        // it holds is seen by both.
        zzinv loader =
                zzinv.a(
                        new zzfhf(
                                contextRef,
                                component.executorProvider,
                                component.contextInstance,
                                storage,
                                sharedStore,
                                component.versionInfo));

        components =
                zzinv.a(
                        new zzfhl(
                                component.contextInstance,
                                contextRef,
                                strRef,
                                loader,
                                sharedStore,
                                component.versionInfo,
                                component.configProvider));
    }

    public AdFlowProvider(
            AdRequestComponent component,
            AdsParentComponent parent,
            Context context,
            View view,
            Activity activity,
            String adUnitId,
            HashMap preferences,
            zzaya config,
            zzgff consent) {

        zzinx consentRef = zzinx.a(consent);
        zzinx adUnitIdRef = zzinx.b(adUnitId);
        zzinx configRef = zzinx.a(config);

        // Each cast on a component or parent field is checked at run time, so those fields must
        // hold zzinv or zzinx objects as cast, or construction stops with a ClassCastException.
        // parent.clockProvider and component.executorProvider go to nearly every object built
        // below.
        zzgjm requestSignals =
                new zzgjm(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef,
                        (zzinx) component.requestInstance);

        zzgjk configSignals =
                new zzgjk(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef);

        // preferencesRef is made once and passed to seven of the objects below, so they all
        // receive the same reference.
        zzinx preferencesRef = zzinx.a(preferences);

        zzgjs preferenceSignals =
                new zzgjs(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef,
                        preferencesRef);

        zzgjo optionsSignals =
                new zzgjo(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef,
                        (zzinx) component.optionsInstance);

        zzgkc consentSignals =
                new zzgkc(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef,
                        consentRef,
                        preferencesRef);

        zzgjq basicSignals =
                new zzgjq(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef);

        // Passed to contextSignals here and later to the zzgic behind contextCache, so both get
        // this one reference.
        zzinx contextRef = zzinx.a(context);

        zzgjy contextSignals =
                new zzgjy(
                        configRef,
                        (zzinv) parent.clockProvider,
                        consentRef,
                        contextRef,
                        preferencesRef,
                        (zzinv) component.executorProvider);

        zzgji combinedSignals =
                new zzgji(
                        configRef,
                        (zzinv) parent.clockProvider,
                        preferencesRef,
                        (zzinx) component.requestInstance,
                        consentRef,
                        (zzinx) component.optionsInstance,
                        (zzinv) component.executorProvider);

        zzgju requestConfigSignals =
                new zzgju(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef,
                        (zzinx) component.requestInstance);

        zzgjw preferenceRequestSignals =
                new zzgjw(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef,
                        preferencesRef,
                        (zzinx) component.requestInstance);

        zzgjg optionsPreferenceSignals =
                new zzgjg(
                        configRef,
                        preferencesRef,
                        (zzinx) component.optionsInstance,
                        (zzinv) component.executorProvider);

        // The first argument, 11, equals the number of a calls made on this builder before c();
        // the two builders below follow the same pattern with 11 and 12.
        zzioh baseBuilder =
                new zzioh(
                        11,
                        0);

        baseBuilder.a(requestSignals);
        baseBuilder.a(configSignals);
        baseBuilder.a(preferenceSignals);
        baseBuilder.a(optionsSignals);
        baseBuilder.a(consentSignals);
        baseBuilder.a(basicSignals);
        baseBuilder.a(contextSignals);
        baseBuilder.a(combinedSignals);
        baseBuilder.a(requestConfigSignals);
        baseBuilder.a(preferenceRequestSignals);
        baseBuilder.a(optionsPreferenceSignals);

        // c() comes after every a call, so baseSet is taken once all eleven objects have been
        // added; it is the only collection that gets preferenceSignals and
        // optionsPreferenceSignals.
        zzioi baseSet = baseBuilder.c();

        zzinx viewRef = zzinx.b(view);
        zzinx activityRef = zzinx.b(activity);

        zzgje viewSignals =
                new zzgje(
                        (zzinv) parent.clockProvider,
                        (zzinv) component.executorProvider,
                        configRef,
                        viewRef,
                        activityRef);

        // Made once and passed to both cachedViewSignals and cachedPreferenceSignals, so the two
        // share one instance.
        zzinv contextCache =
                zzinv.a(
                        new zzgic(
                                contextRef));

        zzgkg cachedViewSignals =
                new zzgkg(
                        (zzinv) parent.clockProvider,
                        contextCache,
                        (zzinv) component.executorProvider,
                        configRef,
                        viewRef);

        // Compared with the base builder, this one drops preferenceSignals and
        // optionsPreferenceSignals and adds viewSignals and cachedViewSignals, so it again gets
        // eleven calls, matching the 11.
        zzioh viewBuilder =
                new zzioh(
                        11,
                        0);

        viewBuilder.a(requestSignals);
        viewBuilder.a(configSignals);
        viewBuilder.a(optionsSignals);
        viewBuilder.a(viewSignals);
        viewBuilder.a(cachedViewSignals);
        viewBuilder.a(consentSignals);
        viewBuilder.a(basicSignals);
        viewBuilder.a(contextSignals);
        viewBuilder.a(combinedSignals);
        viewBuilder.a(requestConfigSignals);
        viewBuilder.a(preferenceRequestSignals);

        zzioi viewSet = viewBuilder.c();

        zzgke cachedPreferenceSignals =
                new zzgke(
                        (zzinv) parent.clockProvider,
                        contextCache,
                        (zzinv) component.executorProvider,
                        configRef,
                        preferencesRef);

        // Receives the same eleven objects as viewBuilder in the same order, then
        // cachedPreferenceSignals last: twelve calls, matching the 12 passed here.
        zzioh interstitialBuilder =
                new zzioh(
                        12,
                        0);

        interstitialBuilder.a(requestSignals);
        interstitialBuilder.a(configSignals);
        interstitialBuilder.a(optionsSignals);
        interstitialBuilder.a(viewSignals);
        interstitialBuilder.a(cachedViewSignals);
        interstitialBuilder.a(consentSignals);
        interstitialBuilder.a(basicSignals);
        interstitialBuilder.a(contextSignals);
        interstitialBuilder.a(combinedSignals);
        interstitialBuilder.a(requestConfigSignals);
        interstitialBuilder.a(preferenceRequestSignals);
        interstitialBuilder.a(cachedPreferenceSignals);

        zzioi interstitial = interstitialBuilder.c();

        // baseSet, viewSet and interstitial all have type zzioi, so the compiler cannot catch them
        // being passed in the wrong order; the root receives them as base, view, interstitial.
        components =
                zzinv.a(
                        new zzghz(
                                (zzinv) component.signalsProvider,
                                (zzinv) component.loaderProvider,
                                (zzinv) parent.clockProvider,
                                consentRef,
                                adUnitIdRef,
                                configRef,
                                baseSet,
                                viewSet,
                                interstitial,
                                (zzinv) component.executorProvider));
    }

    /**
     * Casts the shared root to zzfhk; this succeeds only when zzb() returns a zzfhk, otherwise a
     * ClassCastException is thrown.
     */
    @Override
    public zzfhk a() {
        return (zzfhk) components.zzb();
    }

    /**
     * Reads the same field as a(), cast to zzghy instead; which accessor fits depends on the
     * object zzb() returns.
     */
    @Override
    public zzghy b() {
        return (zzghy) components.zzb();
    }
}
