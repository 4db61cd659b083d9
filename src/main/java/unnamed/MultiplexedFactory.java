/*
 * One class implements many unrelated factory, hook and callback interfaces, and the int kind
 * chosen at construction steers the methods that switch on it. zza_4 turns an IBinder into an ads
 * creator interface: it uses the local interface when one exists and wraps the binder in a proxy
 * otherwise. zza resolves media extractor constructors by reflection. createModelLoader picks a
 * stream loader. The remaining members ignore kind and behave the same for every instance.
 * Examples are tab indicator geometry, client session registration, failure logging, and no-op or
 * unsupported callbacks.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzafa;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzagd;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzagk;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzbrm;
import com.google.android.gms.internal.ads.zzbrn;
import com.google.android.gms.internal.ads.zzbro;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzbzp;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzbzv;
import com.google.android.gms.internal.ads.zzbzw;
import com.google.android.gms.internal.ads.zzcff;
import com.google.android.gms.internal.ads.zzcfg;
import com.google.android.gms.internal.ads.zzcfh;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.base.zal;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.tabs.TabLayout;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class MultiplexedFactory implements ComponentHook, RendererFactory, OutputHook, LifecycleHook, ServiceHook, zal, zav, RewardItem, zzq, zzgvc, zzafa, OnFailureListener, zzagb, zzagk, zzajv {
    /**
     * Kinds 18, 24, 27 and 29 have no case of their own in any switch here and always take each
     * switch's default branch.
     */
    public static final MultiplexedFactory AD_OVERLAY_CREATOR = new MultiplexedFactory(16);
    public static final MultiplexedFactory OUT_OF_CONTEXT_TESTER_CREATOR = new MultiplexedFactory(17);
    public static final MultiplexedFactory KIND_18 = new MultiplexedFactory(18);
    public static final MultiplexedFactory SIGNAL_GENERATOR_CREATOR = new MultiplexedFactory(21);
    public static final MultiplexedFactory MIDI_EXTRACTOR_LOADER = new MultiplexedFactory(23);
    public static final MultiplexedFactory KIND_24 = new MultiplexedFactory(24);
    public static final MultiplexedFactory OFFLINE_UTILS_CREATOR = new MultiplexedFactory(26);
    public static final MultiplexedFactory KIND_27 = new MultiplexedFactory(27);
    public static final MultiplexedFactory KIND_29 = new MultiplexedFactory(29);
    /**
     * Fixed at construction; only zza_4, zza and createModelLoader read it.
     */
    public final int kind;

    public MultiplexedFactory(int i) {
    	this.kind = i;
    }

    /**
     * The flag is ignored; kind 1 matches no case, so every switch takes its default branch.
     */
    public MultiplexedFactory(boolean flag) {
    	this.kind = 1;
    }

    /**
     * Returns an empty rect for a null view. When tabLayout.E is set or the view is not a
     * TabItemView, it returns the view's own frame. Otherwise it returns a rect centred on the tab
     * whose horizontal extent follows the content width, with a floor. Example: a tab from left
     * 100 to right 300 with a computed width of 72 gives centerX 200 and horizontal edges 164 to
     * 236.
     */
    public static RectF computeViewBounds(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (tabLayout.E || !(view instanceof TabItemView)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        TabItemView tabView = (TabItemView) view;
        int contentWidth = tabView.getContentWidth();
        int contentHeight = tabView.getContentHeight();
        // Enforces a 24dp floor on the width. At a density where 24dp is 72px, content 40px wide
        // still yields width 72.
        int minWidth = (int) MiscUtils3.dpToPx(tabView.getContext(), 24);
        int width = contentWidth < minWidth ? minWidth : contentWidth;
        int left = tabView.getLeft();
        int centerX = (tabView.getRight() + left) / 2;
        int top = tabView.getTop();
        int centerY = (tabView.getBottom() + top) / 2;
        int halfWidth = width / 2;
        // Vertically centres the content height: centerY 24 with content height 20 gives a top of
        // 14.
        int boundsTop = centerY - contentHeight / 2;
        int boundsBottom = centerX / 2 + centerY;
        return new RectF(centerX - halfWidth, boundsTop, halfWidth + centerX, boundsBottom);
    }

    @Override
    public void onStart() {
    }

    @Override
    public zzaht createInstance(int i, int i2) {
        // No kind supports this role, so any caller using this instance here fails immediately.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setListener(zzahk seekMap) {
        throw new UnsupportedOperationException();
    }

    public boolean isRichText(CharSequence charSequence) {
        return charSequence instanceof StyledText;
    }

    /**
     * Moves only the drawable's left and right edges. Each edge is passed with fraction f and the
     * two tabs' matching edges to LerpUtils.lerp, while top and bottom keep the drawable's current
     * values.
     */
    public void adjustIndicatorBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF rectF = computeViewBounds(tabLayout, view);
        RectF rectF2 = computeViewBounds(tabLayout, view2);
        drawable.setBounds(LerpUtils.lerp(f, (int)rectF.left, (int)rectF2.left), drawable.getBounds().top, LerpUtils.lerp(f, (int)rectF.right, (int)rectF2.right), drawable.getBounds().bottom);
    }

    /**
     * Under the ClientRegistry class lock, this finds the ClientSession for the config's target
     * key, or creates and caches one. It then adds the listener to that session. The lock makes
     * the lookup and put one step, so two callers with the same key share a single session. A null
     * config skips registration entirely.
     */
    public void initClientForContext(Context context, SessionConfig sessionConfig, SessionListener listener) {
        ConcurrentHashMap concurrentHashMap = ClientRegistry.clients;
        synchronized (ClientRegistry.class) {
            if (sessionConfig != null) {
                ConcurrentHashMap concurrentHashMap2 = ClientRegistry.clients;
                ClientSession session = (ClientSession)concurrentHashMap2.get(sessionConfig.getTargetKey());
                if (session == null) {
                    session = new ClientSession(context, sessionConfig);
                    concurrentHashMap2.put(sessionConfig.getTargetKey(), session);
                    sessionConfig.getTargetVersion();
                    sessionConfig.getTargetKey();
                }
                session.addListener(listener);
                sessionConfig.getTargetVersion();
                sessionConfig.getTargetKey();
            }
        }
        // Runs outside the lock and even when sessionConfig is null, refreshing the global monitor
        // whenever one is set.
        SessionMonitor monitor = Globals.sessionMonitor;
        if (monitor != null) {
            ((DeviceInfo) monitor).refresh();
        }
    }

    @Override
    public int getAmount() {
        // Every kind reports the same fixed amount of 1 and an empty type.
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public void release() {
    }

    @Override
    public DataFetcherFactory createModelLoader(ActivityHolder activityHolder) {
        // Both branches wrap the registry's UrlKey-to-InputStream loader; kind 3 alone gets
        // StreamLoader with the extra argument 1.
        switch (kind) {
            case 3:
                return new StreamLoader(activityHolder.getLoader(UrlKey.class, InputStream.class), 1);
            default:
                return new DirectStreamLoader(activityHolder.getLoader(UrlKey.class, InputStream.class));
        }
    }

    @Override
    public void onFailure(Exception exception) {
        Logger.INSTANCE.log(MessageFormat.concat("SmsRetrieverClient failed to start: ", exception.getMessage()));
    }

    @Override
    public Object zza_4(Object obj) {
        IInterface queryLocalInterface;
        IBinder binder = (IBinder) obj;
        switch (kind) {
            case 16:
                int overlayVersion = zzbzv.a;
                if (binder != null) {
                    queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
                    if (queryLocalInterface instanceof zzbzw) {
                        return (zzbzw)queryLocalInterface;
                    }
                    return new zzbzu(binder);
                } else {
                    return null;
                }
            case 17:
                if (binder != null) {
                    queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    if (queryLocalInterface instanceof zzdu) {
                        return (zzdu)queryLocalInterface;
                    }
                    return new zzdu(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                } else {
                    return null;
                }
            case 21:
                int signalsVersion = zzcfg.a;
                if (binder != null) {
                    queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    if (queryLocalInterface instanceof zzcfh) {
                        return (zzcfh)queryLocalInterface;
                    }
                    return new zzcff(binder, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                } else {
                    return null;
                }
            case 26:
                int offlineVersion = zzbzo.a;
                if (binder != null) {
                    queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
                    if (queryLocalInterface instanceof zzbzp) {
                        return (zzbzp)queryLocalInterface;
                    }
                    return new zzbzn(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
                } else {
                    return null;
                }
            default:
                int h5Version = zzbrn.a;
                if (binder != null) {
                    queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");
                    if (queryLocalInterface instanceof zzbro) {
                        return (zzbro)queryLocalInterface;
                    }
                    return new zzbrm(binder, "com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");
                } else {
                    return null;
                }
        }
    }

    @Override
    public void zzb() {
        return;
    }

    @Override
    public void zzc() {
        return;
    }

    @Override
    public void zzv() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zza_5() {
        return;
    }

    @Override
    public Constructor zza() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Constructor constructor = null;
        // Kind 23 resolves MidiExtractor's no-argument constructor, and a missing class propagates
        // ClassNotFoundException. Every other kind returns FlacExtractor's int constructor, or
        // null when FlacLibrary reports itself unavailable.
        switch (kind) {
            case 23:
                int[] midiFlags = zzagd.c;
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(zzagh.class).getConstructor();
            default:
                int[] flacFlags = zzagd.c;
                // Boolean.TRUE.equals treats a null or non-Boolean result from isAvailable as
                // unavailable rather than throwing.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke((Object)null))) {
                    constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(zzagh.class).getConstructor(int.class);
                }
                return constructor;
        }
    }

    @Override
    public Object zza_8() {
        // Returns the Class object itself, not an instance; if loading fails, the error is logged
        // and null is returned.
        int marker = MediaConstants.MARKER;
        try {
            return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
        } catch (Exception e) {
            EventType.logError(e);
            return null;
        }
    }

}
