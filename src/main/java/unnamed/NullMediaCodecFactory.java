/*
 * Groups many small implementations of unrelated interfaces behind one class. The integer kind
 * changes behavior only in createRenderer and toString; every other method acts the same for each
 * kind. The static helpers create a MediaCodec by name with tracing, turn a File or string into an
 * okio Path, and open an app's store listing with a referrer. Most instance methods return fixed
 * answers: no data to read, an unseekable seek map, an empty value source, a new sample reader or
 * a SHA-256 digest holder. They also reject every subtitle format.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Trace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import androidx.room.migration.AutoMigrationSpec;
import androidx.media3.common.Format;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.text.SubtitleParser;

public class NullMediaCodecFactory
implements DigestUpdater,
DatabaseCallback,
StreamSeeker,
ValueLookup,
InstanceFactory,
ScrollListener,
OutputSink,
StateCallback,
RendererFactory,
SubtitleParser.Factory,
CodecFactory, AutoMigrationSpec {
    public static NullMediaCodecFactory sInstance;
    /**
     * createRenderer reads kinds 23 and 24 and toString reads kinds 20 and 21; all other values
     * take the default branches.
     */
    public final int kind;

    public NullMediaCodecFactory(int n) {
        this.kind = n;
    }

    public NullMediaCodecFactory(FactoryArgs factoryArgs) {
        // Every instance built from FactoryArgs gets kind 18, so it takes the default branches.
        this.kind = 18;
    }

    public static MediaCodec createCodec(CodecConfig codecAdapterSetup) throws IOException {
        String name = codecAdapterSetup.codecInfo.name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return mediaCodec;
    }

    public static okio.Path fromFile(File file) {
        // getClass is called only to throw a NullPointerException on a null file.
        file.getClass();
        return NullMediaCodecFactory.fromPath(file.toString());
    }

    public static okio.Path fromPath(String path) {
        path.getClass();
        okio.ByteString pathString = okio.ByteString.encodeUtf8(okio.Path.DIRECTORY_SEPARATOR);
        okio.Buffer buffer = new okio.Buffer();
        buffer.writeUtf8(path);
        // The text goes through an okio Buffer and is read back as UTF-8, then parsed with
        // normalization turned off.
        return okio.Path.get(buffer.readUtf8(), false);
    }

    public static void openAppStore(Context context, String source) {
        NullMediaCodecFactory.openStoreListing(context, context.getPackageName(), source);
    }

    public static void openStoreListing(Context context, String packageName, String source) {
        // The referrer always ends with the calling app's own package name, even when another
        // package's listing is opened.
        String referrer = StringBuilders.concat("&referrer=utm_source%3D", source, "_").append(context.getPackageName()).toString();
        try {
            String url = String.format("market://details?id=%1$s", packageName) + referrer;
            // The market URI is tried first. If no activity handles it, the web store page is
            // tried, and if that also fails the method returns quietly.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            String url = MessageFormat.concat(new StringBuilder(String.format("https://play.google.com/store/apps/details?id=%1$s", packageName)), referrer, "");
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
            catch (ActivityNotFoundException activityNotFoundException2) {
            }
            return;
        }
    }

    @Override
    public long read(ExtractorInput extractorInput) {
        // Returns -1 for every input, meaning no bytes are read.
        return -1L;
    }

    @Override
    public void onConfigure(SqliteDatabase sqliteDatabase) {
        sqliteDatabase.getClass();
    }

    @Override
    public void update(byte[] bytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public ValueSource lookup(String key) {
        // Every key gets the same shared empty source.
        return EmptyValueSource.INSTANCE;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfig codecAdapterSetup) throws IOException {
        // Declared outside the try so that a failure in configure or start can release a codec
        // that was already created.
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = NullMediaCodecFactory.createCodec(codecAdapterSetup);
            Trace.beginSection("configureCodec");
            // Flags 0 configures the codec as a decoder, using the setup's format, surface and
            // crypto.
            mediaCodec.configure(codecAdapterSetup.mediaFormat, codecAdapterSetup.surface, codecAdapterSetup.crypto, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodec.start();
            Trace.endSection();
            // The codec is wrapped only after both configure and start have succeeded.
            return new SyncCodecAdapter(mediaCodec);
        }
        catch (IOException | RuntimeException exception) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw exception;
        }
    }

    @Override
    public Object resolve(ResolveException exception) {
        // sneakyThrow rethrows the given exception itself without wrapping, so this method never
        // returns normally.
        throw NullMediaCodecFactory.sneakyThrow(exception);
    }

    @Override
    public boolean supportsFormat(Format format) {
        return false;
    }

    @Override
    public Object newInstance() {
        try {
            // Each call makes a new digest, so holders never share digest state.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            return new DigestHolder(messageDigest);
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            // If throwRuntime returns instead of throwing, the result is null.
            InsetListener.throwRuntime(noSuchAlgorithmException);
            return null;
        }
    }

    @Override
    public SeekMap createSeekMap() {
        return new SeekMap.Unseekable(-9223372036854775807L);
    }

    @Override
    public void startSeek(long l) {
    }

    public String describeParameter(int n, Method method) {
        // Numbers parameters from one: index 0 gives "parameter #1".
        return "parameter #" + (n + 1);
    }

    @Override
    public void endTracks() {
    }

    @Override
    public SubtitleParser create(Format format) {
        // Matches supportsFormat returning false: every format is refused.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public DataFetcherFactory createRenderer(LoaderRegistry activityHolder) {
        // Kind 23 loads Uris as AssetFileDescriptor, kind 24 as ParcelFileDescriptor and every
        // other kind as InputStream, each through a UriLoader built with 0.
        switch (this.kind) {
            default: {
                return new UriLoader(activityHolder.build(Uri.class, InputStream.class), 0);
            }
            case 23: {
                return new UriLoader(activityHolder.build(Uri.class, AssetFileDescriptor.class), 0);
            }
            case 24: 
        }
        return new UriLoader(activityHolder.build(Uri.class, ParcelFileDescriptor.class), 0);
    }

    @Override
    public void onScrollLimit(int n, int n2, int n3, boolean bl) {
    }

    @Override
    public void onScrollProgress(int n, int n2, int n3, int n4) {
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        // Returns 1 for every format.
        return 1;
    }

    public Object invokeDefault(Method method, Object target, Object[] args) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // Throws for any method it is given.
        throw new AssertionError();
    }

    public void setChecked(TextLayoutView textLayoutView) {
        textLayoutView.setActive(true);
    }

    public void setUnchecked(TextLayoutView textLayoutView) {
        textLayoutView.setActive(true);
    }

    @Override
    public SampleOutput track(int n, int n2) {
        // Returns a new reader for each call; the track id and type are not used.
        return new ByteSampleReader();
    }

    @Override
    public String toString() {
        // Kind 20 prints SharingStarted.Eagerly, kind 21 prints SharingStarted.Lazily, and other
        // kinds use the default object text.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 20: {
                return "SharingStarted.Eagerly";
            }
            case 21: 
        }
        return "SharingStarted.Lazily";
    }

    @Override
    public void seekMap(SeekMap seekMap) {
    }

    public boolean isDefaultMethod(Method method) {
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
