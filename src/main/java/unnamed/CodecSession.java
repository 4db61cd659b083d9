/*
 * Encodes PCM to AAC-LC and muxes it into an MPEG-4 file: input is queued on mediaCodec, drain
 * moves encoded frames to the muxer, and release ends the stream, flushes the rest and frees both
 * objects.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The AAC encoder of one export (PcmEncoder queues 16-bit PCM on it) and the MPEG-4 muxer that
 * writes the encoded frames into the export file.
 */
public final class CodecSession {
    /**
     * How long release waits per try for a free input buffer, in microseconds: 10 ms.
     */
    public static final long TIMEOUT_US = 10000;

    /** AAC bit rate of the next session: the rate chosen for the export (set by Exporter). */
    public static volatile int bitRate = 320 * 1000;

    public final MediaCodec mediaCodec;
    public final MediaMuxer muxer;
    public final int channelCount;
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    public long presentationTimeUs;
    /**
     * -1 until the output format arrives; drain writes nothing while it is negative.
     */
    public int track = -1;

    public CodecSession(FileOutputStream outputStream, int sampleRate, int channelCount) throws IOException {
        this.channelCount = channelCount;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        muxer = new MediaMuxer(outputStream.getFD(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** Writes every encoded frame the codec has ready; true once the end of the stream came out. */
    public boolean drain() {
        while (true) {
            // Timeout 0: polls without waiting, so drain returns false as soon as nothing is
            // ready.
            int out = mediaCodec.dequeueOutputBuffer(info, 0);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The output format carries the codec data the muxer needs, so the track is added
                // and the muxer started only now.
                track = muxer.addTrack(mediaCodec.getOutputFormat());
                muxer.start();
            } else if (out >= 0) {
                ByteBuffer encoded = mediaCodec.getOutputBuffer(out);
                // Config buffers are already in the track format; empty buffers and frames before
                // the track exists are dropped too.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, encoded, info);
                }
                // Every dequeued buffer goes back, written or not, so the codec does not run out.
                mediaCodec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return true;
                }
            } else if (out != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                return false;
            }
        }
    }

    /** Ends the stream, writes what is left, closes the file's track and frees the codec. */
    public void release() throws IOException {
        try {
            int in;
            // While no input buffer is free, output is drained so the codec can free one.
            while ((in = mediaCodec.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                drain();
            }
            mediaCodec.queueInputBuffer(in, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            // A codec that never signals the end is given up on after about 2 s.
            for (int i = 0; i < 200 && !drain(); i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            // A muxer never started, when no output format came, must not be stopped.
            if (track >= 0) {
                muxer.stop();
            }
        } catch (IllegalStateException e) {
            throw new IOException(e);
        } finally {
            mediaCodec.release();
            muxer.release();
        }
    }
}
