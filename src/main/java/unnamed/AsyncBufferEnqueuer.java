/*
 * Moves MediaCodec.queueInputBuffer calls onto a HandlerThread. start() starts the thread and
 * creates its handler, queueInputBuffer posts each call there, and shutdown() quits the thread.
 * Posted calls run on that one thread in the order they were posted.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Queues input buffers into the codec on its own thread, so the caller does not wait on the
 * codec.
 */
public class AsyncBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;
    public final HandlerThread thread;
    public Handler handler;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() {
        // A second start while running does nothing. After shutdown, the same HandlerThread cannot
        // be started again, because Thread.start throws IllegalThreadStateException on a thread
        // that was already started.
        if (handler == null) {
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        // Requires start first, because handler is null before start and after shutdown.
        handler.post(() -> codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags));
    }

    @Override
    public void shutdown() {
        if (handler != null) {
            // quit drops messages not yet handled, so buffers that were posted but not yet queued
            // never reach the codec.
            thread.quit();
            handler = null;
        }
    }
}
