/*
 * Runs one background job per instance. The job is chosen by kind and applied to payload, which
 * each branch casts to the type it expects. The jobs include cache journal upkeep, a downscaled
 * bitmap download, waiting on a SignInLoadTask, app signal collection, getWritableDatabase calls,
 * moving staged files, reading a stored file, starting a collection chain, registering a broadcast
 * receiver, and several small wrappers. Kind and payload must agree, because a mismatch only shows
 * up as a ClassCastException when call runs. Branches that touch shared objects lock the payload
 * or the client's lock, so they serialize with other code synchronized on those objects.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbhn;
import com.google.android.gms.internal.ads.zzbhr;
import com.google.android.gms.internal.ads.zzbht;
import com.google.android.gms.internal.ads.zzbir;
import com.google.android.gms.internal.ads.zzcjk;
import com.google.android.gms.internal.ads.zzckh;
import com.google.android.gms.internal.ads.zzejt;
import com.google.android.gms.internal.ads.zzele;
import com.google.android.gms.internal.ads.zzfai;
import com.google.android.gms.internal.ads.zzfaj;
import com.google.android.gms.internal.ads.zzfbi;
import com.google.android.gms.internal.ads.zzfbj;
import com.google.android.gms.internal.ads.zzfdo;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzffe;
import com.google.android.gms.internal.ads.zzffh;
import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.ads.zzflw;
import com.google.android.gms.internal.ads.zzfyp;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzgei;
import com.google.android.gms.internal.ads.zzgfw;
import com.google.android.gms.internal.ads.zzgge;
import com.google.android.gms.internal.ads.zzgid;
import com.google.android.gms.internal.ads.zzgiw;
import com.google.android.gms.internal.ads.zzgqn;
import com.google.android.gms.internal.ads.zzgqz;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzhat;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzinq;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {
    /**
     * Picks the branch in call. Values 0 to 19 have their own case; any other value, negative or
     * larger, falls to the receiver registration in default.
     */
    public final int kind;
    /**
     * The object the chosen branch works on. Its runtime type must be the one that kind's case
     * casts to.
     */
    public final Object payload;

    /**
     * Neither argument is checked here, so a wrong pairing fails only inside call.
     */
    public BackgroundTask(Object payload, int i) {
        this.kind = i;
        this.payload = payload;
    }

    /**
     * Always uses kind 12, the branch that reads holder.value as a String.
     */
    public BackgroundTask(ValueHolder holder) {
        this.kind = 12;
        ValueHolder defaultHolder = ValueHolder.DEFAULT;
        this.payload = holder;
    }

    @Override
    public final Object call() throws IOException {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Runs only while the cache's journalWriter is set, and holds the cache's lock so
                // trimming and rebuilding cannot interleave with other synchronized cache work.
                // After a rebuild, redundantOpCount goes back to zero.
                DiskCache cache = (DiskCache) this.payload;
                synchronized (cache) {
                    if (cache.journalWriter != null) {
                        cache.trimToSize();
                        if (cache.journalRebuildRequired()) {
                            cache.rebuildJournal();
                            cache.redundantOpCount = 0;
                        }
                    }
                }
                return null;
            }
            case 1: {
                URL url = (URL) this.payload;
                // Try-with-resources closes both streams on every path, including when decoding
                // throws.
                try (InputStream stream = url.openStream(); BufferedInputStream buffered = new BufferedInputStream(stream)) {
                    // Reading past the 1 MiB mark limit during the bounds pass would make the
                    // later reset throw IOException, so headers must fit in that window.
                    buffered.mark(1048576);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
                    // returns no pixels.
                    BitmapFactory.decodeStream(buffered, null, options);
                    // Rewinds to the start so the second decode reads the same bytes again.
                    buffered.reset();
                    // Example: a 5000 by 3000 image gives 4 and 2, the smaller is 2, and
                    // highestOneBit keeps 2, so the image decodes at 2500 by 1500. For 7000 by
                    // 7000, 6 rounds down to 4. For 1500 by 800, the 0 becomes 1 through max, and
                    // unknown sizes of 0 or below also give 1.
                    int outHeight = options.outHeight;
                    int outWidth = options.outWidth;
                    // Power-of-two downsampling for images larger than 1024 px on both sides
                    options.inSampleSize = outHeight > 0 && outWidth > 0
                            ? Math.max(1, Integer.highestOneBit(Math.min(outHeight / 1024, outWidth / 1024))) : 1;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeStream(buffered, null, options);
                    // A null bitmap means the stream could not be decoded, which is reported as
                    // IOException with the URL.
                    if (bitmap == null) {
                        String message = "Failed to decode bitmap from URL: " + url;
                        throw new IOException(message);
                    }
                    // Marks the bitmap as 160 dpi, the baseline density, so a drawable made with
                    // the system resources scales it to the screen.
                    bitmap.setDensity(160);
                    Resources system = Resources.getSystem();
                    return new BitmapDrawable(system, bitmap);
                }
            }
            case 2: {
                SignInLoadTask task = (SignInLoadTask) this.payload;
                // started is set before any waiting, so other code sees the task as begun even if
                // it then fails.
                task.started.set(true);
                try {
                    // Priority 10 is the background level, which keeps this wait from competing
                    // with the UI thread.
                    android.os.Process.setThreadPriority(10);
                    task.awaitClientsReady();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // Any failure sets connecting and is rethrown to the caller.
                    task.connecting.set(true);
                    throw e;
                } finally {
                    // Posts a null result on success and on failure alike, so whoever waits on the
                    // task is always released.
                    task.postResult(null);
                }
                return null;
            }
            case 3: {
                // The version code is passed as a decimal string. Any Throwable, including a
                // missing package, is swallowed and yields null.
                Context context = (Context) this.payload;
                zzaza signals = null;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    signals = zzfyp.a(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable e) {
                    // No signals when the package info cannot be read
                }
                return signals;
            }
            case 4:
                return ((TaggingLibraryJsInterface) this.payload).getViewSignals();
            case 5: {
                zzcjk loader = (zzcjk) this.payload;
                return loader.c.i(loader.d, loader.e, loader);
            }
            case 6:
                return readCacheValue();
            case 7:
                return ((zzejt) this.payload).getWritableDatabase();
            case 8:
                return ((zzele) this.payload).getWritableDatabase();
            case 9: {
                zzfai source = (zzfai) this.payload;
                zzt.zzc();
                Integer integer = zzs.zzu(source.a);
                return new zzfaj(integer);
            }
            case 10: {
                // Copies three fields of the zzfbi payload into a new zzfbj.
                zzfbi source = (zzfbi) this.payload;
                zzflw first = source.b;
                PackageInfo packageInfo = source.c;
                zzg third = source.d;
                return new zzfbj(first, packageInfo, third);
            }
            case 11: {
                Context context = ((zzfdo) this.payload).a;
                // Both values come from the same context, the first from zzbir.c and the second
                // from zzbir.d.
                int first = zzbir.c(context);
                int second = zzbir.d(context);
                return new zzfdp(first, second);
            }
            case 12: {
                // The held value must be a String, or this cast throws. The second zzffe argument
                // is always null.
                String value = (String) ((ValueHolder) this.payload).value;
                ValueHolder defaultHolder = ValueHolder.DEFAULT;
                return new zzffe(value, null);
            }
            case 13: {
                List entries = ((zzffh) this.payload).b;
                return new zzffi(entries);
            }
            case 14:
                return readFile();
            case 15: {
                ComponentInitializer initializer = (ComponentInitializer) this.payload;
                ((zzgid) initializer.primaryProvider.zzb()).a();
                ((zzgiw) initializer.secondaryProvider.zzb()).zza();
                return null;
            }
            case 16:
                return ((zzinq) this.payload).zzb();
            case 17: {
                // Moves up to three staged files into their targets in a fixed order and returns a
                // Boolean that is true only if every step finished.
                StagedFileSet files = (StagedFileSet) this.payload;
                zzgrh logger = files.logger;
                zzgfw processPair = files.processPair;
                zzgfw secondaryFactoryCopy = files.secondaryFactoryCopy;
                zzinq extractorProvider = files.extractorProvider;
                boolean moved = false;
                try {
                    // Moves the staged files into place only while the marker file exists
                    moveFiles: {
                        File marker = processPair.a;
                        // Without the marker, nothing is moved and moved stays false.
                        if (!marker.exists()) {
                            break moveFiles;
                        }
                        File stagedExtractor = ((zzgfw) extractorProvider.zzb()).a;
                        File extractorTarget = ((zzgfw) files.primaryExtractor.zzb()).a;
                        try {
                            if (stagedExtractor.exists()) {
                                // The target's parent directory is handled first when it has one;
                                // a target without a parent skips that step.
                                File parentFile = extractorTarget.getParentFile();
                                if (parentFile != null) {
                                    zzfzt.e(parentFile);
                                }
                                zzhat.b(extractorTarget);
                                zzhat.c(stagedExtractor, extractorTarget);
                            }
                        } catch (SecurityException | IOException e) {
                            // Each step logs its own code on SecurityException or IOException and
                            // skips the remaining steps. Steps already done are not undone, so a
                            // partial move leaves moved false.
                            logger.d(15311, e);
                            break moveFiles;
                        }
                        File stagedSecondary = secondaryFactoryCopy.a;
                        File secondaryTarget = files.secondaryFactory.a;
                        try {
                            if (stagedSecondary.exists()) {
                                zzhat.b(secondaryTarget);
                                zzhat.c(stagedSecondary, secondaryTarget);
                            }
                        } catch (SecurityException | IOException e) {
                            logger.d(15312, e);
                            break moveFiles;
                        }
                        File primaryTarget = files.primaryFactory.a;
                        try {
                            // The marker is moved last, into the primary target, so it only leaves
                            // its place after both earlier steps succeeded.
                            if (marker.exists()) {
                                zzhat.b(primaryTarget);
                                zzhat.c(marker, primaryTarget);
                            }
                        } catch (SecurityException | IOException e) {
                            logger.d(15313, e);
                            break moveFiles;
                        }
                        moved = true;
                    }
                } finally {
                    // Whatever the outcome, the marker, the staged extractor and the secondary
                    // copy are deleted here, so a later run only acts on newly staged files.
                    processPair.a.delete();
                    ((zzgfw) extractorProvider.zzb()).a.delete();
                    secondaryFactoryCopy.a.delete();
                }
                return new Boolean(moved);
            }
            case 18:
                return startCollection();
            case 19: {
                // Same as case 3, but the context comes from the zzgqn payload.
                Context context = ((zzgqn) this.payload).a;
                zzaza signals = null;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    signals = zzfyp.a(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable e) {
                    // No signals when the package info cannot be read
                }
                return signals;
            }
            default: {
                // Registers the payload itself for user-present and screen-off broadcasts through
                // its a field, and returns null.
                zzgqz receiver = (zzgqz) this.payload;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.USER_PRESENT");
                filter.addAction("android.intent.action.SCREEN_OFF");
                receiver.a.registerReceiver(receiver, filter);
                return null;
            }
        }
    }

    /**
     * Asks the cache service for a long value for the payload's request, and returns -2 when the
     * service cannot be reached.
     */
    private final Object readCacheValue() {
        zzckh cache = (zzckh) this.payload;
        zzbhn client = zzt.zzj();
        zzbhr request = cache.n;
        Object lock = client.c;
        long value;
        // Everything runs under the client's lock object, so the service field cannot change
        // between the null check and the call.
        synchronized (lock) {
            zzbht service = client.f;
            // -2 is the result whenever the service is missing, client.d.p() is false, or the call
            // throws RemoteException.
            value = -2L;
            if (service != null && client.d.p()) {
                try {
                    zzbeu binder = client.f;
                    Parcel data = binder.u();
                    zzbew.c(data, request);
                    // Sends the request as transaction code 3 and reads one long from the reply.
                    Parcel reply = binder.H(data, 3);
                    long readLong = reply.readLong();
                    reply.recycle();
                    value = readLong;
                } catch (RemoteException e) {
                    int unusedFlag = zze.zza;
                    // The failure is only logged, and value keeps -2.
                    zzo.zzg("Unable to call into cache service.", e);
                }
            }
        }
        // Returned boxed as a Long.
        return value;
    }

    /**
     * Reads and parses the store's file under the store's lock. Errors are mapped to fallback
     * values instead of being thrown.
     */
    private final Object readFile() {
        zzgge store = (zzgge) this.payload;
        Object result;
        synchronized (store) {
            try {
                try (FileInputStream stream = new FileInputStream(store.a)) {
                    result = store.c.b(stream);
                }
            } catch (FileNotFoundException e) {
                return store.c.zzc();
            } catch (DataReadException e) {
                return store.d.apply(e);
            } catch (IOException e) {
                return store.d.apply(new DataReadException(e));
            }
        }
        return result;
    }

    /**
     * Builds a future under the collector's lock, chains the callback onto it, and returns an
     * empty string.
     */
    private final Object startCollection() {
        AdSignalCollector2 collector = (AdSignalCollector2) this.payload;
        // Callback of kind 12 bound to the collector. It runs on collector.executor once the
        // future settles.
        ExecutorFunction callback = new ExecutorFunction(collector, 12);
        synchronized (collector) {
            zzgrh serviceProvider = collector.serviceProvider;
            Context context = collector.context;
            zzgei config = collector.config;
            FutureCompleter completer = new FutureCompleter();
            // The completer and the future point at each other, and the completer also gets a
            // cancellation future before verification runs.
            completer.cancellationFuture = new CancellationFuture();
            CompleterFuture future = new CompleterFuture(completer);
            completer.future = future;
            completer.tag = CollectionCallback.class;
            try {
                AdSignalCollector2.verifyPackageCertificates(context, config, completer);
                // The tag changes to an empty string only after verifyPackageCertificates returns
                // normally.
                completer.tag = "";
            } catch (Exception e) {
                // A verification failure fails the future instead of throwing, so the chain below
                // is still built and stored.
                future.setException(e);
            }
            SignalFuture result = zzhcy.i(future, callback, collector.executor);
            // The chained result is handed to the service provider with 52 and is also kept in
            // collector.result.
            serviceProvider.e(52, result);
            collector.result = result;
            return "";
        }
    }
}
