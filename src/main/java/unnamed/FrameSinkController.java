/*
 * Holds a Media3 VideoFrameProcessor together with a mutable count of flushes still pending.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessor;

/**
 * The video sink's frame processor and its pending flush count (SwitchRunnable case 13 flushes
 * the processor when the last pending flush is done).
 */
public final class FrameSinkController {
    public final VideoFrameProcessor processor;
    public int pendingFlushCount;

    public FrameSinkController(VideoFrameProcessor processor) {
        this.processor = processor;
    }
}
