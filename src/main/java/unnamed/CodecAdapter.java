/*
 * Owns a MediaCodec with its optional callback thread and input enqueuer, starting them in a fixed
 * order and releasing them once.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

/**
 * A MediaCodec run in asynchronous mode: callbacks arrive on the callback thread, input goes
 * through the enqueuer.
 */
public class CodecAdapter {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final BufferEnqueuer enqueuer;
    public boolean released;

    // A synchronous adapter: no threads of its own, input queued straight into the codec.
    protected CodecAdapter(MediaCodec codec) {
        this(codec, null, new SyncBufferEnqueuer(codec));
    }

    public CodecAdapter(MediaCodec codec, HandlerThread callbackThread, BufferEnqueuer enqueuer) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.enqueuer = enqueuer;
    }

    /**
     * The callback thread runs before configure, and the enqueuer before codec.start, so both are
     * ready when the codec begins.
     */
    public void initialize(MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, int flags) {
        if (callbackThread != null) {
            callbackThread.start();
        }
        codec.configure(mediaFormat, surface, crypto, flags);
        enqueuer.start();
        codec.start();
    }

    public void release() {
        if (!released) {
            // Teardown is the reverse: input stops, then callbacks, then the codec.
            enqueuer.shutdown();
            if (callbackThread != null) {
                callbackThread.quit();
            }
            codec.release();
            // Set only after every step, so if one throws a later call tries again.
            released = true;
        }
    }
}
