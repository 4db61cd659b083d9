package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Renders a recording's click track (accent on the first beat of each bar) and encodes it as AAC
 * into an m4a at the recording's location. cancel() ends a running export early.
 */
public final class Exporter {
    public static final int SAMPLE_RATE = 44100;
    public static final long TIMEOUT_US = 10000;

    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    /** One 16-bit mono sample of the click track at frame index i. */
    public static short sampleAt(Recording recording, long i) {
        long framesPerBeat = SAMPLE_RATE * 60L / Math.max(1, recording.bpm);
        long beat = i / framesPerBeat;
        long pos = i % framesPerBeat;
        int clickFrames = SAMPLE_RATE / 50;
        if (pos >= clickFrames) {
            return 0;
        }
        boolean accent = beat % Math.max(1, recording.beatsPerBar) == 0;
        double freq = accent ? 1760.0 : 880.0;
        double env = 1.0 - (double) pos / clickFrames;
        return (short) (Math.sin(2 * Math.PI * freq * pos / SAMPLE_RATE) * env * 0.8 * Short.MAX_VALUE);
    }

    public ExportResult<Boolean> export(Context context, Recording recording, ExportProgressListener listener) {
        long totalFrames = SAMPLE_RATE * 60L * recording.beatsPerBar * recording.bars / Math.max(1, recording.bpm);
        if (totalFrames <= 0) {
            return ExportResult.failure(ExportError.EXPORT_NOTHING_TO_EXPORT, new IllegalArgumentException("no bars"));
        }
        ParcelFileDescriptor pfd;
        try {
            pfd = context.getContentResolver().openFileDescriptor(recording.location, "rw");
            if (pfd == null) {
                throw new IOException("no descriptor for " + recording.location);
            }
        } catch (IOException | SecurityException e) {
            return ExportResult.failure(FileAccessError.ACCESS_CANNOT_OPEN_M4A_FILE, e);
        }
        MediaCodec codec;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, recording.bitrate);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (IOException | RuntimeException e) {
            closeQuietly(pfd);
            return ExportResult.failure(ExportError.EXPORT_CANNOT_CREATE_AAC_ENCODER, e);
        }
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(pfd.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            encode(codec, muxer, recording, totalFrames, listener);
            return ExportResult.success(Boolean.TRUE);
        } catch (IOException | RuntimeException e) {
            return ExportResult.failure(ExportError.EXPORT_CANNOT_WRITE_M4A_FILE, e);
        } finally {
            try {
                codec.stop();
                codec.release();
                if (muxer != null) {
                    muxer.release();
                }
            } catch (RuntimeException e) {
                // released already
            }
            closeQuietly(pfd);
        }
    }

    public void encode(MediaCodec codec, MediaMuxer muxer, Recording recording, long totalFrames,
            ExportProgressListener listener) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long frame = 0;
        boolean inputDone = false;
        int track = -1;
        while (true) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in);
                    buffer.clear();
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    int frames = 0;
                    while (buffer.remaining() >= 2 && frame < totalFrames && !cancelled) {
                        buffer.putShort(sampleAt(recording, frame));
                        frame++;
                        frames++;
                    }
                    long timeUs = (frame - frames) * 1000000L / SAMPLE_RATE;
                    inputDone = frame >= totalFrames || cancelled;
                    codec.queueInputBuffer(in, 0, frames * 2, timeUs,
                            inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    if (listener != null) {
                        listener.onProgress((int) (frame * 100 / totalFrames));
                    }
                }
            }
            int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (out >= 0) {
                ByteBuffer encoded = codec.getOutputBuffer(out);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, encoded, info);
                }
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        if (track >= 0) {
            muxer.stop();
        }
    }

    public static void closeQuietly(ParcelFileDescriptor pfd) {
        try {
            pfd.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
