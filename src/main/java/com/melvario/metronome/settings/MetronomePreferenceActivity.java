/*
 * Hosts the settings screen. It installs the toolbar as the action bar, adds a SettingsFragment to
 * the container on first creation only, and closes when the up arrow is pressed.
 */
package com.melvario.metronome.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvario.metronome.R;

import unnamed.ActivityContext;
import unnamed.CompatUtils;
import unnamed.SettingsFragment;

public class MetronomePreferenceActivity extends ActivityContext {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(this.getWindow());

        setContentView(R.layout.activity_preferences);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // After a configuration change the FragmentManager restores the existing fragment, so
        // adding only when savedInstanceState is null avoids stacking a second copy. The tag
        // settingsfragment lets the fragment be found by name.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, new SettingsFragment(), "settingsfragment");
            transaction.commit();
        }

        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this activity instead of navigating to a parent; all other items fall through.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
