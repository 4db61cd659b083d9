/*
 * Holds one Context and an int kind, and implements several callback interfaces around them; kind
 * is read only by createRenderer and zza_8 to pick which object they build. shareExport writes an
 * export file under the cache's exports folder, wraps a send intent for its content URI in a
 * chooser, adds a direct Bluetooth entry through addBluetoothTarget and starts the chooser.
 * getDataClass, loadResource and closeResource together open, type and close AssetFileDescriptors
 * for raw resources. selectProvider and loadCredentialProvider pick a credential provider,
 * preferring the platform implementation on newer releases and otherwise a class named in this
 * app's own service metadata.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.credentials.CredentialProvider;
import androidx.credentials.CredentialProviderFrameworkImpl;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;
import com.melvario.metronomepro.ExportFileProvider;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.internal.ads.zzabc;
import com.google.android.gms.internal.ads.zzbir;
import com.google.android.gms.internal.ads.zzbkz;
import com.google.android.gms.internal.ads.zzcj;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzjw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ExportSharer
implements RendererFactory,
ResourceLoader,
DataProvider,
zzgvc,
zzdjm,
zzhcv {
    public final int kind;
    public final Context context;

    public ExportSharer(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * The string is both the file name under exports and the URI path; a name containing a
     * separator points into a subfolder mkdirs never made, so createNewFile throws IOException and
     * the error branch runs.
     */
    public void shareExport(Listener listener, String string) {
        Context context = this.context;
        try {
            int marker = ExportFileProvider.marker;
            File cacheDir = context.getCacheDir();
            File exportDir = new File(cacheDir, "exports");
            exportDir.mkdirs();
            File file = new File(exportDir, string);
            // An existing file with this name is kept by createNewFile, but FileOutputStream
            // truncates it, so a repeated export replaces the old content.
            file.createNewFile();
            // The stream is closed before the chooser starts, so the file is fully written first;
            // it is also closed when writeTo throws.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                listener.writeTo(stream);
            }
            Intent intent = Intent.createChooser(ExportSharer.createShareIntent(context, string), null);
            // Must follow createChooser, because the Bluetooth entry is stored as an extra on the
            // chooser intent, not on the inner send intent.
            this.addBluetoothTarget(intent, string);
            context.startActivity(intent);
        } catch (IOException e) {
            AcraApplication.reportException(e);
            // Posted through the main Looper so the SwitchRunnable runs on the UI thread whichever
            // thread called shareExport.
            new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, 15));
        }
    }

    @Override
    public void zzb(Object object) {
        zzehq zzehq2 = (zzehq)object;
        if (((Boolean)zzbkz.j.c()).booleanValue()) {
            zzbir.e(this.context);
        }
    }

    @Override
    public Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * The caller must hand the descriptor back to closeResource; openRawResourceFd works only for
     * raw resources stored uncompressed and throws Resources.NotFoundException otherwise.
     */
    @Override
    public Object loadResource(int n, Resources.Theme theme, Resources resources) {
        return resources.openRawResourceFd(n);
    }

    @Override
    public void f(Throwable throwable) {
        if (((Boolean)zzbkz.h.c()).booleanValue() && throwable instanceof zzaz) {
            zzbir.e(this.context);
        }
    }

    @Override
    public Object get() {
        return (ConnectivityManager)this.context.getSystemService("connectivity");
    }

    /**
     * kind 4 gives a ContextBoundLoader built with 2; kind 2 gives a DirectLoader over this object
     * and its AssetFileDescriptor methods; every other kind gives a DirectLoader over the
     * registry's Integer to InputStream loader.
     */
    @Override
    public DataFetcherFactory createRenderer(LoaderRegistry activityHolder) {
        int n = this.kind;
        Context context = this.context;
        switch (n) {
            default: {
                return new DirectLoader(context, activityHolder.build(Integer.class, InputStream.class));
            }
            case 4: {
                return new ContextBoundLoader(context, 2);
            }
            case 2: {
                return new DirectLoader(context, this);
            }
        }
    }

    @Override
    public Object zza_8() {
        int n = this.kind;
        Context context = this.context;
        switch (n) {
            default: {
                int value = zzjw.k;
                return new zzabc(context);
            }
            case 7: {
                return zzcj.a(context);
            }
        }
    }

    /**
     * Builds a second send intent aimed at the first activity of com.android.bluetooth that
     * accepts it and adds it to the chooser as an initial entry; if none matches, the chooser is
     * left unchanged.
     */
    public void addBluetoothTarget(Intent intent, String string) {
        Intent intent2 = new Intent("android.intent.action.SEND");
        int marker = ExportFileProvider.marker;
        Context context = this.context;
        // Same path as createShareIntent with a bluetooth=1 query appended, and the type set below
        // is text/plain rather than octet-stream, so activities are matched against a different
        // intent.
        String string2 = "content://" + context.getString(R.string.exportProviderAuthority) + "/" + string + "?bluetooth=1";
        intent2.putExtra("android.intent.extra.STREAM", Uri.parse(string2));
        intent2.setType("text/plain");
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent2, 0);
        for (int i = 0; i < list.size(); ++i) {
            ResolveInfo info = list.get(i);
            if (!info.activityInfo.packageName.equals("com.android.bluetooth")) continue;
            intent2.setComponent(new ComponentName("com.android.bluetooth", info.activityInfo.name));
            // Label and icon come from the resolved entry, so the extra chooser row shows that
            // activity's own name and icon.
            LabeledIntent labeledIntent = new LabeledIntent(intent2, "com.android.bluetooth", info.loadLabel(packageManager), info.icon);
            intent.putExtra("android.intent.extra.INITIAL_INTENTS", new LabeledIntent[]{labeledIntent});
            return;
        }
    }

    @Override
    public void closeResource(Object object) throws IOException {
        ((AssetFileDescriptor)object).close();
    }

    @Override
    public void zza_5(Object object) {
        ((zzdek)object).zza(this.context);
    }

    public static Intent createShareIntent(Context context, String fileName) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "See Metronome Beats Pro presets and setlists file attached.");
        int marker = ExportFileProvider.marker;
        String uri = "content://" + context.getString(R.string.exportProviderAuthority) + "/" + fileName;
        intent.putExtra("android.intent.extra.STREAM", Uri.parse(uri));
        intent.setType("application/octet-stream");
        return intent;
    }

    /**
     * From UPSIDE_DOWN_CAKE on, CredentialProviderFrameworkImpl is used when it reports itself
     * available, else the declared provider; on older releases only the declared provider is
     * tried, and null means none was usable.
     */
    public static CredentialProvider selectProvider(ExportSharer exportSharer) {
        CredentialProvider provider;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            CredentialProviderFrameworkImpl candidate = new CredentialProviderFrameworkImpl(exportSharer.context);
            provider = candidate.isAvailableOnDevice() ? candidate : null;
            if (provider == null) {
                provider = exportSharer.loadCredentialProvider();
            }
        } else {
            provider = Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU ? exportSharer.loadCredentialProvider() : null;
        }
        return provider;
    }

    // Returns null when no provider, or more than one available provider, is declared.
    public CredentialProvider loadCredentialProvider() {
        try {
            Context context = this.context;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 132);
            ArrayList<String> arrayList = new ArrayList<String>();
            ServiceInfo[] serviceInfoArray = packageInfo.services;
            if (serviceInfoArray != null) {
                for (ServiceInfo serviceInfo : serviceInfoArray) {
                    String className;
                    BaseBundle metaData = serviceInfo.metaData;
                    // Services with no metaData or without the CREDENTIAL_PROVIDER_KEY entry are
                    // skipped; the entry's value is taken as a class name.
                    if (metaData == null || (className = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")) == null) continue;
                    arrayList.add(className);
                }
            }
            List<String> classNames = kotlin.collections.CollectionsKt.toList(arrayList);
            if (classNames.isEmpty()) {
                return null;
            }
            CredentialProvider found = null;
            for (String className : classNames) {
                try {
                    // Each named class needs a public constructor taking a Context; a missing
                    // class, a failing constructor or a class that is not a CredentialProvider
                    // throws here and that name is skipped.
                    Object instance = Class.forName(className).getConstructor(Context.class).newInstance(context);
                    CredentialProvider provider = (CredentialProvider)instance;
                    if (!provider.isAvailableOnDevice()) continue;
                    if (found == null) {
                        found = provider;
                        continue;
                    }
                    // Reached only for a second available provider; control then leaves the try
                    // and hits the return null below.
                    Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed");
                }
                catch (Throwable throwable) {
                    continue;
                }
                return null;
            }
            return found;
        } catch (Throwable undeclared) {
            throw ExportSharer.sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e) so the compiler sees that path
        // end.
        throw (T) thrown;
    }
}
