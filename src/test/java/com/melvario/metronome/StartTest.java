/*
 * Start-up tests, entered through the package's real launcher intent. The outcome depends on
 * stored preferences. Without consent, SplashActivity stays on its pager. With consent, it
 * finishes and forwards to MetronomeBeatsActivity. A recently-pro flag skips the pager, but the
 * main screen sends the user back when the licence comes back unpaid. Further tests check that a
 * recreated main screen keeps its tab, and that the seventh start, a week after the first, shows
 * the rating dialog and remembers "Never".
 */
package com.melvario.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The start: the launcher intent with the manifest's Application, as Android runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private Activity startLauncher() throws Exception {
    // The intent comes from the package manager, so the launcher activity is the one the manifest
    // declares.
    return ProgramStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
  }

  private void grantConsent() {
    // commit writes synchronously, so the flag is in place before the launch reads it.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
  }

  @Test
  public void freshInstallShowsTheSplashPager() throws Exception {
    Activity splash = startLauncher();
    assertTrue(splash instanceof SplashActivity);
    assertFalse(splash.isFinishing());
    assertNotNull(splash.findViewById(R.id.viewPager));
    // The splash started nothing, so a user without consent stays on the pager.
    assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
  }

  @Test
  public void withConsentTheLauncherReachesTheMainScreen() throws Exception {
    grantConsent();
    Activity splash = startLauncher();
    assertTrue(splash.isFinishing());
    Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
    assertEquals(MetronomeBeatsActivity.class.getName(), next.getComponent().getClassName());
    // Robolectric only records the forwarded intent; launching it here stands for the system
    // starting it.
    Activity main = ProgramStart.launch(next);
    assertFalse(main.isFinishing());
    assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
    assertNotNull(main.findViewById(R.id.nav_view));
    Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(tab instanceof unnamed.BeatEditorFragment);
    // The unpaid user's licence settles on LOCKED, and the tab shows its controls.
    assertEquals(unnamed.LicenseStatus.STATUS_LOCKED,
        ((androidx.lifecycle.LiveData) unnamed.AppConfig.instance.licenseStatus).getValue());
    assertNotNull(main.findViewById(R.id.startstop));
  }

  @Test
  public void recentProUserSkipsThePagerButTheMainScreenStillAsksForConsent() throws Exception {
    // The flag is set without consent_granted, so only this flag lets the splash skip its pager.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("recently_pro_user", true).commit();
    Activity splash = startLauncher();
    assertTrue(splash.isFinishing());
    // The billing stand-in answers unpaid, so the main screen sends the user back to the pager.
    Activity main = ProgramStart.launch(Shadows.shadowOf(splash).getNextStartedActivity());
    assertTrue(main.isFinishing());
    assertEquals(SplashActivity.class.getName(),
        Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // The default of true means a false result proves the main screen wrote false, rather than the
    // key simply being missing.
    assertFalse(app.getSharedPreferences("gdpr_ads_consent", 0).getBoolean("recently_pro_user", true));
  }

  @Test
  public void aRestoredMainScreenKeepsItsTab() {
    grantConsent();
    ActivityController<MetronomeBeatsActivity> controller =
        Robolectric.buildActivity(MetronomeBeatsActivity.class).setup();
    com.google.android.material.bottomnavigation.BottomNavigationView bar =
        controller.get().findViewById(R.id.bottom_navigation);
    bar.setSelectedItemId(R.id.presets);
    // The tab switch commits its fragment transaction through the looper; without idling, the old
    // fragment would still be found.
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertFalse(shown instanceof unnamed.BeatEditorFragment);
    // recreate goes through saved instance state. The tab restored from it must match both in
    // fragment class and in selected navigation item.
    controller.recreate();
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    Fragment tab = controller.get().getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertEquals(shown.getClass(), tab.getClass());
    assertEquals(R.id.presets,
        ((com.google.android.material.bottomnavigation.BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).getSelectedItemId());
  }

  @Test
  public void theSeventhStartAWeekAfterTheFirstAsksForARating() {
    grantConsent();
    // Six earlier starts of this version, the first eight days ago; this process starts anew.
    unnamed.FragmentDelegate.getRatePreferences(app).edit().putLong("lastRunVersionCode", 177)
        .putLong("rate_launch_count", 6).putLong("rate_date_firstlaunch", System.currentTimeMillis() - 8 * 86400000L).commit();
    // Marks the process as freshly started, so this activity counts as a new launch.
    MetronomeBeatsActivity.sFirstRun = true;
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    // Two seconds of looper time let a delayed showing of the dialog happen before the fragment is
    // looked up.
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    androidx.fragment.app.DialogFragment rate = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate_me");
    assertNotNull(rate);
    assertEquals(7, unnamed.FragmentDelegate.getRatePreferences(app).getLong("rate_launch_count", 0));
    // "Never" is remembered.
    ((androidx.appcompat.app.AlertDialog) rate.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    assertTrue(unnamed.FragmentDelegate.getRatePreferences(app).getBoolean("rate_dontshowagain", false));
  }
}
