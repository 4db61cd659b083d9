package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.melvario.metronome.R;

import java.io.OutputStream;

/**
 * Callbacks of the rhythm editor's views, one class for several jobs (kind): 0 a tap on a cell of
 * the pattern grid, 1 a new number of beats per bar, 2 a new number of clicks per beat (owner: the
 * editor, PatternHolder); 25 the Share button of the MIDI export prompt (owner: the Preset).
 */
public final class PatternCallback implements SpinnerController.Listener {
    public final Object owner;
    public final int kind;

    public PatternCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** A tap on the cell of voice at beat and step (kind 0). */
    public final void onCellClicked(int voice, int beat, int step) {
        if (kind == 0) {
            ((PatternHolder) owner).toggleCell(voice, beat, step);
        }
    }

    /** A value picked in a meter spinner (kinds 1 and 2). */
    @Override
    public final void onValueSelected(SpinnerController spinner, int value) {
        PatternHolder holder = (PatternHolder) owner;
        ForwardingPresenter presenter = holder.presenter;
        if (presenter == null || presenter.presenter == null) {
            return;
        }
        MediaLayerInfo rhythm = presenter.presenter;
        switch (kind) {
            case 1:
                holder.requestMeter(rhythm.getWidth(), rhythm.getHeight(), value, rhythm.getHeight());
                return;
            case 2:
                holder.requestMeter(rhythm.getWidth(), rhythm.getHeight(), rhythm.getWidth(), value);
                return;
            default:
        }
    }

    /**
     * Shares the preset's pattern as a MIDI file (kind 25): the file goes to Downloads and its
     * address to the share sheet. Before Android 10 there is no shared store to write to.
     */
    public final void onExport(Activity activity, String fileName, int bars) {
        Preset preset = (Preset) owner;
        byte[] midi = DrumKit.writePresetMidi(preset, bars);
        Uri uri = null;
        if (midi != null && Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".mid");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/midi");
            uri = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    out.write(midi);
                } catch (Exception e) {
                    uri = null;
                }
            }
        }
        if (uri == null) {
            Toast.makeText(activity, R.string.export_file_io_error, Toast.LENGTH_LONG).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/midi").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, fileName));
    }
}
