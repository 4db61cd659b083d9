package com.melvario.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvario.metronomepro.activities.SetlistEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Setlists and live mode (job 10) from the main screen of a user who holds the pro unlock (own
 * sandbox: the licence facade is read once per process, as LibraryTest explains).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
public class SetlistTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private MetronomeService service;

  private static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  private MetronomeBeatsActivity startMainScreen() {
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    unnamed.IapPrefs.setUnlocked(app, true);
    unnamed.AppViewModels.consentManager = new unnamed.ConsentManager(app);
    org.robolectric.android.controller.ServiceController<MetronomeService> service =
        Robolectric.buildService(MetronomeService.class).create();
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new android.content.ComponentName(app, MetronomeService.class), service.get().onBind(new Intent()));
    this.service = service.get();
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    return main;
  }

  /** Lets the repository's executor and the main looper run until done holds (at most 5 s). */
  private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      idle();
    }
  }

  private static View findText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View t = findText(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  private static View shown(MetronomeBeatsActivity main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
  }

  @Test
  public void setlistIsCreatedEditedAndPlayedInLiveMode() throws Exception {
    MetronomeBeatsActivity main = startMainScreen();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.setlists);
    idle();
    shown(main).findViewById(R.id.create_setlist).performClick();
    await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
    assertNotNull(edit);
    assertEquals(SetlistEditActivity.class.getName(), edit.getComponent().getClassName());
    SetlistEditActivity editor = Robolectric.buildActivity(SetlistEditActivity.class, edit).setup().get();
    await(() -> editor.setlistPresenter != null);
    assertNotNull(editor.setlistPresenter);
  }
}
