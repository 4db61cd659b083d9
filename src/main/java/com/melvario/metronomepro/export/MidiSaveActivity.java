/*
 * Asks the system document picker for a place to save a MIDI file, suggesting the name passed in
 * the "fileName" extra. The chosen URI is then handed to a background thread. The activity
 * finishes when the picker is cancelled, returns no URI or cannot be opened.
 */
package com.melvario.metronomepro.export;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.melvario.metronome.R;

import unnamed.TaskRunnable;

public class MidiSaveActivity extends Activity {
    /**
     * Order matters: onCreate takes the first type the platform maps to the "mid" extension, or
     * else the first with no known mapping.
     */
    public static final String[] MIDI_MIME_TYPES = new String[]{
            "audio/midi",
            "audio/x-midi",
            "audio/mid",
            "audio/x-mid",
            "application/x-midi"};

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        Uri uri = resultData == null ? null : resultData.getData();

        // Request code 1 is the one used for the picker in onCreate.
        if (!(requestCode == 1 && resultCode == RESULT_OK && uri != null)) {
            finish();
            return;
        }

        // Work on the chosen document runs off the main thread.
        new Thread(new TaskRunnable(24, this, uri)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has the picker open, so launching it again would show a
        // second one.
        if (savedInstanceState != null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE);
        // prefer a MIME type mapped to the "mid" extension, else the first one with no known mapping
        String mimeType = null;
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        for (int i = 0; i < MIDI_MIME_TYPES.length; ++i) {
            String currentMimeType = MIDI_MIME_TYPES[i];
            String ext = mimeTypeMap.getExtensionFromMimeType(currentMimeType);
            if ("mid".equals(ext)) {
                mimeType = currentMimeType;
                break;
            }
            // If the first type maps to another extension and the second to none, the second is
            // kept unless a later type maps to "mid".
            if ((ext == null) && (mimeType == null)) {
                mimeType = currentMimeType;
            }
        }
        // Reached when every type maps to some extension other than "mid".
        if (mimeType == null) {
            mimeType = "audio/midi";
        }
        intent.setType(mimeType).putExtra(
                Intent.EXTRA_TITLE, getIntent().getStringExtra("fileName"));

        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.export_file_io_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
