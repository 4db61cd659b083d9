/*
 * Handles a dialog button click by checking the layout's input and then running the action chosen
 * by mode. Mode 0 parses a whole-number increment, requires 1 to 100, dismisses the dialog and
 * passes the value to a callback. Mode 1 checks a bar count and starts MidiSaveActivity with
 * either a preset plus that count or a song. Any other mode checks a bar count, writes MIDI bytes
 * into an exports folder under the app's files directory and offers the file through a content URI
 * in a share chooser. data and extra are untyped and each branch casts them, so the constructor
 * arguments must suit the mode.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melvario.metronome.AcraApplication;
import com.melvario.metronome.R;
import com.melvario.metronome.settings.KeyMapActivity;
import com.melvario.metronomepro.ExportFileProvider;
import com.melvario.metronomepro.export.MidiSaveActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dialog button {@link android.view.View.OnClickListener} that validates the input of a layout and
 * then performs the action selected by {@code mode}.
 */
public final class MultiActionClickListener implements View.OnClickListener {
  public final Activity activity;
  public final TextInputLayout layout;
  /**
   * Mode 0 casts it to TextInputEditText, mode 1 to PatternActivityCallback and any other mode to
   * the file name String; a mismatched type throws ClassCastException on click.
   */
  public final Object data;
  /**
   * Mode 0 casts it to CustomBpmCallback, mode 1 to the file name String and other modes to
   * PatternCallback, so data and extra swap roles between the two MIDI modes.
   */
  public final Object extra;
  public final AlertDialog dialog;
  public final int mode;

  public MultiActionClickListener(Activity activity, TextInputLayout layout, Object data, Object extra, AlertDialog dialog, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.layout = layout;
    this.data = data;
    this.extra = extra;
    this.dialog = dialog;
  }
  /**
   * Fixes mode 0 and stores the edit text as data and the callback as extra, matching the casts in
   * that branch.
   */
  public MultiActionClickListener(AlertDialog dialog, CustomBpmCallback listener, KeyMapActivity context, TextInputEditText incrementEditText, TextInputLayout incrementLayout) {
    this.mode = 0;
    this.activity = context;
    this.layout = incrementLayout;
    this.data = incrementEditText;
    this.dialog = dialog;
    this.extra = listener;
  }

  @Override
  public void onClick(View v) {
    // 0: apply a BPM increment, 1: open the MIDI save screen, otherwise: share an exported MIDI file
    switch (mode) {
      case 1:
        PatternActivityCallback importRequest = (PatternActivityCallback) data;
        String fileName = (String) extra;
        // Only a positive count continues; otherwise nothing is started and the dialog stays open.
        int bars = BitstreamUtil.validateBarsInput(activity, layout);
        if (bars > 0) {
          String safeName = BitstreamUtil.toMidiFileName(fileName);
          Intent intent;
          switch (importRequest.kind) {
            // Kind 27 sends a preset together with the bar count; every other kind sends a song
            // and passes no bar count.
            case 27:
              Activity context = (Activity) importRequest.activity;
              Preset preset = (Preset) importRequest.item;
              intent = new Intent(context, MidiSaveActivity.class)
                  .putExtra("fileName", safeName)
                  .putExtra("preset", new PresetParcel(preset))
                  .putExtra("bars", bars);
              break;
            default:
              context = (Activity) importRequest.activity;
              Song song = (Song) importRequest.item;
              intent = new Intent(context, MidiSaveActivity.class)
                  .putExtra("fileName", safeName)
                  .putExtra("song", new ParcelableRequest(song));
              break;
          }
          activity.startActivity(intent);
          dialog.dismiss();
        }
        return;
      default:
        String thuh = (String) data;
        PatternCallback exportRequest = (PatternCallback) extra;
        int numbars = BitstreamUtil.validateBarsInput(activity, layout);
        if (numbars > 0) {
          String exportFileName = BitstreamUtil.toMidiFileName(thuh);
          byte[] midiBytes;
          switch (exportRequest.kind) {
            // Kind 25 writes the preset for the checked bar count; any other kind writes the song
            // without using numbars.
            case 25:
              midiBytes = DrumKit.writeMidi((Preset) exportRequest.owner, numbars);
              break;
            default:
              midiBytes = DrumKit.writeMidiNonNegative((Song) exportRequest.owner);
          }

          try {
            int maxFileSizeBytes = ExportFileProvider.defaultCode;
            File filesDir = activity.getFilesDir();
            File exportFileDir = new File(filesDir, "exports");
            exportFileDir.mkdirs();
            File file = new File(exportFileDir, exportFileName);
            // An existing file is kept, and FileOutputStream then truncates it, so exporting again
            // under the same name replaces the old bytes.
            file.createNewFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
              out.write(midiBytes);
            }
          } catch (IOException e) {
            AcraApplication.reportException(e);
            Toast.makeText(activity, R.string.export_file_io_error, Toast.LENGTH_LONG).show();
            return;
          }
          String safeName = BitstreamUtil.toMidiFileName(thuh);

          Uri fileUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
              .authority(activity.getString(R.string.exportProviderAuthority))
              .appendPath(safeName)
              .build();

          Intent intent = new Intent(Intent.ACTION_SEND)
              .setType("audio/midi")
              .putExtra(Intent.EXTRA_STREAM, fileUri)
              .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

          activity.startActivity(Intent.createChooser(intent, null));
          dialog.dismiss();
        }
        return;
      case 0:
        TextInputEditText editText = (TextInputEditText) data;
        CustomBpmCallback listener = (CustomBpmCallback) extra;
        int[] sponge = KeyMapActivity.MEDIA_KEY_CODES;
        int newIncrement;

        layout.setError(null);
        Editable tcuh = editText.getText();
        if (tcuh == null) {
          layout.setError(activity.getString(R.string.invalid_number));
          return;
        }

        // Trimming lets " 5 " parse as 5; an all-space entry becomes empty and is rejected.
        String input = tcuh.toString().trim();
        if (input.isEmpty()) {
          layout.setError(activity.getString(R.string.invalid_number));
          return;
        }

        // Non-digits or values outside int range, such as "abc" or "3000000000", throw here and
        // show the invalid-number error.
        try {
          newIncrement = Integer.parseInt(input);
        } catch (NumberFormatException ignored) {
          layout.setError(activity.getString(R.string.invalid_number));
          return;
        }

        // Accepts 1 through 100: 0 and -5 fail, 100 passes, 101 fails with the range error.
        if (newIncrement <= 0 || newIncrement > 100) {
          layout.setError(activity.getString(R.string.bpm_increment_range_error));
          return;
        }

        dialog.dismiss();
        listener.onIncrement(newIncrement);
        return;
    }
  }
}
