/*
 * Audio sink that encodes rendered audio during an export and completes the export when rendering
 * ends. write feeds each buffer to the shared PcmEncoder held in ExportState, first averaging
 * stereo pairs to mono when keepStereo is false, and reports progress in frames. onFinished(true)
 * releases the codec and closes its stream. It then has M4aWriter combine the metadata and the
 * intermediate file into the target output, deletes that file, and on success marks the task
 * completed and posts a notification. Failures are reported through exportProgress.onFailure, and
 * the finished flag makes later write calls do nothing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import androidx.core.app.NotificationCompat;
import android.system.ErrnoException;
import android.system.OsConstants;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;
import com.melvario.metronomepro.export.OpenFileActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ExportSink extends AudioSink {

    public boolean finished;
    public final ExportState exportState;
    public final ExportTarget outputFile;
    public final boolean keepStereo;

    public ExportSink(ExportState exportState, boolean keepStereo, ExportTarget outputFile) {
        this.keepStereo = keepStereo;
        this.outputFile = outputFile;
        this.exportState = exportState;
        finished = false;
    }

    /**
     * Frame callbacks do nothing in this sink.
     */
    @Override
    public final void onFrame(long frame) {

    }

    @Override
    public final long getOutputSampleRate() {
        return 44100;
    }

    @Override
    public final void write(AudioBuffer audioBuffer, int samples) {
        ExportPlayer exporter = (ExportPlayer) exportState.exporter;
        try {
            if (!finished) {
                if ((!keepStereo) && audioBuffer.channels == 2) {
                    // Downmix interleaved stereo to mono.
                    float[] monoSamples = (float[]) exportState.monoSamples;
                    // The mono buffer lives in ExportState and is reused across calls; it is
                    // reallocated only when missing or shorter than samples.
                    if (monoSamples == null || monoSamples.length < samples) {
                        exportState.monoSamples = new float[samples];
                    }

                    // Here samples counts frames: frame i reads interleaved[2i] and
                    // interleaved[2i+1]. For example, L=0.4 and R=0.2 give 0.3.
                    float[] interleaved = audioBuffer.data;
                    for (int i = 0; i < samples; i++) {
                        ((float[]) exportState.monoSamples)[i] = 0.5f * (interleaved[2 * i] + interleaved[2 * i + 1]);
                    }
                    ((PcmEncoder) exportState.encoder).writeFloatSamples((float[]) exportState.monoSamples, samples);
                } else {
                    ((PcmEncoder) exportState.encoder).writeFloatSamples(audioBuffer.data, audioBuffer.channels * samples);
                }
                // Progress advances by frame count, whatever the channel count.
                exporter.exportProgress.addProgress(samples);
            }
        } catch (IOException e) {
            // After a write failure the error is reported and finished is set, so later write
            // calls do nothing; onFinished(false) then deletes the intermediate file.
            exporter.exportProgress.onFailure(ExportError.EXPORT_CANNOT_WRITE_M4A_FILE, e);
            finished = true;
            onFinished(false);
        } catch (IllegalStateException e) {
            // An IllegalStateException from the encoder is handled the same way as an IOException.
            exporter.exportProgress.onFailure(ExportError.EXPORT_CANNOT_WRITE_M4A_FILE, e);
            finished = true;
            onFinished(false);
        }
    }

    @Override
    public final long getBufferFrames() {
        return 2048;
    }

    @Override
    public final void onFinished(boolean success) {
        ExportPlayer callback = (ExportPlayer) exportState.exporter;
        ExportTarget aacFile = outputFile;

        ExportResult closeResult;
        ExportResult result;
        // The failure path only deletes the intermediate file and reports nothing further, because
        // the caller has already reported the error.
        if (!success) {
            File file = (File) aacFile.file;
            if (file != null) {
                file.delete();
            }
            return;
        } else {
            // finished is set first so that any write arriving after completion is ignored.
            finished = true;
            PcmEncoder encoder = (PcmEncoder) exportState.encoder;
            FileOutputStream output = encoder.outputStream;
            try {
                encoder.codec.release();
                closeResult = ExportResult.success(null);
            } catch (IOException | IllegalStateException e) {
                closeResult = ExportResult.failure(ExportError.EXPORT_RELEASING_CODEC, e);
            } finally {
                // The output stream is closed whether or not the codec release succeeded, and any
                // error from close is dropped.
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
        // If releasing the codec fails, the failure is reported and M4aWriter is not run.
        if (!closeResult.success) {
            callback.exportProgress.onFailure(closeResult.error, closeResult.detail);
        } else {
            // The finally block deletes the intermediate file whatever the outcome of writing the
            // M4A.
            try {
                File file = (File) aacFile.file;
                if (file == null) {
                    result = ExportResult.failure(ExportError.EXPORT_NOTHING_TO_EXPORT, new RuntimeException("aacfile was null"));
                } else {
                    FileOutputStream outputStream = (FileOutputStream) aacFile.output;
                    M4aWriter.write((MediaMetadataCompat) aacFile.metadata, file, outputStream);
                    result = ExportResult.success(null);
                }
            } catch (FileNotFoundException e) {
                result = ExportResult.failure(ExportError.EXPORT_CANNOT_READ_AAC_FILE, e);
            } catch (IOException e) {
                // An ENOSPC errno beneath the IOException is reported as out of space instead of
                // as a general write error.
                if (e.getCause() instanceof ErrnoException && ((ErrnoException) e.getCause()).errno == OsConstants.ENOSPC) {
                    result = ExportResult.failure(FileAccessError.ACCESS_OUT_OF_SPACE, e);
                } else {
                    result = ExportResult.failure(ExportError.EXPORT_CANNOT_WRITE_M4A_FILE, e);
                }
            } catch (Exception e) {
                result = ExportResult.failure(ExportError.EXPORT_UNKNOWN, e);
            } finally {
                File file = (File) aacFile.file;
                if (file != null) {
                    file.delete();
                }
            }
            if (!result.success) {
                callback.exportProgress.onFailure(result.error, result.detail);
            } else {
                // On success the export state is stopped and the task marked completed. The
                // progress notification is then replaced by a completion one: setProgress(0, 0,
                // false) removes the bar, setOngoing(false) makes it dismissible, and tapping it
                // opens OpenFileActivity with the recording's uri in the "open" extra.
                ExportProgress progress = callback.exportProgress;
                AcraApplication.addBreadcrumb("Export finished");
                progress.state.stop();
                AudioExporter task = progress.task;
                task.completed = true;
                EventLogger.getInstance().logEvent("export_completed");
                ExportNotifications notifier = progress.state.service.notifications;
                Uri uri = ((Recording) progress.state.recording.get()).uri;
                NotificationCompat.Builder builder = notifier.createBuilder();
                Context context = notifier.context;
                builder.setContentTitle(context.getString(R.string.notification_export_complete));
                builder.setProgress(0, 0, false);
                Intent intent = new Intent(context, OpenFileActivity.class);
                intent.putExtra("open", uri);
                // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with the
                // same request code, and FLAG_IMMUTABLE stops other apps from altering it.
                builder.setContentIntent(PendingIntent.getActivity(context, 121, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                builder.setOngoing(false);
                // Posting under a fixed id replaces any earlier notification shown with that id.
                notifier.manager.notify(946, builder.build());
            }
        }
    }

    /**
     * Events do nothing in this sink.
     */
    @Override
    public final void onEvent(long frame, Object payload) {

    }
}
