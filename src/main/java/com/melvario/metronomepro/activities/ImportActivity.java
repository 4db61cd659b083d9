/*
 * Shows import results under a toolbar whose title joins the activity title and the import title.
 * It observes the app's license status with a ResultHandler, tied to this activity's lifecycle.
 * The up arrow acts like system back.
 */
package com.melvario.metronomepro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.R;

import unnamed.ActivityContext;
import unnamed.AppConfig;
import unnamed.CompatUtils;
import unnamed.ResultHandler;

/**
 * Activity to show import results.
 */
public class ImportActivity extends ActivityContext {
    public static Intent createIntent(MetronomeBeatsActivity activity) {
        return new Intent(activity, ImportActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.import_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Example: an activity title of "A" becomes "A - " followed by the import title string.
        String title = String.format("%s - %s",
                getTitle(),
                getString(R.string.import_activity_title));

        setTitle(title);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        CompatUtils.setTransparentSystemBars(getWindow());
        CompatUtils.setupInsetsApi20(findViewById(R.id.root_container));

        ((LiveData) AppConfig.instance.licenseStatus).observe(
                this,
                new ResultHandler(this, 6));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            // Going through the dispatcher runs any registered back callbacks, just as the system
            // back button does. A null item falls through to the superclass.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
