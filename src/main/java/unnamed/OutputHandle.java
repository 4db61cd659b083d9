/*
 * Converts each rendered float block to clipped 16-bit interleaved samples, writes them to the
 * device stream and advances a count of frames written. Beat records arrive through accept, where
 * they are copied and queued with their frame under a lock on the queue. After each write, render
 * hands on every queued beat whose frame plus the latency offset has been reached, then reports
 * the new position with no record. seekTo sets that offset, and setFinished(true) stops the stream
 * and drops any beats still queued.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * One render run's output: takes the rendered float blocks, writes them as 16-bit interleaved
 * samples to the device stream, and hands each reported beat (RecordTarget) to the run's frame
 * callback once the stream has played up to its frame.
 */
public final class OutputHandle implements TaskHandle, RecordTarget {
    public final AudioStream stream;
    public final TaggedCallback onFrame;
    public final ArrayDeque<Object[]> pending = new ArrayDeque<>();
    public long position;
    public short[] samples = new short[0];

    public OutputHandle(AudioStream stream, TaggedCallback onFrame) {
        this.stream = stream;
        this.onFrame = onFrame;
    }

    // The latency adjustment (ms, the latency screen's): a beat reaches the frame callback that
    // much after its frame is written.
    public long latency;

    @Override
    public void seekTo(long time) {
        // Converts the millisecond value to frames at the stream's rate because render compares it
        // with frame positions; 20 ms at 48000 Hz gives 960.
        latency = time * stream.sampleRate / 1000;
    }

    @Override
    public long bufferSize() {
        // Never below 256 frames, whatever the device config reports.
        return Math.max(256, stream.config.framesPerBuffer);
    }

    @Override
    public long getTimeScale() {
        return stream.sampleRate;
    }

    @Override
    public void render(AudioBuffer buffer, int frames) {
        // At least one output channel, so a zero channel count still writes samples.
        int channels = Math.max(1, stream.config.channelCount);
        // The scratch array only grows and is reused across calls; only its first frames times
        // channels entries are filled and sent.
        if (samples.length < frames * channels) {
            samples = new short[frames * channels];
        }
        for (int frame = 0; frame < frames; frame++) {
            for (int channel = 0; channel < channels; channel++) {
                // Output channels beyond the buffer's own are fed from its last channel, so a mono
                // block is copied to every output channel.
                float value = buffer.get(frame, Math.min(channel, buffer.channels - 1));
                // Clipped to the range -1 to 1 before scaling, so 1.5 becomes 32767 instead of
                // wrapping around the short range.
                value = Math.max(-1.0f, Math.min(1.0f, value));
                samples[frame * channels + channel] = (short) (value * 32767.0f);
            }
        }
        stream.write(samples, frames * channels);
        // Counts frames written to the stream; beat delivery below is measured against this count.
        position += frames;
        // Beats whose frame has now been played go to the frame callback, in order.
        while (true) {
            Object[] beat;
            // accept adds under the same lock, so each peek and poll pair sees a consistent head.
            synchronized (pending) {
                beat = pending.peekFirst();
                // A beat waits until position reaches its frame plus latency: with latency 960, a
                // beat at frame 4000 goes out once position is at least 4960. Stopping at the
                // first beat not yet due keeps delivery in arrival order.
                if (beat == null || (Long) beat[0] + latency > position) {
                    break;
                }
                pending.pollFirst();
            }
            // The callback runs outside the lock, so accept is not held up while it works.
            onFrame.onSample((Long) beat[0], beat[1]);
        }
        // After any due beats, the callback gets the new position with a null record, once per
        // block.
        onFrame.onSample(position, null);
    }

    @Override
    public void setFinished(boolean finished) {
        if (finished) {
            stream.stop();
            // Queued beats are dropped on finish so none reach the callback after the stream has
            // stopped.
            synchronized (pending) {
                pending.clear();
            }
        }
    }

    /**
     * The record is copied: SpikeScheduler reuses its ring entries.
     */
    @Override
    public void accept(long frame, MetadataRecord record) {
        // A null record is ignored and nothing is queued.
        if (record == null) {
            return;
        }
        // Only the four fields set below are carried over; the queued copy is what later reaches
        // the frame callback.
        MetadataRecord copy = new MetadataRecord();
        copy.inCountIn = record.inCountIn;
        copy.beat = record.beat;
        copy.bar = record.bar;
        copy.beatIntervalMs = record.beatIntervalMs;
        synchronized (pending) {
            pending.addLast(new Object[]{frame, copy});
        }
    }
}
