/*
 * Assembles one dependency graph of provider nodes from the fields of a ProviderModule and stores
 * its root in provider. The variant picks the wiring: 1 builds a graph with three signal pairs and
 * a zzgnf reporter, and any other value builds a larger one with six signal pairs, host tracking
 * and a zzgmr reporter. Each node is constructed from providers built before it, passed through
 * zzinv.a, and then handed to later nodes; executorProvider, stateInstance and paramsInstance are
 * shared by many of them. Both variants finish with the same zzglc loader and zzglb root classes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgkr;
import com.google.android.gms.internal.ads.zzgkt;
import com.google.android.gms.internal.ads.zzglb;
import com.google.android.gms.internal.ads.zzglc;
import com.google.android.gms.internal.ads.zzglv;
import com.google.android.gms.internal.ads.zzglw;
import com.google.android.gms.internal.ads.zzglx;
import com.google.android.gms.internal.ads.zzgly;
import com.google.android.gms.internal.ads.zzglz;
import com.google.android.gms.internal.ads.zzgmc;
import com.google.android.gms.internal.ads.zzgmr;
import com.google.android.gms.internal.ads.zzgnf;
import com.google.android.gms.internal.ads.zzgnq;
import com.google.android.gms.internal.ads.zzgnv;
import com.google.android.gms.internal.ads.zzgog;
import com.google.android.gms.internal.ads.zzgon;
import com.google.android.gms.internal.ads.zzgoo;
import com.google.android.gms.internal.ads.zzgop;
import com.google.android.gms.internal.ads.zzgoq;
import com.google.android.gms.internal.ads.zzgor;
import com.google.android.gms.internal.ads.zzgos;
import com.google.android.gms.internal.ads.zzgot;
import com.google.android.gms.internal.ads.zzgou;
import com.google.android.gms.internal.ads.zzgov;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgox;
import com.google.android.gms.internal.ads.zzgoy;
import com.google.android.gms.internal.ads.zzgoz;
import com.google.android.gms.internal.ads.zzgpa;
import com.google.android.gms.internal.ads.zzgpb;
import com.google.android.gms.internal.ads.zzgph;
import com.google.android.gms.internal.ads.zzgpn;
import com.google.android.gms.internal.ads.zzgpr;
import com.google.android.gms.internal.ads.zzgps;
import com.google.android.gms.internal.ads.zzgpt;
import com.google.android.gms.internal.ads.zzgpu;
import com.google.android.gms.internal.ads.zzgpv;
import com.google.android.gms.internal.ads.zzgpw;
import com.google.android.gms.internal.ads.zzgpz;
import com.google.android.gms.internal.ads.zzgqb;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinx;

public final class ProviderGraphFactory implements zzgkr, zzgkt{

    /**
     * Root of the graph, set once by whichever constructor branch runs.
     */
    public final zzinv provider;

    public ProviderGraphFactory(ProviderModule factory, int variant) {
        // Each variant wires a different provider graph from the same module.
        switch (variant) {
            // Each branch assigns the final provider and returns, so control never falls into the
            // other branch, which would assign it a second time.
            case 1:
                {
                    // Module fields are cast as they are read; a field holding another type throws
                    // ClassCastException here.
                    zzinv cacheProvider = (zzinv) factory.cacheProvider;
                    zzinv executorProvider = (zzinv) factory.executorProvider;
                    zzinx stateInstance = (zzinx) factory.stateInstance;
                    zzinv baseGraph = zzinv.a(new zzgqb(cacheProvider, executorProvider, stateInstance));
                    // SharedFactory.INSTANCE is wrapped once and later used as the last input of
                    // primaryNode.
                    zzinv defaultFactory = zzinv.a(SharedFactory.INSTANCE);
                    zzinx baseInstance = (zzinx) factory.baseInstance;
                    zzinx paramsInstance = (zzinx) factory.paramsInstance;
                    zzinv gateProvider = (zzinv) factory.gateProvider;
                    zzinv primaryNode = zzinv.a(new zzgnv(baseInstance, paramsInstance, stateInstance, gateProvider,
                            executorProvider, defaultFactory));
                    // Every signal in this branch repeats one pattern: a source built from
                    // signalSource, then a signal built from that source, signalOptions and
                    // executorProvider.
                    zzinv signalSource = (zzinv) factory.signalSource;
                    zzinv firstSource = zzinv.a(new zzgps(signalSource));
                    zzinv signalOptions = (zzinv) factory.signalOptions;
                    zzinv firstSignal = zzinv.a(new zzgpr(firstSource, signalOptions, executorProvider));
                    zzinv secondSource = zzinv.a(new zzgpt(signalSource));
                    zzinv secondSignal = zzinv.a(new zzgpu(secondSource, signalOptions, executorProvider));
                    zzinv thirdSource = zzinv.a(new zzgpv(signalSource));
                    zzinv thirdSignal = zzinv.a(new zzgpw(thirdSource, signalOptions, executorProvider));
                    // The three signals are combined with paramsInstance into one node that the
                    // loader and reporter both receive.
                    zzinv signals = zzinv.a(new zzgpn(firstSignal, secondSignal, thirdSignal, executorProvider,
                            paramsInstance));
                    zzinv flagsProvider = (zzinv) factory.flagsProvider;
                    // The loader depends on baseGraph, primaryNode and signals, so all three must
                    // exist before this line.
                    zzinv loader = zzinv.a(new zzglc(baseGraph, primaryNode, signals, executorProvider, flagsProvider,
                            stateInstance));
                    zzinv hostProvider = (zzinv) factory.hostProvider;
                    zzinv keyProvider = (zzinv) factory.keyProvider;
                    // The reporter reuses the same baseGraph and signals nodes as the loader
                    // rather than building new ones.
                    zzinv reporter = zzinv.a(new zzgnf(hostProvider, baseGraph, signals, keyProvider, executorProvider,
                            stateInstance, paramsInstance));
                    // The root joins loader, reporter and signals with stateInstance; the default
                    // branch builds the same root class.
                    provider = zzinv.a(new zzglb(loader, reporter, signals, stateInstance));
                    return;
                }
            // Any variant other than 1, including 0 and negative values, lands here.
            default:
                {
                    zzinx baseInstance = (zzinx) factory.baseInstance;
                    zzinx paramsInstance = (zzinx) factory.paramsInstance;
                    zzinv hostProvider = (zzinv) factory.hostProvider;
                    // hostNode and hostWrapper are built first because baseGraph, the tracker,
                    // primaryNode and keyGraph all depend on them.
                    zzinv hostNode = zzinv.a(new zzglw(hostProvider, baseInstance, paramsInstance));
                    zzinv hostWrapper = zzinv.a(new zzglx(hostNode, baseInstance));
                    zzinv executorProvider = (zzinv) factory.executorProvider;
                    zzinv cacheProvider = (zzinv) factory.cacheProvider;
                    zzinx stateInstance = (zzinx) factory.stateInstance;
                    // Unlike variant 1, baseGraph here is built from hostWrapper as well as
                    // executor, cache and state.
                    zzinv baseGraph = zzinv.a(new zzgpz(hostWrapper, executorProvider, cacheProvider, stateInstance));
                    zzinv signalSource = (zzinv) factory.signalSource;
                    // Six source and signal pairs follow, each source from signalSource and each
                    // signal from its source, signalOptions and executorProvider.
                    zzinv firstSource = zzinv.a(new zzgov(signalSource));
                    zzinv signalOptions = (zzinv) factory.signalOptions;
                    zzinv firstSignal = zzinv.a(new zzgou(firstSource, signalOptions, executorProvider));
                    zzinv secondSource = zzinv.a(new zzgox(signalSource));
                    zzinv secondSignal = zzinv.a(new zzgoy(secondSource, signalOptions, executorProvider));
                    zzinv thirdSource = zzinv.a(new zzgpa(signalSource));
                    zzinv thirdSignal = zzinv.a(new zzgpb(thirdSource, signalOptions, executorProvider));
                    zzinv fourthSource = zzinv.a(new zzgop(signalSource));
                    zzinv fourthSignal = zzinv.a(new zzgoo(fourthSource, signalOptions, executorProvider));
                    zzinv fifthSource = zzinv.a(new zzgoq(signalSource));
                    zzinv fifthSignal = zzinv.a(new zzgor(fifthSource, signalOptions, executorProvider));
                    zzinv sixthSource = zzinv.a(new zzgos(signalSource));
                    zzinv sixthSignal = zzinv.a(new zzgot(sixthSource, signalOptions, executorProvider));
                    // The seventh source gets no signal node of its own and goes to signalGroup
                    // directly.
                    zzinv seventhSource = zzinv.a(new zzgow(signalSource));
                    zzinv signalGroup = zzinv.a(new zzgog(firstSignal, secondSignal, thirdSignal, fourthSignal,
                            fifthSignal, sixthSignal, seventhSource, paramsInstance, executorProvider));
                    // Host tracking runs from hostWrapper through hostTracker to trackerNode,
                    // which joins signalGroup in signals.
                    zzinv hostTracker = zzinv.a(new zzgly(hostWrapper, executorProvider, baseInstance));
                    zzinv trackerNode = zzinv.a(new zzgph(hostTracker, executorProvider, paramsInstance));
                    zzinv signals = zzinv.a(new zzgon(signalGroup, trackerNode, stateInstance));
                    zzinv extraSource = zzinv.a(new zzgoz(signalSource));
                    // CommonFactory.INSTANCE is wrapped once and shared by extraSignal and
                    // keyGraph.
                    zzinv defaultFactory = zzinv.a(CommonFactory.INSTANCE);
                    zzinv extraSignal = zzinv.a(new zzglz(extraSource, defaultFactory, executorProvider));
                    // primaryNode takes the combined signals, the extra signal and both host
                    // nodes, so it is built after all of them.
                    zzinv primaryNode = zzinv.a(new zzgnq(hostWrapper, signals, executorProvider, extraSignal, hostNode,
                            baseInstance, paramsInstance));
                    zzinv flagsProvider = (zzinv) factory.flagsProvider;
                    zzinv loader = zzinv.a(new zzglc(baseGraph, primaryNode, signals, executorProvider, flagsProvider,
                            stateInstance));
                    zzinv keyProvider = (zzinv) factory.keyProvider;
                    // The key path runs from keyProvider to keyNode to keyGraph, which the
                    // reporter takes with signals and baseGraph.
                    zzinv keyNode = zzinv.a(new zzglv(keyProvider, baseInstance, stateInstance));
                    zzinv keyGraph = zzinv.a(new zzgmc(keyNode, hostNode, defaultFactory, baseInstance, stateInstance));
                    zzinv reporter = zzinv.a(new zzgmr(keyGraph, signals, baseGraph, executorProvider, paramsInstance));
                    provider = zzinv.a(new zzglb(loader, reporter, signals, stateInstance));
                    return;
                }
        }
    }
}
