/*
 * Hands each render run an OutputHandle over one AudioStream, starting the stream in prepare and
 * stopping it in reset. The stream is either built here from a sample rate and channel count or
 * passed in ready-made.
 */
package unnamed;

/**
 * The player's audio output: each render run gets an OutputHandle on a started device stream
 * (AudioStream, the nativeaudio stand-in); reset stops the stream.
 */
public final class SoundBuffer implements TaskLauncher {
    public final AudioStream stream;

    public SoundBuffer(int sampleRate, int channelCount) {
        AudioStreamConfig config = new AudioStreamConfig(0);
        // At least one channel is requested, even for 0 or a negative count.
        config.channelCount = Math.max(1, channelCount);
        // A non-positive sample rate falls back to 44100 Hz.
        this.stream = new AudioStream(config, sampleRate > 0 ? sampleRate : 44100);
    }

    /** An output on a stream made by its owner (the service's device stream). */
    public SoundBuffer(AudioStream stream) {
        this.stream = stream;
    }

    @Override
    public TaskHandle prepare(TaggedCallback cb) {
        // The stream is started before the handle is built, so the handle is given a started
        // stream.
        stream.start();
        return new OutputHandle(stream, cb);
    }

    @Override
    public void reset() {
        stream.stop();
    }
}
