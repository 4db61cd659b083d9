/*
 * One class serves many unrelated callback and factory interfaces, and the int kind set at
 * construction chooses its behavior. The shared static instances fix kinds such as 3 or 22. The
 * JSON constructor sets 18 and the zzbul constructor sets 13. zza_4 turns an IBinder into a local
 * or proxied interface per kind, zza_5 forwards an event to a listener per kind, a builds arrays
 * of media extractors, and d assembles an AEAD from a keyset. Most other methods return fixed
 * answers. kind is the only field and is final, so behavior never changes after construction.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzbr;
import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzahj;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzakt;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzanx;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzbfa;
import com.google.android.gms.internal.ads.zzbfb;
import com.google.android.gms.internal.ads.zzbfc;
import com.google.android.gms.internal.ads.zzbmc;
import com.google.android.gms.internal.ads.zzbna;
import com.google.android.gms.internal.ads.zzbnb;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzbul;
import com.google.android.gms.internal.ads.zzcde;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzfmy;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.firebase_auth_api.zzbm;
import com.google.android.gms.internal.firebase_auth_api.zzbq;
import com.google.android.gms.internal.firebase_auth_api.zzbt;
import com.google.android.gms.internal.firebase_auth_api.zzbv;
import com.google.android.gms.internal.firebase_auth_api.zzbx;
import com.google.android.gms.internal.firebase_auth_api.zzcd;
import com.google.android.gms.internal.firebase_auth_api.zzdb;
import com.google.android.gms.internal.firebase_auth_api.zzde;
import com.google.android.gms.internal.firebase_auth_api.zzoa;
import com.google.android.gms.internal.firebase_auth_api.zzol;
import com.google.android.gms.internal.firebase_auth_api.zzpg;
import com.google.android.gms.internal.firebase_auth_api.zzpi;
import com.google.android.gms.internal.firebase_auth_api.zzzv;
import com.google.android.gms.internal.measurement.zzbu;
import com.google.android.gms.stats.zzd;

import java.security.GeneralSecurityException;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigFactory implements FailureCallback, StreamSeeker, zzanx, zzq, zzd, zzcgq, zzcgs, zzbu, zzagn, zzhcv, zzb, zzbq, zzdjm {
    /**
     * Each constant carries only its kind number. That number decides which branch of zza_4, zza_5
     * or a runs; for example, ADS_LOADER_BUILDER (3) reaches the IAdLoaderBuilderCreator case of
     * zza_4.
     */
    public static final ConfigFactory ADS_LOADER_BUILDER = new ConfigFactory(3);
    public static final ConfigFactory PRELOADER_CREATOR = new ConfigFactory(4);
    public static final ConfigFactory MOBILE_ADS_SETTINGS_CREATOR = new ConfigFactory(5);
    public static final ConfigFactory NATIVE_AD_VIEW_CREATOR = new ConfigFactory(6);
    public static final ConfigFactory CLEARCUT_CLIENT = new ConfigFactory(8);
    public static final ConfigFactory FLAG_RETRIEVER_SUPPLIER = new ConfigFactory(9);
    public static final ConfigFactory ARG_12 = new ConfigFactory(12);
    public static final ConfigFactory ARG_15 = new ConfigFactory(15);
    public static final ConfigFactory ARG_16 = new ConfigFactory(16);
    public static final ConfigFactory ARG_17 = new ConfigFactory(17);
    public static final ConfigFactory ARG_22 = new ConfigFactory(22);
    public static final ConfigFactory ARG_23 = new ConfigFactory(23);
    public static final ConfigFactory ARG_24 = new ConfigFactory(24);
    public static final ConfigFactory ARG_25 = new ConfigFactory(25);
    public static final ConfigFactory ARG_26 = new ConfigFactory(26);
    public static final ConfigFactory ARG_27 = new ConfigFactory(27);
    public static final ConfigFactory ARG_28 = new ConfigFactory(28);
    public static final ConfigFactory ARG_29 = new ConfigFactory(29);
    /**
     * Selects the branch in every switch. It is final, so one instance keeps one behavior for its
     * whole life.
     */
    public final int kind;

    /**
     * The JSON is read but not stored, and kind becomes 18.
     */
    public ConfigFactory(JSONObject json) {
        this.kind = 18;
        try {
            // getString throws JSONException when "type" is absent, and the catch rethrows it
            // unchecked. An object without that key therefore aborts construction.
            json.getString("type");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final zzagh[] a(Uri uri, Map map) {
        // Kind 16 returns the two extractors zzamp and zzakt. Every other kind appends a third, a
        // zzamd built from zzanx.H1, 32 and s.e, placed after the first two.
        switch (this.kind) {
            case 16: {
                int flag = zzcku.w;
                return new zzagh[]{new zzamp(), new zzakt()};
            }
            default: {
                int flag = zzcku.w;
                zzamp primary = new zzamp();
                zzakt secondary = new zzakt();
                // Static reads kept for class initialization order.
                Object extractorInit = zzamd.N;
                Object listInit = zzgxm.b;
                com.google.android.gms.internal.ads.s flags = com.google.android.gms.internal.ads.s.e;
                return new zzagh[]{primary, secondary, new zzamd(zzanx.H1, 32, flags)};
            }
        }
    }

    @Override
    public final void seek(long j) {
    }

    @Override
    public final long getDurationUs(zzagi input) {
        return -1L;
    }

    /**
     * Only requests for zzbm are served; any other class is reported and yields null. Entries
     * whose c equals zzbv.b go into a zzpi builder, keyed by output prefix and paired with a
     * primitive from a fresh zzdb registry. The entry from n() is wrapped the same way, and both
     * are combined into a MultiKeyAead.
     */
    @Override
    public final Object d(zzbx keyset, Class cls) {
        try {
            if (cls != zzbm.class) {
                AppContext.report("AeadConfigurationV1 can only create AEADs");
                return null;
            }
            zzdb registry = new zzdb();
            zzpi builder = new zzpi();
            for (int i = 0; i < keyset.a.size(); i++) {
                zzcd entry = keyset.f(i);
                if (entry.c == zzbv.b) {
                    zzbt key = entry.zzb();
                    zzzv prefix;
                    // The output prefix comes from zzde.d() or zzoa.c(). A key of any other type
                    // aborts the whole build with a GeneralSecurityException naming its class and
                    // parameters.
                    if (key instanceof zzde) {
                        prefix = ((zzde) key).d();
                    } else {
                        if (!(key instanceof zzoa)) {
                            String name = key.getClass().getName();
                            String valueOf = String.valueOf(key.a());
                            throw new GeneralSecurityException(MessageFormat.concat("Cannot get output prefix for key of class ", name, " with parameters ", valueOf));
                        }
                        prefix = ((zzoa) key).c();
                    }
                    // Entries are added in keyset order, each with its d value beside the
                    // primitive.
                    builder.a(prefix, new ApiCallHolder((zzbm) registry.a(entry), entry.d));
                }
            }
            if (keyset.a() == null) {
                return cls.cast(new MultiKeyAead(new ApiCallHolder((zzbm) registry.a(keyset.n()), keyset.n().d), new zzpg(builder.a), zzol.a, zzol.a));
            }
            throw null;
        } catch (Throwable t) {
            // A checked GeneralSecurityException leaves through sneakyThrow unchanged, even though
            // d declares no checked exception.
            throw sneakyThrow(t);
        }
    }

    /**
     * e returns false and g returns 1 for every format, and h throws for every format, so this
     * factory hands out no parser.
     */
    @Override
    public final boolean e(zzv format) {
        return false;
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final int g(zzv format) {
        return 1;
    }

    @Override
    public final zzanz h(zzv format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    /**
     * Each case follows the Binder pattern. A null binder gives null. If queryLocalInterface
     * returns an object of the expected type, the service is in this process and is returned
     * directly; otherwise the binder is wrapped in a proxy. Kinds 3, 4, 5, 6, 8 and 9 have their
     * own descriptor, and every other kind, e.g. 12, is treated as the rewarded-ad creator.
     */
    @Override
    public final Object zza_4(Object obj) {
        IInterface proxy;
        IInterface queryLocalInterface;
        switch (this.kind) {
            case 3:
                IBinder iBinder = (IBinder) obj;
                if (iBinder == null) {
                    return null;
                }
                queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
                if (queryLocalInterface instanceof zzbr) {
                    return (zzbr) queryLocalInterface;
                }
                proxy = new zzbr(iBinder);
                return proxy;
            case 4:
                IBinder iBinder2 = (IBinder) obj;
                if (iBinder2 == null) {
                    return null;
                }
                queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
                if (queryLocalInterface instanceof zzci) {
                    return (zzci) queryLocalInterface;
                }
                proxy = new zzci(iBinder2);
                return proxy;
            case 5:
                IBinder iBinder3 = (IBinder) obj;
                if (iBinder3 == null) {
                    return null;
                }
                queryLocalInterface = iBinder3.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                if (queryLocalInterface instanceof zzcz) {
                    return (zzcz) queryLocalInterface;
                }
                proxy = new zzcz(iBinder3);
                return proxy;
            case 6:
                IBinder iBinder4 = (IBinder) obj;
                // Case 6 checks the local object against zzbnc but wraps the binder in zzbna, so
                // the local and proxied paths return different types.
                int nativeStubInit = zzbnb.a;
                if (iBinder4 == null) {
                    return null;
                }
                queryLocalInterface = iBinder4.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
                if (queryLocalInterface instanceof zzbnc) {
                    return (zzbnc) queryLocalInterface;
                }
                proxy = new zzbna(iBinder4);
                return proxy;
            case 8:
                IBinder iBinder5 = (IBinder) obj;
                // As in case 6, a static field is read before the null check. Here the proxy zzbfa
                // also receives the descriptor string directly.
                int clearcutStubInit = zzbfb.a;
                if (iBinder5 == null) {
                    return null;
                }
                queryLocalInterface = iBinder5.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                if (queryLocalInterface instanceof zzbfc) {
                    return (zzbfc) queryLocalInterface;
                }
                proxy = new zzbfa(iBinder5, "com.google.android.gms.ads.clearcut.IClearcut");
                return proxy;
            case 9:
                IBinder iBinder6 = (IBinder) obj;
                if (iBinder6 == null) {
                    return null;
                }
                queryLocalInterface = iBinder6.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                if (queryLocalInterface instanceof zzbmc) {
                    return (zzbmc) queryLocalInterface;
                }
                proxy = new zzbmc(iBinder6, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                return proxy;
            default:
                IBinder iBinder7 = (IBinder) obj;
                if (iBinder7 == null) {
                    return null;
                }
                queryLocalInterface = iBinder7.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                if (queryLocalInterface instanceof zzcde) {
                    return (zzcde) queryLocalInterface;
                }
                proxy = new zzcde(iBinder7, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                return proxy;
        }
    }

    /**
     * Casts its argument to zzcyl and calls zzm, so any other type throws ClassCastException.
     */
    @Override
    public final void zzb(Object obj) {
        ((zzcyl) obj).zzm();
    }

    @Override
    public final zzahk zzc() {
        // The first argument equals Long.MIN_VALUE + 1, and the second is 0.
        return new zzahj(-9223372036854775807L, 0L);
    }

    @Override
    public final boolean zzb(Class cls) {
        return false;
    }

    @Override
    public final ClassBinding zza(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * The zzbul argument is ignored. Only kind 13 is kept, which sends zza_5 to its executor
     * branch.
     */
    public ConfigFactory(zzbul options) {
        this.kind = 13;
    }

    public ConfigFactory(int i) {
        this.kind = i;
    }

    @Override
    public final void zza() {
    }

    /**
     * Kind 13 posts a TaskRunnable of kind 13 onto the zzcgj.f executor instead of calling the
     * listener inline. Kinds 22 to 28 each call one method on a cast listener. Kinds not listed,
     * 29 included, fall to the last branch, which casts obj to zzddp, so callers must pass a zzddp
     * for any such kind.
     */
    @Override
    public final void zza_5(Object obj) {
        switch (this.kind) {
            case 13: {
                zzbth listener = (zzbth) obj;
                zzcgj.f.execute(new TaskRunnable(listener, 13));
                return;
            }
            case 22:
                ((zza) obj).onAdClicked();
                return;
            case 23:
                ((zzddt) obj).zze();
                return;
            case 24:
                ((zzdef) obj).t(zzfmy.d(11, null, null));
                return;
            case 25:
                ((zzddp) obj).M();
                return;
            case 26:
                ((zzddp) obj).T();
                return;
            case 27:
                ((zzddp) obj).zze();
                return;
            case 28:
                ((zzddp) obj).zzf();
                return;
            default:
                ((zzddp) obj).R();
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler lets any Throwable through. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t) to end a
        // branch.
        throw (T) thrown;
    }
}
