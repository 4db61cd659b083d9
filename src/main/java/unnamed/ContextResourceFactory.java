/*
 * One factory object serving several unrelated interfaces, where the kind value chooses what some
 * methods build. It opens raw resources as InputStreams and picks a synchronous or asynchronous
 * MediaCodec adapter by API level and device feature. It creates fetcher factories separately for
 * kind 1, kind 2 and every other kind. zza_8 also branches on kind, and kind 7 runs a device and
 * lifecycle setup guarded by a flag, so later calls skip it.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.zzagd;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzfvk;
import com.google.android.gms.internal.ads.zzfvl;
import com.google.android.gms.internal.ads.zzfwg;
import com.google.android.gms.internal.ads.zzfwi;
import com.google.android.gms.internal.ads.zzfwj;
import com.google.android.gms.internal.ads.zzfwm;
import com.google.android.gms.internal.ads.zzfwp;
import com.google.android.gms.internal.ads.zzfws;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.gms.internal.ads.zzfxf;
import com.google.android.gms.internal.ads.zzfxg;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhx;
import com.google.android.gms.internal.ads.zzjw;
import com.google.android.gms.internal.ads.zzxb;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ContextResourceFactory implements MediaCodecAdapter.Factory, RendererFactory, ResourceLoader, zzg, zzdjm, ResourceHolder, zzgvc {

    /**
     * The application context when built with the one-argument constructor, otherwise the given
     * context as is.
     */
    public final Context appContext;
    public final int kind;

    public ContextResourceFactory(Context context) {
        // The one-argument constructor always uses kind 4, which takes the default branches of
        // createRenderer and zza_8.
        this.kind = 4;
        this.appContext = context.getApplicationContext();
    }

    public ContextResourceFactory(Context context, int kind) {
        this.kind = kind;
        this.appContext = context;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object open(int id, Resources.Theme theme, Resources resources) {
        // Returns an InputStream that close later releases; getDataClass reports the same type.
        return resources.openRawResource(id);
    }

    @Override
    public void close(Object resource) throws IOException {
        ((InputStream) resource).close();
    }

    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        int sdkInt = Util.SDK_INT;
        // The asynchronous adapter is used on API 31+, or on API 28+ when the package manager
        // reports that TV-screen feature. Everything else gets the synchronous adapter.
        if (sdkInt >= 23 && (sdkInt >= 31 || (sdkInt >= 28 && appContext.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")))) {
            // The track type only feeds the log message.
            int trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType);
            Log.i("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(Util.getTrackTypeString(trackType)));
            return new DefaultMediaCodecAdapterFactory(appContext).forceEnableAsynchronous().createAdapter(configuration);
        } else {
            return new SynchronousMediaCodecAdapter.Factory().createAdapter(configuration);
        }
    }

    @Override
    public DataFetcherFactory createRenderer(LoaderRegistry activityHolder) {
        DataFetcherFactory factory;

        switch (this.kind) {
            case 1:
                // Kind 1 passes this object itself as the resource loader behind the new factory.
                factory = new ContextResourceLoaderFactory(appContext, this);
                return factory;
            case 2:
                factory = new ContextLoaderFactory(appContext, 1);
                return factory;
            default:
                // Kinds other than 1 and 2, including the default 4, use whatever the registry
                // builds for Integer keys and AssetFileDescriptor data.
                return new ContextResourceLoaderFactory(appContext, activityHolder.build(Integer.class, AssetFileDescriptor.class));
        }
    }

    /**
     * The argument must be a zzdek, or the cast throws ClassCastException.
     */
    @Override
    public void zza(Object context) {
        ((zzdek) context).b(this.appContext);
    }

    @Override
    public Object zza_8() {
        switch (this.kind) {
            case 5:
                Context context = this.appContext;
                // Kind 5 delegates entirely to the deep-link service factory's internal lambda for
                // this context.
                return HsdpDeepLinkServiceFactory._lambda$createInternal$1(context);

            case 7:
                zzfvl state = zzfvk.a;
                // Once set, the flag makes every later call return TRUE at once, without
                // registering receivers or callbacks again.
                if (state.a) {
                    return Boolean.TRUE;
                }

                // The registrations use the application context; a null one is reported and the
                // method returns null.
                Context applicationContext = this.appContext.getApplicationContext();
                if (applicationContext != null) {
                    if (!state.a) {
                        // The flag is set before the setup steps run.
                        state.a = true;

                        // Initialize and register handlers
                        zzfws instance = zzfws.a();
                        instance.b = new zzfwg(new Handler(), applicationContext, instance);

                        if (applicationContext instanceof Application) {
                            ((Application) applicationContext).registerActivityLifecycleCallbacks(zzfwj.d);
                        }

                        // Caches the UI mode manager, display density and window manager in static
                        // fields.
                        zzfxf.a = (UiModeManager) applicationContext.getSystemService("uimode");

                        WindowManager windowManager = zzfxg.a;
                        zzfxg.c = applicationContext.getResources().getDisplayMetrics().density;
                        zzfxg.a = (WindowManager) applicationContext.getSystemService("window");

                        // Receiver kind 1 listens for HDMI audio plug changes.
                        applicationContext.registerReceiver(new DeviceStateReceiver(1), new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
                        zzfwp.b.a = applicationContext.getApplicationContext();

                        zzfwi lifecycleState = zzfwi.e;
                        // This nested flag keeps the lifecycle callbacks from being registered
                        // twice.
                        if (!lifecycleState.b) {
                            zzfwm lifecycleCallbacks = lifecycleState.c;
                            if (applicationContext instanceof Application) {
                                ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                            }

                            lifecycleCallbacks.c = lifecycleState;
                            lifecycleCallbacks.a = true;

                            // Seeds the foreground state from the process's current importance, so
                            // a value exists before any activity lifecycle callback arrives.
                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                            ActivityManager.getMyMemoryState(runningAppProcessInfo);
                            lifecycleCallbacks.b = runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                            lifecycleState.d = lifecycleCallbacks.b;
                            lifecycleState.b = true;
                        }

                        zzfwu.d.a = new WeakReference<>(applicationContext);
                        // Receiver kind 0 gets both the screen-off and screen-on broadcasts
                        // through one filter.
                        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
                        intentFilter.addAction("android.intent.action.SCREEN_ON");
                        applicationContext.registerReceiver(new DeviceStateReceiver(0), intentFilter);
                    }
                    // Returns the flag boxed, which is true at this point.
                    return state.a;
                } else {
                    Logger2.reportError("Application Context cannot be null");
                    return null;
                }

            default:
                // Any other kind, including 4, builds and returns a new zzxb.
                int k = zzjw.k;
                new zzagd();
                new zzhx(this.appContext);
                zzxb result = new zzxb();
                HashMap map = new HashMap<>();
                HashMap map1 = new HashMap<>();
                map.clear();
                map1.clear();
                return result;
        }
    }
}
