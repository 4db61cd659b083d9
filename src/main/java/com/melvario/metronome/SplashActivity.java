/*
 * Shows a pager of splash pages at launch unless the user is already pro, and then opens
 * MetronomeBeatsActivity. launchMainActivity copies the old rating counters across, stores the
 * running version code, starts the main screen and finishes. The launched flag makes it act once
 * per instance. onCreate goes straight to it for recently-pro or unlocked users; otherwise it
 * builds the pager and observes the consent manager's state. onResume also launches once consent
 * has been granted, then asks the manager to refresh.
 */
package com.melvario.metronome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.ActivityContext;
import unnamed.AppViewModels;
import unnamed.CallbackDispatcher;
import unnamed.CompatUtils;
import unnamed.ConsentManager;
import unnamed.FragmentDelegate;
import unnamed.PackageUtils;
import unnamed.ResultHandler;
import unnamed.SplashPagerAdapter;

public class SplashActivity extends ActivityContext {

  public static final int zeroFlag = 0;

  public ViewPager2 viewPager;
  public SplashPagerAdapter pagerAdapter;
  public boolean launched = false;
  public int currentPage = 0;
  public boolean paywallViewLogged = false;

  public final void launchMainActivity() {
    // Several paths can call this (onCreate, onResume, observers), so the flag keeps it from
    // starting the main screen twice.
    if (!launched) {
      Context applicationContext = getApplicationContext();
      SharedPreferences preferences = FragmentDelegate.getPreferences(applicationContext);
      // copy the rating counters over from the old "apprater" preferences
      if (!preferences.contains("rate_launch_count")) {
        SharedPreferences oldPreferences = applicationContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (oldPreferences.contains("launch_count")) {
          SharedPreferences.Editor editor = preferences.edit();
          editor.putLong("rate_launch_count", oldPreferences.getLong("launch_count", 0L));
          editor.putLong("rate_date_firstlaunch", oldPreferences.getLong("date_firstlaunch", 0L));
          if (oldPreferences.contains("dontshowagain")) {
            editor.putBoolean("rate_dontshowagain", oldPreferences.getBoolean("dontshowagain", false));
          }
          editor.apply();
        }
      }

      PackageInfo packageInfo = PackageUtils.getPackageInfo(applicationContext);
      // From API 28 on, the long version code is read; older platforms use the int versionCode,
      // and missing package info stores -1.
      long lastRunVersionCode = packageInfo == null
          ? -1L
          : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
              ? packageInfo.getLongVersionCode()
              : packageInfo.versionCode;
      preferences.edit().putLong("lastRunVersionCode", lastRunVersionCode).apply();

      startActivity(new Intent(this, MetronomeBeatsActivity.class));
      finish();
      launched = true;
    }
  }

  public ConsentManager consentManager;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Users flagged as recently pro skip the pager and the consent setup below, so consentManager
    // stays null on this path.
    SharedPreferences prefs = getSharedPreferences("gdpr_ads_consent", Context.MODE_PRIVATE);
    boolean recentlyPro = prefs.getBoolean("recently_pro_user", false);
    if (recentlyPro) {
      launchMainActivity();
      return;
    }

    consentManager = AppViewModels.consentManager;
    if (consentManager.proStatus.isUnlocked()) {
      launchMainActivity();
      return;
    }

    // Restored so a rotation does not log the paywall view a second time.
    if (savedInstanceState != null) {
      paywallViewLogged = savedInstanceState.getBoolean("paywall_view_logged");
    }

    CompatUtils.setTransparentSystemBars(getWindow());
    setContentView(R.layout.activity_splash);

    viewPager = findViewById(R.id.viewPager);
    pagerAdapter = new SplashPagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.registerOnPageChangeCallback(new CallbackDispatcher(this, 2));

    Context applicationContext = getApplicationContext();
    SharedPreferences preferences = FragmentDelegate.getPreferences(applicationContext);
    // Same one-time rating-counter copy as in launchMainActivity, done here for users who stay on
    // the splash screen.
    if (!preferences.contains("rate_launch_count")) {
      SharedPreferences oldPreferences = applicationContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
      if (oldPreferences.contains("launch_count")) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("rate_launch_count", oldPreferences.getLong("launch_count", 0L));
        editor.putLong("rate_date_firstlaunch", oldPreferences.getLong("date_firstlaunch", 0L));
        if (oldPreferences.contains("dontshowagain")) {
          editor.putBoolean("rate_dontshowagain", oldPreferences.getBoolean("dontshowagain", false));
        }
        editor.apply();
      }
    }
    // Records when the splash was shown, in epoch milliseconds.
    preferences.edit().putLong("dialogLastShown", System.currentTimeMillis()).apply();

    consentManager.state.observe(this, new ResultHandler(this, 18));
  }

  @Override
  public final void onResume() {
    super.onResume();
    SharedPreferences prefs = getSharedPreferences("gdpr_ads_consent", Context.MODE_PRIVATE);
    // Consent granted on an earlier run launches the main screen as soon as the activity resumes.
    if (prefs.getBoolean("consent_granted", false)) {
      launchMainActivity();
    }
    consentManager.refresh();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("paywall_view_logged", paywallViewLogged);
  }
}
