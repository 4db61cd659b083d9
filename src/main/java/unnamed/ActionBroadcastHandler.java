/*
 * Bundles several small strategies behind one object. Its kind field, fixed at construction, picks
 * the branch that each interface method takes: decoder scoring, value mapping, name matching and
 * database helper creation. The methods share no state except kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;

import com.melvario.metronome.MetronomeService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ActionBroadcastHandler implements IntScorer, NameFilter, ValueMapper, WidgetActionHandler, OpenHelperFactory, CodecSelector {
    public final int kind;

    public ActionBroadcastHandler(int i) {
        this.kind = i;
    }

    private final void handleIntent(Context context, ActionParams params) {
    }

    public static Bitmap.Config hardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint toPerformancePoint(Object obj) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) obj;
    }

    @Override
    public int score(Object obj) {
        // Kind 6 ranks decoders. Names starting with OMX.google or c2.android score 1, and
        // OMX.MTK.AUDIO.DECODER.RAW scores -1 only below SDK 26; everything else scores 0. Any
        // other kind scores only OMX.google names as 1, so a c2.android name scores 0 there.
        switch (this.kind) {
            case 6:
                DecoderInfo decoder = (DecoderInfo) obj;
                String name = decoder.name;
                if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    return (Util.sdkVersion < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
                }
                return 1;
            default:
                return ((DecoderInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 8 and 9 project a KeyedValue to its key or its value, and kind 10 builds a wrapped
        // adapter. Every other kind serializes a SerializableMessage to bytes.
        int i = this.kind;
        if (i == 8) {
            return ((KeyedValue) obj).key;
        }
        if (i == 9) {
            return ((KeyedValue) obj).value;
        }
        if (i != 10) {
            SerializableMessage message = (SerializableMessage) obj;
            InsetsAnimationResult serializer = Serializers.DEFAULT;
            // This forces a NullPointerException if the default serializer is null, before any
            // bytes are written.
            serializer.getClass();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // An IOException is swallowed here, so the method returns whatever bytes were written
            // before the failure, possibly none.
            try {
                serializer.writeTo(message, byteArrayOutputStream);
            } catch (IOException unused) {
            }
            return byteArrayOutputStream.toByteArray();
        }
        WrappedValue current = ((ReferenceHolder) obj).current().value;
        // Each call gets its own counter starting at 0, used only by the adapter built below.
        // Which adapter is built depends on whether StringFormat2 supports the current value.
        StateCounter counter = new StateCounter(0);
        return ResultWrapper.wrap(StringFormat2.isSupported(current) ? new PrimaryAdapter(current, counter) : new FallbackAdapter(current, counter));
    }

    @Override
    public boolean accepts(Object obj) {
        return true;
    }

    @Override
    public boolean matchesName(Object obj, String str) {
        switch (this.kind) {
            case 28:
                return NameMatcher.matches(((NamedEntry) obj).name, str);
            default:
                return NameMatcher.matches(((NamedItem) obj).name, str);
        }
    }

    @Override
    public OpenHelper create(OpenHelperConfig config) {
        Context context = config.context;
        context.getClass();
        String name = config.name;
        CallbackWrapper callback = new CallbackWrapper(config.callback);
        boolean useNoBackupDirectory = config.useNoBackupDirectory;
        // A helper is built unless the no-backup directory is requested with a null or empty name.
        // For example, a null name with the flag off still yields a helper, while name "" with the
        // flag on reports an error and returns null.
        if (!useNoBackupDirectory || !(name == null || name.length() == 0)) {
            return new DatabaseOpenHelper(context, name, callback, useNoBackupDirectory, false);
        }
        ErrorReporter2.reportError("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }
}
