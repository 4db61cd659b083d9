/*
 * Makes the named HandlerThread used by one codec track. The thread it returns has not been
 * started, so the caller must call start() before using its Looper.
 */
package unnamed;

import android.os.HandlerThread;

/**
 * Supplies a new handler thread for a codec track: kind 0 the callback thread, 1 the queueing
 * thread; the name carries the track type.
 */
public class HandlerThreadSupplier {
    public final int trackType;
    public final int kind;

    public HandlerThreadSupplier(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    public Object get() {
        // Any kind other than 0 gets the queueing-thread name. For example, track type 2 with kind
        // 1 is named "ExoPlayer:MediaCodecQueueingThread:2".
        String prefix = kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        return new HandlerThread(prefix + trackType);
    }
}
