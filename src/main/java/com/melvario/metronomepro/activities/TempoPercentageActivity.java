/*
 * Edits up to five tempo percentages, one text field each, filled from the stored settings as
 * locale-formatted integers. The save button starts hidden and gets the same ScreenSession that
 * filled the fields, while reset and every field's text watcher are handled by objects bound to
 * this activity.
 */
package com.melvario.metronomepro.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import unnamed.ClickHandler3;
import unnamed.ClickDispatcher;
import unnamed.ScreenSession;
import unnamed.MediaHelpers;
import unnamed.CompatUtils;
import unnamed.ActivityContext;
import unnamed.ActivityTextWatcher;

public class TempoPercentageActivity extends ActivityContext {

    public static final int DEFAULT_FLAG =
        0;
    /**
     * Parallel arrays: index i in each refers to the same percentage, in layout order 1 to 5.
     */
    public TextInputLayout[] tempoLayouts;
    public EditText[] tempoEdits;
    public FloatingActionButton saveButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.activity_tempo_percentages);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CompatUtils.setupInsetsApi21(findViewById(R.id.scrollView2));

        tempoLayouts = new TextInputLayout[] {
            findViewById(R.id.tempo1EditLayout),
            findViewById(R.id.tempo2EditLayout),
            findViewById(R.id.tempo3EditLayout),
            findViewById(R.id.tempo4EditLayout),
            findViewById(R.id.tempo5EditLayout)
        };

        tempoEdits = new EditText[] {
            findViewById(R.id.tempo1Edit),
            findViewById(R.id.tempo2Edit),
            findViewById(R.id.tempo3Edit),
            findViewById(R.id.tempo4Edit),
            findViewById(R.id.tempo5Edit)
        };

        ScreenSession settings = new ScreenSession(this);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new ClickHandler3(20, this, settings));
        saveButton.hide();

        findViewById(R.id.reset).setOnClickListener(new ClickDispatcher(this, 10));

        // The loop indexes tempoEdits by i, so the stored array must have no more than five
        // entries.
        final int[] tempos = settings.tempoPercentages.clone();
        for (int i = 0; i < tempos.length; i++) {
            final int tempo = tempos[i];
            // Uses the default locale, so the digits follow the user's locale.
            tempoEdits[i].setText(
                String.format(Locale.getDefault(), "%d", tempo)
            );
            // The watcher is added after setText, so filling in the stored value does not trigger
            // it.
            tempoEdits[i].addTextChangedListener(new ActivityTextWatcher(this, 9));
        }


        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.tempo_percentages_title);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen.
            finish();
            return true;
        }
        return false;
    }

}
