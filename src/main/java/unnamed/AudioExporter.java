/*
 * Renders a preset or a song offline into an audio output and blocks until the render ends.
 * exportFile picks the target: from Android Q it writes through a content URI and then publishes
 * or deletes that entry, and before Q it writes a plain file and hands it to the media scanner.
 * Both paths call exportToStream. exportToStream estimates the length, builds an ExportPlayer,
 * starts playback and waits on finishedObject until cancel or markDone sets finished. A result
 * stored in the shared AtomicReference becomes the outcome; if none is stored, the export counts
 * as a success.
 */
package unnamed;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.MediaMetadataCompat;

import com.melvario.metronome.R;
import com.melvario.metronomepro.export.ExportService;

import java.util.Objects;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class AudioExporter {
    /**
     * Monitor for the wait in exportToStream; cancel and markDone set finished and notify under
     * it, so the waiting thread wakes at once rather than at its next one-second timeout.
     */
    public final Object finishedObject = new Object();
    public volatile boolean finished = false;
    /**
     * Set only by cancel, and only if the export had not already finished; exportFile then
     * discards the output even when the result reports success.
     */
    public volatile boolean cancelled = false;
    public volatile boolean completed = false;

    /**
     * Idempotent: a second call, or a call after markDone, returns without touching cancelled.
     */
    public final void cancel() {
        synchronized (this.finishedObject) {
            if (this.finished) {
                return;
            }
            this.cancelled = true;
            this.finished = true;
            this.finishedObject.notify();
        }
    }

    public final ExportResult exportToStream(final ExportService context, final FileOutputStream destination, final Recording request, final ExportProgressListener result) {
        final MediaMetadataCompat.Builder m = new MediaMetadataCompat.Builder();
        m.putString("android.media.metadata.TITLE", request.title);
        final String signature = context.getString(R.string.app_name);
        final PackageInfo packageInfo = PackageUtils.getPackageInfo(context);
        // Artist is the app name, a space and the version name; without package info or a version
        // name the string ends in the space.
        m.putString("android.media.metadata.ARTIST", signature + " " + ((packageInfo != null && packageInfo.versionName != null) ? packageInfo.versionName : ""));
        final MediaMetadataCompat metadata = m.build();

        final ExportConfig settings = request.settings;
        final Preset preset = settings.preset;
        final TimerSettings timing = settings.timer;
        // Estimated length in seconds, with a short margin
        float seconds = 4.0f;
        if (preset != null) {
            final MediaLayerInfo device = BeatEditorModel.patternOf(preset);
            final float scale = preset.bpm;
            // Count-in seconds are beats times 60 over bpm, with beats as countInBars times the
            // pattern width in bar mode, else countInBeats. Width 4, 2 bars at 120 bpm gives 480 /
            // 120 = 4, so seconds becomes 8; with no count-in seconds stays 4.
            if (timing.isCountInEnabled()) {
                float countIn;
                if (timing.countInMode == 1) {
                    int length = timing.countInBars * 60;
                    countIn = device.getWidth() * length;
                } else {
                    countIn = timing.countInBeats * 60;
                }
                seconds = 4.0f + countIn / scale;
            }
            // Adds the stop limit: in bars mode stopAfterBars bars of the same width, so 10 bars
            // of 4 at 120 bpm add 20 s; otherwise stopAfterMillis in seconds. A zero limit adds
            // nothing.
            if (timing.barsMode) {
                int length = timing.stopAfterBars * 60;
                seconds = device.getWidth() * length / scale + seconds;
            } else {
                seconds = timing.stopAfterMillis / 1000.0f + seconds;
            }
        } else {
            final SongData song = SongData.of(settings.song);
            Objects.requireNonNull(song);
            if (timing.isCountInEnabled()) {
                // The song count-in is timed with the first section's preset, so this step needs
                // at least one entry.
                final Preset firstPreset = song.entries.get(0).preset;
                float countIn;
                float scale;
                if (timing.countInMode == 1) {
                    int length = timing.countInBars * 60;
                    countIn = BeatEditorModel.patternOf(firstPreset).getWidth() * length;
                    scale = firstPreset.bpm;
                } else {
                    countIn = timing.countInBeats * 60;
                    scale = firstPreset.bpm;
                }
                seconds = 4.0f + countIn / scale;
            }
            final ArrayList entries = song.entries;
            final int size = entries.size();
            // Each section adds its own bars at its own preset's width and tempo.
            for (int i = 0; i < size; i++) {
                final SongSection entry = (SongSection) entries.get(i);
                final int bars = entry.bars;
                final Preset entryPreset = entry.preset;
                seconds += BeatEditorModel.patternOf(entryPreset).getWidth() * (bars * 60) / entryPreset.bpm;
            }
        }

        final int sampleRate2 = 44100;
        // Expected sample count at 44100 per second, passed to ExportProgress with the shared
        // result holder; 28 s gives 1,234,800.
        final float estimatedSampleCount = seconds * sampleRate2;
        final AtomicReference<ExportResult> finishState = new AtomicReference<>();
        final ExportProgress handler = new ExportProgress(this, result, estimatedSampleCount, finishState);
        final RenderConfig config = AudioEngineFactory.create(context,
                new InsetListener(29),
                sampleRate2
        );
        final AbstractPlayer player = new ExportPlayer(
                context, config, settings.sound, destination, request.bitrate, metadata, handler
        );

        // Sound, render and channel settings are applied before the tempo and pattern are set and
        // playback starts.
        player.applyConfig(settings.sound, new RenderSettings(settings.bbEnabled), settings.channelConfig);
        player.setMaxValue(900);
        // A preset runs a PlaybackController in its single-pattern mode, with a SamplingDecider
        // only when the mute settings exist and are enabled; a song runs a PlaybackRenderer from
        // section 0.
        if (preset != null) {
            player.setScale(preset.bpm);
            player.setSequence(BeatEditorModel.patternOf(preset));
            player.config.cache.apply(settings.mixer);
            final LoadRequest conditionsInfo = settings.mute;
            SamplingDecider conditions = null;
            if (conditionsInfo != null && conditionsInfo.isEnabled()) {
                conditions = new SamplingDecider(player, conditionsInfo, null);
            }
            final PlaybackController controller = new PlaybackController(
                    player.activeBuffer, conditions, settings.timer, player
            );
            player.startPlayback(controller, false);
        } else {
            Objects.requireNonNull(settings.song);
            final SongData song = SongData.of(settings.song);
            player.config.cache.apply(settings.mixer);
            player.startPlayback(new PlaybackRenderer(player, settings.timer, song, 0, false), false);
        }
        // finished is volatile and checked again after each wait of at most one second, so a
        // notify sent before the wait began delays the return by at most that second.
        while (!this.finished) {
            synchronized (this.finishedObject) {
                try {
                    this.finishedObject.wait(1000L);
                } catch (InterruptedException e) {
                    // An interrupt stores a failure only if no result is stored yet; the loop then
                    // keeps waiting, so an interrupt alone does not end the export.
                    final ExportResult terminal = ExportResult.failure(ExportError.EXPORT_UNKNOWN, e);
                    do {
                        if (finishState.compareAndSet(null, terminal)) {
                            break;
                        }
                    } while (finishState.get() == null);
                }
            }
        }
        // Cancel also sets finished and ends the wait, so the player is stopped here, however
        // early the cancel came.
        if (this.cancelled) {
            player.stopPlayback();
            result.aborted = true;
        }

        // No stored result means the render ended without reporting one, which is treated as
        // success with no value.
        ExportResult terminal = finishState.get();
        if (terminal == null) {
            terminal = ExportResult.success(null);
        }
        return terminal;
    }

    /**
     * Returns the stream result, or a file-access failure when the output cannot be opened or
     * closed; the output is kept only when the export succeeded and was not cancelled.
     */
    public final ExportResult exportFile(final ExportService context, final Recording request, final ExportProgressListener result) {
        final FileAccessError uriError = FileAccessError.ACCESS_CANNOT_OPEN_M4A_FILE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Uri uri = request.uri;
            ExportResult con;
            try {
                // Opens the URI for writing; a null descriptor and a thrown exception both become
                // failures, the latter with no error code.
                final ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w", null);
                if (pfd == null) {
                    con = ExportResult.failure(FileAccessError.ACCESS_CANNOT_OPEN_TO_WRITE_29, new IOException("Cannot open file"));
                } else {
                    con = ExportResult.success(pfd);
                }
            } catch (Exception e) {
                con = ExportResult.failure(null, e);
            }
            ExportResult terminal;
            if (!con.success) {
                // Every failure path in this branch deletes the entry the URI names, so no partial
                // entry is left.
                context.getContentResolver().delete(request.uri, null, null);
                terminal = ExportResult.failure(con.error, con.detail);
            } else {
                // try-with-resources closes the descriptor after rendering; an IOException there
                // deletes the entry and replaces the result with the open error.
                try (final ParcelFileDescriptor pfd2 = (ParcelFileDescriptor) con.value) {
                    terminal = this.exportToStream(context, new FileOutputStream(pfd2.getFileDescriptor()), request, result);
                    if (terminal.success && !this.cancelled) {
                        final ContentValues values = new ContentValues();
                        // Clearing is_pending makes the MediaStore entry visible to other apps.
                        values.put("is_pending", Integer.valueOf(0));
                        context.getContentResolver().update(request.uri, values, null, null);
                    } else {
                        context.getContentResolver().delete(request.uri, null, null);
                    }
                } catch (IOException e2) {
                    context.getContentResolver().delete(request.uri, null, null);
                    terminal = ExportResult.failure(uriError, e2);
                }
            }
            return terminal;
        }
        // Before Q the URI is read as a plain file path.
        final String path = request.uri.getPath();
        if (path == null) {
            return ExportResult.failure(ExportError.EXPORT_INVALID_REQUEST, new RuntimeException("Missing path"));
        }
        final File output = new File(path);
        try {
            final ExportResult terminal2;
            try (final FileOutputStream destination2 = new FileOutputStream(output)) {
                terminal2 = this.exportToStream(context, destination2, request, result);
                if (terminal2.success && !this.cancelled) {
                    // Registers the finished file with the media scanner; a failed or cancelled
                    // export deletes the file instead.
                    MediaScannerConnection.scanFile(context, new String[] { output.getPath() }, null, null);
                } else {
                    output.delete();
                }
            }
            return terminal2;
        } catch (FileNotFoundException | SecurityException e) {
            return ExportResult.failure(uriError, e);
        } catch (IOException e) {
            return ExportResult.failure(FileAccessError.ACCESS_CANNOT_CLOSE_M4A_FILE, e);
        }
    }

    /**
     * Ends the wait without setting cancelled, so exportToStream keeps the output and returns the
     * stored result.
     */
    public final void markDone() {
        synchronized (this.finishedObject) {
            this.finished = true;
            this.finishedObject.notify();
        }
    }
}
