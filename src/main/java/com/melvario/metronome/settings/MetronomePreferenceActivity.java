package com.melvario.metronome.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;

import unnamed.ActivityContext;
import unnamed.CompatUtils;
import unnamed.FragmentHostAdapter;
import unnamed.FragmentTransactionBuilder;
import unnamed.MediaHelpers;
import unnamed.SettingsFragment;

/**
 * Hosts SettingsFragment under a toolbar with an up button that finishes the activity.
 */
public class MetronomePreferenceActivity extends ActivityContext {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setupWindow(this.getWindow());

        setContentView(R.layout.activity_preferences);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // On recreation the fragment manager restores the fragment tagged "settingsfragment" by
        // itself. Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentHostAdapter fragmentManager = this.getSupportFragmentManager();
            FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(fragmentManager);
            transaction.addOperation(R.id.container, new SettingsFragment(), "settingsfragment", 1);
            transaction.commit();
        }

        MediaHelpers actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setFlagTwo(true);
        }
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
