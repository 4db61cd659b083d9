/*
 * Shared helpers for the Robolectric screen tests: they store consent and the pro unlock, register
 * a built MetronomeService so the screen's bind reaches it, start the main screen, and then drive
 * the views. Work posted to the main looper runs only when idle() drains it, so every click helper
 * idles afterwards, and await polls a condition while sleeping and idling. The view searches walk
 * the tree depth-first in child order and return the first match. startMainScreen leaves its
 * service in the static field, and the next call overwrites it.
 */
package com.melvario.metronome;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

/** What the tests do on a screen: run the main looper, find views and texts, click rows and popup items. */
final class Screens {

  private Screens() {}

  /** Consent given; the stored unlock of an earlier verified purchase, read when the licence facade is built. */
  static void unlock(Application app) {
    // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the value is stored before any
    // screen is built.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    unnamed.IapPrefs.setUnlocked(app, true);
    // Replaced only after both values are committed, so a manager that reads the stored consent
    // when it is built finds it granted.
    unnamed.AppViewModels.consentManager = new unnamed.ConsentManager(app);
  }

  /** The service as Android makes it for the metronome tab's bind. */
  static MetronomeService bindService(Application app) {
    // create() runs onCreate; the binder from onBind is registered so that any bind to this
    // component connects to this very instance, which the tests then inspect.
    MetronomeService service = Robolectric.buildService(MetronomeService.class).create().get();
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, MetronomeService.class), service.onBind(new Intent()));
    return service;
  }

  /** The service the last startMainScreen bound. */
  static MetronomeService service;

  /** The main screen as the launcher starts it, for the user who holds the pro unlock; its service bound. */
  static MetronomeBeatsActivity startMainScreen(Application app) {
    unlock(app);
    service = bindService(app);
    // setup() drives the activity through create, start and resume; the service is registered
    // first so that a bind made during that pass is answered.
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    // Runs what setup posted to the main looper before the screen is handed back.
    idle();
    return main;
  }

  /** The same with a stored tempo and beats per bar. */
  static MetronomeBeatsActivity startMainScreen(Application app, float bpm, int beats) {
    // Committed before the screen is built, so it starts from this tempo and bar.
    unnamed.PreferenceHelper.getPreferences(app).edit().putFloat("bpm", bpm).putInt("beatsPerBar", beats).commit();
    return startMainScreen(app);
  }

  static void idle() {
    // The paused main looper runs posted tasks only when it is idled; this runs every task that is
    // due now.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the repository's executor and the main looper run until done holds (at most 5 s). */
  static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
    // 250 rounds of 20 ms give the 5 s bound; when time runs out it returns without failing, so
    // the caller's next assertion has to catch it.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      idle();
    }
  }

  /**
   * Adds the text of every visible TextView into out, depth-first, and returns out itself; only
   * the TextView's own visibility is checked, so text inside a hidden parent is still collected.
   */
  static List<String> texts(View v, List<String> out) {
    if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(String.valueOf(((TextView) v).getText()));
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
    return out;
  }

  /**
   * Returns v itself when it matches, else the first match among the children in depth-first
   * order, or null.
   */
  static <T> T find(View v, Class<T> type) {
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T t = find(((ViewGroup) v).getChildAt(i), type);
        if (t != null) return t;
      }
    }
    return null;
  }

  /**
   * Exact match through contentEquals; visibility is not checked, and the first match depth-first
   * wins.
   */
  static View findText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View t = findText(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Clicks the list row showing text (its clickable ancestor). */
  static void clickRow(View root, String text) {
    View v = findText(root, text);
    assertNotNull("no row " + text, v);
    while (!v.isClickable()) v = (View) v.getParent();
    v.performClick();
    idle();
  }

  /** Clicks the item of the popup menu on screen (the newest window holding a list of menu items). */
  static void clickPopupItem(int itemId) {
    // Idles first, so a popup opened by a preceding long click is attached before the windows are
    // listed.
    idle();
    // Reflection reads the window manager's list of root views, one for each window.
    List<View> roots = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
        android.view.WindowManagerGlobal.getInstance(), "getWindowViews");
    // The newest window is last, so walking backwards reaches the popup before the activity's own
    // lists.
    for (int r = roots.size() - 1; r >= 0; r--) {
      android.widget.ListView list = find(roots.get(r), android.widget.ListView.class);
      if (list == null) continue;
      list.measure(0, 0);
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
        Object item = list.getAdapter().getItem(i);
        if (item instanceof android.view.MenuItem && ((android.view.MenuItem) item).getItemId() == itemId) {
          // Position and id are both i, and the view comes from the adapter, so the list's item
          // click listener runs as it would for a tap.
          list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
          idle();
          return;
        }
      }
    }
    // Reached when no window's list holds a menu item with that id.
    throw new AssertionError("no popup item " + itemId);
  }
}
