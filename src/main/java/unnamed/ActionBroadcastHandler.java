package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;

import com.melvario.metronome.MetronomeService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One class serves several single-method interfaces. kind selects the behaviour, and each
 * interface uses only some kind values.
 */
public final class ActionBroadcastHandler implements IntScorer, NameFilter, ValueMapper, WidgetActionHandler, OpenHelperFactory, CodecSelector {
    public final int kind;

    public ActionBroadcastHandler(int i) {
        this.kind = i;
    }

    /**
     * Does nothing.
     */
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
        switch (this.kind) {
            case 6:
                DecoderInfo decoder = (DecoderInfo) obj;
                String name = decoder.name;
                // Decoders named OMX.google or c2.android score 1. The raw MTK audio decoder
                // scores -1 below API 26, lower than any other. The rest score 0.
                if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    return (Util.sdkVersion < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
                }
                return 1;
            default:
                // Other kinds give 1 only to OMX.google decoders; c2.android scores 0 here.
                return ((DecoderInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        if (i == 8) {
            return ((KeyedValue) obj).key;
        }
        if (i == 9) {
            return ((KeyedValue) obj).value;
        }
        // Kinds other than 8, 9 and 10 serialize the message to bytes.
        if (i != 10) {
            SerializableMessage message = (SerializableMessage) obj;
            InsetsAnimationResult serializer = Serializers.DEFAULT;
            serializer.getClass();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // An IOException is ignored, and the bytes written before it are returned.
                serializer.writeTo(message, byteArrayOutputStream);
            } catch (IOException unused) {
            }
            return byteArrayOutputStream.toByteArray();
        }
        WrappedValue current = ((ReferenceHolder) obj).current().value;
        StateCounter counter = new StateCounter(0);
        return ResultWrapper.wrap(StringFormat2.isSupported(current) ? new PrimaryAdapter(current, counter) : new FallbackAdapter(current, counter));
    }

    @Override
    public boolean accepts(Object obj) {
        // Accepts every input.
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

    public void performAction(Context context, ActionParams params) {
        switch (this.kind) {
            // Play/stop, tap tempo, next and previous are sent as broadcasts. Kinds 16 and 18 send
            // the same action, and so do 17 and 19.
            case 12: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionplay_stop"));
                return;
            }
            case 13:
                // Fixed BPM steps are 13 for -5, 22 for +1, 23 for +5, and -1 for any unlisted
                // kind. Kinds 14 and 24 use the amount from params.
                MetronomeService.sendAdjustBpm(context, -5);
                return;
            case 14:
                MetronomeService.sendAdjustBpm(context, -params.amount());
                return;
            case 15: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actiontap_tempo"));
                return;
            }
            case 16: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionnext"));
                return;
            }
            case 17: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionprevious"));
                return;
            }
            case 18: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionnext"));
                return;
            }
            case 19: {
                int flags = MetronomeService.defaultFlags;
                context.sendBroadcast(new Intent("com.gartetec.metronomeservice.actionprevious"));
                return;
            }
            // Kind 20 does nothing.
            case 20:
                break;
            case 21:
                MetronomeService.sendStop(context);
                break;
            case 22:
                MetronomeService.sendAdjustBpm(context, 1);
                return;
            case 23:
                MetronomeService.sendAdjustBpm(context, 5);
                return;
            case 24:
                MetronomeService.sendAdjustBpm(context, params.amount());
                return;
            default:
                MetronomeService.sendAdjustBpm(context, -1);
                return;
        }
    }

    @Override
    public OpenHelper create(OpenHelperConfig config) {
        Context context = config.context;
        context.getClass();
        String name = config.name;
        CallbackWrapper callback = new CallbackWrapper(config.callback);
        boolean useNoBackupDirectory = config.useNoBackupDirectory;
        // A null or empty name is refused only with the no-backup directory. In that case the
        // error is reported and null is returned.
        if (!useNoBackupDirectory || !(name == null || name.length() == 0)) {
            return new DatabaseOpenHelper(context, name, callback, useNoBackupDirectory, false);
        }
        ErrorReporter2.reportError("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }
}
