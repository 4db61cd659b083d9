/*
 * Starts a view intent for the Uri in the extra, typed audio/mp4, and then finishes on every
 * normal path, so this activity never stays on screen itself.
 */
package com.melvario.metronomepro.export;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opened from the "export complete" notification: shows the exported file (extra "open") in an
 * app that plays it, then closes.
 */
public class OpenFileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra("open");
        // A missing extra goes straight to finish.
        if (uri != null) {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(uri, "audio/mp4");
            // Without this grant the receiving app could not read the content Uri.
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(view);
            } catch (ActivityNotFoundException e) {
                // No app plays it: nothing to show.
            }
        }
        finish();
    }
}
