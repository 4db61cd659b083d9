package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders a recording's click track (accent on the first beat of each bar) and hands it block by
 * block to a PcmEncoder, which encodes it as AAC into an m4a at the recording's location.
 * cancel() ends a running export early.
 */
public final class Exporter {
    public static final int SAMPLE_RATE = 44100;
    public static final int BLOCK_FRAMES = 2048;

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
        FileOutputStream output = new FileOutputStream(pfd.getFileDescriptor());
        PcmEncoder encoder;
        try {
            CodecSession.bitRate = recording.bitrate;
            encoder = new PcmEncoder(output, SAMPLE_RATE, 1);
        } catch (IOException | RuntimeException e) {
            closeQuietly(pfd);
            return ExportResult.failure(ExportError.EXPORT_CANNOT_CREATE_AAC_ENCODER, e);
        }
        try {
            encode(encoder, recording, totalFrames, listener);
            encoder.codec.release();
            return ExportResult.success(Boolean.TRUE);
        } catch (IOException | RuntimeException e) {
            return ExportResult.failure(ExportError.EXPORT_CANNOT_WRITE_M4A_FILE, e);
        } finally {
            closeQuietly(pfd);
        }
    }

    /** Renders the click track block by block and hands each block to the encoder. */
    public void encode(PcmEncoder encoder, Recording recording, long totalFrames,
            ExportProgressListener listener) throws IOException {
        float[] block = new float[BLOCK_FRAMES];
        long frame = 0;
        while (frame < totalFrames && !cancelled) {
            int frames = (int) Math.min(BLOCK_FRAMES, totalFrames - frame);
            for (int i = 0; i < frames; i++) {
                block[i] = sampleAt(recording, frame + i) / 32768f;
            }
            encoder.writeFloatSamples(block, frames);
            frame += frames;
            if (listener != null) {
                listener.onProgress((int) (frame * 100 / totalFrames));
            }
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
