/*
 * Hosts the sync screen only while a sync user is stored in the app's private preferences;
 * otherwise it hands over to SignInActivity and closes. onCreate adds the SyncFragment on a first
 * start. onResume repeats the preference check, so the screen also closes if the stored user is
 * removed while it is in the background.
 */
package com.melvario.metronome.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import com.melvario.metronome.R;

import androidx.fragment.app.FragmentTransaction;
import unnamed.PreferenceHelper;
import androidx.fragment.app.FragmentManager;
import unnamed.CompatUtils;
import unnamed.ActivityContext;
import unnamed.SyncFragment;

public class SyncActivity extends ActivityContext {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatUtils.setTransparentSystemBars(getWindow());
        setContentView(R.layout.activity_sync);
        SharedPreferences prefs = getSharedPreferences(PreferenceHelper.getPreferencesName(this), Context.MODE_PRIVATE);
        // Any non-null sync_user value in the preferences file named by PreferenceHelper counts as
        // signed in; its content is not checked.
        String syncUser = prefs.getString("sync_user", null);
        if (syncUser != null) {
            // The fragment is added only on a fresh start. After recreation the FragmentManager
            // restores the existing fragment, and adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                FragmentManager host = getSupportFragmentManager();
                FragmentTransaction tx = host.beginTransaction();
                tx.replace(R.id.content, new SyncFragment(), null);
                tx.commit();
            }
        } else {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
        }
    }

    /**
     * Up first pops one back-stack entry and finishes the activity only when the stack is empty;
     * returning true stops further handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager host = getSupportFragmentManager();
            if (host.getBackStackEntryCount() > 0) {
                host.popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences(PreferenceHelper.getPreferencesName(this), Context.MODE_PRIVATE);
        String syncUser = prefs.getString("sync_user", null);
        if (syncUser != null) {
            return;
        }
        startActivity(new Intent(this, SignInActivity.class));
        finish();
    }
}
