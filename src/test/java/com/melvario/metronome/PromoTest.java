/*
 * Checks the side bar's three companion-app items and one promo screen, starting from a
 * Robolectric main screen. For each item, the test takes the intent the main screen started,
 * builds that description screen itself and taps its download button. It then compares the store
 * intent's data with the expected listing URI; the four arrays are read by the same index, so
 * their orders must match. The second test checks a promo screen's two buttons: one opens a web
 * page, the other finishes the screen with a result for its caller.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Promo screens: the side bar's companion-app items open their description screens when
 * the app is not installed, and each screen's download button opens the store listing.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void theSideBarItemsOpenTheirScreensAndTheStore() {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    MetronomeService service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    NavigationView nav = main.findViewById(R.id.nav_view);
    int[] items = {R.id.menu_tuner, R.id.menu_uptempo, R.id.menu_instrumentive};
    Class<? extends Activity>[] screens = new Class[]{TunerDescriptionActivity.class, UpTempoDescriptionActivity.class, InstrumentiveDescriptionActivity.class};
    String[] apps = {"com.gartetec.tuner", "com.gartetec.tempo", "com.instrumentive.musicnotes"};
    // UpTempo's and Instrumentive's listings name their own placements (Instrumentive's unless the
    // page came from a popup).
    String[] referrers = {"side_bar", "metronome_uptempo_side_bar", "metronome_show_instrumentive_in_app_store_5"};
    for (int i = 0; i < items.length; i++) {
      // Runs the item as a tap would. The description screen is expected here because the
      // Robolectric package manager has none of the companion apps installed.
      assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
      Intent open = Shadows.shadowOf(main).getNextStartedActivity();
      assertEquals(screens[i].getName(), open.getComponent().getClassName());
      // Robolectric only records started activities, so the screen is built from the recorded
      // intent, which keeps its extras.
      Activity screen = Robolectric.buildActivity(screens[i], open).setup().get();
      screen.findViewById(R.id.download).performClick();
      Intent store = Shadows.shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      // %3D is the URL-encoded "=", so the referrer reads utm_source=<placement>_<package>, and
      // the app's own package name ends every referrer.
      assertEquals("market://details?id=" + apps[i] + "&referrer=utm_source%3D" + referrers[i] + "_" + app.getPackageName(), store.getDataString());
    }
  }

  @Test
  public void bodyBeatHandsBackTheToggleAndOpensItsPage() {
    Activity bodyBeat = Robolectric.buildActivity(BodyBeatActivity.class, new Intent(app, BodyBeatActivity.class)).setup().get();
    bodyBeat.findViewById(R.id.get_one).performClick();
    Intent page = Shadows.shadowOf(bodyBeat).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("http://www.vendor.example/bodybeat.html", page.getDataString());
    // BodyBeat is off: the button asks to turn it on, and the screen hands that back.
    android.widget.Button configure = bodyBeat.findViewById(R.id.configure);
    assertEquals(app.getString(R.string.btn_enable_bodybeat), configure.getText().toString());
    // The click finishes the screen with RESULT_OK and a true boolean extra, leaving it to the
    // caller to switch the feature on.
    configure.performClick();
    assertTrue(bodyBeat.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(bodyBeat).getResultCode());
    assertTrue(Shadows.shadowOf(bodyBeat).getResultIntent().getBooleanExtra("enablebodybeat", false));
  }
}
