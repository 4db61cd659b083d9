/*
 * An abstract receiver of a render run; the base keeps no state, and subclasses implement all six
 * methods.
 */
package unnamed;

/**
 * Where a player's render run delivers its audio: seeked to the start frame, told the block size
 * and rate it wants, handed each rendered block and each reported beat, told when the run ends.
 */
public abstract class AudioSink {
    public abstract void onFrame(long frame);

    public abstract long getOutputSampleRate();

    public abstract void write(AudioBuffer audioBuffer, int samples);

    public abstract long getBufferFrames();

    public abstract void onFinished(boolean success);

    public abstract void onEvent(long frame, Object payload);
}
