/*
 * Forwards MediaCodec frame-rendered events to a FrameRenderedCallback. From API level 30 it calls
 * the callback directly; below that it posts a message to the callback's handler. The codec
 * adapter passed to the constructor is not stored.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final int mode;
    public final FrameRenderedCallback owner;

    public FrameRenderListener(CodecAdapter codecAdapter, FrameRenderedCallback callback, int i) {
        this.mode = i;
        this.owner = callback;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        int i = this.mode;
        FrameRenderedCallback callback = this.owner;
        switch (i) {
            case 0:
                Handler handler = callback.handler;
                // From API level 30 the callback runs on whichever thread delivers this event,
                // with no trip through the handler.
                if (VersionConstants.sdkInt >= 30) {
                    callback.handleFrameRendered(presentationTimeUs);
                    return;
                } else {
                    // The 64-bit timestamp does not fit in one int, so it travels as two: the high
                    // half in arg1 and the low half in arg2, so 0x100000005 is sent as 1 and 5.
                    // sendMessageAtFrontOfQueue places the message ahead of everything already
                    // queued.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
            default:
                Handler handler2 = callback.handler;
                if (VersionConstants.sdkInt >= 30) {
                    callback.handleFrameRendered(presentationTimeUs);
                    return;
                } else {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
        }
    }
}
