/*
 * Shows a screen with two export buttons and an up arrow that closes it. Both buttons are bound to
 * an ExportClickListener for this activity; the two listeners differ only in their numeric
 * argument.
 */
package com.melvario.metronomepro.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;

import unnamed.ActivityContext;
import unnamed.CompatUtils;
import unnamed.ExportClickListener;
import androidx.appcompat.app.ActionBar;

public class InternalDatabaseExportActivity extends ActivityContext {
    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.export_internal_db);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The second argument is all that tells the two buttons' listeners apart.
        findViewById(R.id.export_internal).setOnClickListener(new ExportClickListener(this, 0));

        findViewById(R.id.normal_export).setOnClickListener(new ExportClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
