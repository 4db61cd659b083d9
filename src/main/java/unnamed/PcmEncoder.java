/*
 * Converts float audio samples to 16-bit little-endian PCM and feeds the bytes to the MediaCodec
 * held by a CodecSession, which is built on the given file stream. The bytes are queued in pieces
 * sized by the codec's free input buffers. session.drain is called whenever nothing could be
 * queued, and once more after the last piece.
 */
package unnamed;

import android.media.MediaCodec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmEncoder {
    public final FileOutputStream outputStream;
    public final CodecSession codec;

    public PcmEncoder(FileOutputStream fileOutputStream, int sampleRate, int channelCount) throws IOException {
        this.outputStream = fileOutputStream;
        this.codec = new CodecSession(fileOutputStream, sampleRate, channelCount);
    }

    public final void writeFloatSamples(float[] shortSamples, int size) throws IOException {
        float[] floatSamples = shortSamples;
        int length = shortSamples.length;
        int sampleCount = size * 1;
        if (sampleCount > shortSamples.length) {
            floatSamples = new float[Math.max(shortSamples.length * 2, sampleCount)];
        }

        int frameCount = sampleCount / 1;
        SampleBuffer byteBuffer = SampleBuffer.allocate(frameCount, 1);
        int channels = byteBuffer.channels;
        byte[] bytes = byteBuffer.data;

        // Convert each float sample to 16-bit little-endian PCM.
        for (int frame = 0; frame < frameCount; frame++) {
            for (int channel = 0; channel < channels; channel++) {
                // Scales the sample to the 16-bit range and clamps it to [-32768, 32767]. A
                // negative value gets 65536 added before the short cast, which wraps it back: -0.5
                // gives -16384, then 49152, then the short -16384.
                double value = Math.min(Math.max(floatSamples[frame * channels + channel] * 32768.0F, -32768.0F), 32767.0F);
                if (!(value >= 0.0)) {
                    value += 65536.0;
                }

                short sample = (short) (int) value;
                int offset = (frame * channels + channel) * 2;
                // The low byte is stored first and the high byte second, so -16384 (0xC000) is
                // stored as 0x00, 0xC0.
                bytes[offset] = (byte) (sample & 0xff);
                bytes[offset + 1] = (byte) (sample >> 8);
            }
        }

        int remaining = byteBuffer.sampleCount() * 2;
        int offset = 0;
        CodecSession session;
        while (true) {
            session = this.codec;
            if (remaining <= 0) {
                break;
            }

            MediaCodec mediaCodec = session.mediaCodec;
            // A timeout of 0 makes this call non-blocking; a negative index means that no input
            // buffer is free right now.
            int inputIndex = mediaCodec.dequeueInputBuffer(0L);
            int written;
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
                ((Buffer) inputBuffer).clear();
                written = Math.min(remaining, inputBuffer.remaining());
                inputBuffer.put(bytes, offset, written);
                session.mediaCodec.queueInputBuffer(inputIndex, 0, written, session.presentationTimeUs, 0);
                long timeUs = session.presentationTimeUs;
                // Advances the timestamp by the duration of the queued bytes at 44100 frames per
                // second. For example, 4096 bytes of mono audio are 2048 frames, which adds 46439
                // microseconds.
                session.presentationTimeUs = written / (session.channelCount * 2) * 1000000L / 44100L + timeUs;
            } else {
                written = 0;
            }

            if (written == 0) {
                session.drain();
            }

            remaining -= written;
            offset += written;
        }

        session.drain();
    }
}
