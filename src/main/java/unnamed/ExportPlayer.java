/*
 * Sets up the encoder and the sink in the constructor, then acts as its own TaskLauncher.
 * createBuffer returns this, createEngine hands it to a RenderController, and prepare returns a
 * TaskHandle whose calls forward the engine's frames, events and seeks to the sink. setFinished is
 * the end point: it lets the sink write or discard the file and marks the progress task done.
 * Setup failures are reported through the progress handler and leave the sink marked finished.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The player of an audio export (AudioExporter): an AbstractPlayer like the metronome's, whose
 * engine renders as fast as it can into an ExportSink instead of the device. The sink encodes each
 * block (mono, PcmEncoder) into an intermediate file of the cache; when the run ends (the source's
 * "stop after" end, then the render's fade-out tail) the sink writes the export into destination
 * and the exporter's wait ends.
 */
public class ExportPlayer extends AbstractPlayer implements TaskLauncher {
    public final Context context;
    public final ExportProgress exportProgress;
    public final ExportSink sink;

    public ExportPlayer(Context context, RenderConfig config, RhythmPreset sound, FileOutputStream destination,
                        int bitrate, MediaMetadataCompat metadata, ExportProgress handler) {
        super(config, sound, 900, 120f, 100, 4, 1, 3, new TickScheduler(), new InsetListener(29));
        this.context = context;
        this.exportProgress = handler;
        ExportState state = new ExportState();
        state.exporter = this;
        File file = null;
        try {
            // The intermediate file goes in the app cache with an "export" prefix and a .m4a
            // suffix; if creating it fails, file stays null, and that selects the temp-file error
            // below.
            file = File.createTempFile("export", ".m4a", context.getCacheDir());
            // The bit rate is stored in a static field of CodecSession before the encoder is
            // built, so every session created after this call uses it too.
            CodecSession.bitRate = bitrate;
            state.encoder = new PcmEncoder(new FileOutputStream(file), 44100, 1);
        } catch (IOException | RuntimeException e) {
            // Each failure is reported once, here, and construction goes on, so the player and the
            // sink still exist afterwards.
            handler.onFailure(file == null ? ExportError.EXPORT_CANNOT_CREATE_AAC_TEMP_FILE
                    : ExportError.EXPORT_CANNOT_CREATE_AAC_ENCODER, e);
        }
        // The sink is built even after a failure, with a file that may be null.
        sink = new ExportSink(state, false, new ExportTarget(file, destination, metadata));
        // Without an encoder the sink takes no blocks.
        sink.finished = state.encoder == null;
    }

    @Override
    public TaskLauncher createBuffer() {
        // Because the player is its own launcher, every engine created through createEngine feeds
        // this player's sink.
        return this;
    }

    @Override
    public RenderController createEngine(PlaybackClock clock, RenderConfig state0, RenderParams state1, boolean active) {
        return new RenderController(clock, state0, state1, createBuffer(), 0L, active);
    }

    /** The render run's output: the sink; once it has finished the file, the export is done. */
    @Override
    public TaskHandle prepare(TaggedCallback cb) {
        return new TaskHandle() {
            @Override
            public void seekTo(long time) {
                sink.onFrame(time);
            }

            @Override
            public long bufferSize() {
                return sink.getBufferFrames();
            }

            @Override
            public void render(AudioBuffer buffer, int frames) {
                sink.write(buffer, frames);
            }

            @Override
            public long getTimeScale() {
                return sink.getOutputSampleRate();
            }

            @Override
            public void setFinished(boolean finished) {
                // A sink that failed has reported its error already; a cancelled export is not
                // written (only its intermediate file is deleted).
                if (!sink.finished) {
                    // The sink writes the export only when the engine's finished flag is true and
                    // the task is not cancelled; if either fails it gets false.
                    sink.onFinished(finished && !exportProgress.task.cancelled);
                }
                // The task is marked done on every call, even when the sink had already finished,
                // so the exporter's wait always ends.
                exportProgress.task.markDone();
            }

            @Override
            public void accept(long frame, MetadataRecord record) {
                sink.onEvent(frame, record);
            }
        };
    }

    /**
     * Left empty: reset leaves the sink and the encoder as they are.
     */
    @Override
    public void reset() {
    }
}
