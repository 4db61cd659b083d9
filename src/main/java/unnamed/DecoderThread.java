/*
 * Drives a FrameDecoder on its own named thread, calling decodeNext until it returns false; an
 * interrupt is handed to EventType.propagate and then ends the loop.
 */
package unnamed;

public final class DecoderThread extends Thread {
    public final FrameDecoder decoder;

    public DecoderThread(FrameDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = decoder;
    }

    public final void run() {
        while (true) {
            try {
                if (!decoder.decodeNext()) {
                    return;
                }
            } catch (InterruptedException e) {
                EventType.propagate(e);
                return;
            }
        }
    }
}
