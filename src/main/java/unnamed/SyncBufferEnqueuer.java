/*
 * Passes input buffers straight to a MediaCodec on the caller's thread, with no queue or worker
 * behind it.
 */
package unnamed;

import android.media.MediaCodec;

/**
 * Queues input buffers straight into the codec on the calling thread.
 */
public class SyncBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;

    public SyncBufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    /**
     * Nothing to start, because queueInputBuffer hands the buffer to the codec at once.
     */
    @Override
    public void start() {
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    /**
     * Nothing to stop or release; the codec itself is not touched here.
     */
    @Override
    public void shutdown() {
    }
}
