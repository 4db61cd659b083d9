/*
 * Tests key mappings end to end: KeyMapActivity creates mappings through its add dialog, the
 * action list and a key-capture dialog, the mappings land in KeyMappingRegistry's database, and
 * keys dispatched to the main screen reach the shared metronome service, whose playing flag and
 * tempo the tests check. A named profile is saved to key_mapping_profiles, wiped by reset to
 * defaults, and brought back through LoadKeyMappingActivity's result. The rules test checks
 * per-mode conflicts, that a fresh registry reads what was stored, and the 1 to 100 range of a
 * custom tempo step. The registry is one per process, so a test resets it before relying on its
 * contents.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvario.metronome.settings.KeyMapActivity;
import com.melvario.metronome.settings.LoadKeyMappingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.KeyMappingRegistry;
import unnamed.KeyMapping;
import unnamed.MappingAdapter;
import unnamed.MappedAction;
import unnamed.PlayMode;

/**
 * Key mapping with profiles, as a user who holds the pro unlock: the screen the settings
 * open maps a key, the main screen's key events reach the service through the stored mappings, and
 * a saved profile loads back. Own sandbox: the licence facade and the mapping store are read once
 * per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed"})
public class KeyMapTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /** Clicks the row showing text in the list of the dialog on screen. */
  private static void clickDialogItem(String text) {
    // Works on the latest dialog only and matches each adapter item's text exactly.
    ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (text.contentEquals(String.valueOf(list.getAdapter().getItem(i)))) {
        // performItemClick with a freshly made row view drives the dialog's item listener as a tap
        // would; idle then lets the dialog open whatever comes next.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
        return;
      }
    }
    throw new AssertionError("no dialog item " + text);
  }

  private static void pressOk() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Saved profiles (the app's executor writes them). */
  private long profiles() {
    // Counts rows straight in the registry's database; the cursor is closed in finally so a
    // failing read does not leave it open.
    android.database.Cursor c = KeyMappingRegistry.database(app).query("SELECT COUNT(*) FROM key_mapping_profiles");
    try {
      c.moveToFirst();
      return c.getLong(0);
    } finally {
      c.close();
    }
  }

  /** Add key mapping, pick the action, "Press any key", then the key (the screen in touch mode). */
  private void mapKey(KeyMapActivity screen, String action, int keyCode) {
    org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    screen.findViewById(R.id.btn_add_mapping).performClick();
    idle();
    clickDialogItem(action);
    clickDialogItem(app.getString(R.string.press_any_key));
    // The last dialog opened is the key-capture one; it gets a full press, down then up, as a
    // keyboard sends it.
    android.app.Dialog keyDialog = ShadowDialog.getLatestDialog();
    keyDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    keyDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    idle();
  }

  private static void press(Activity screen, int keyCode) {
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    idle();
  }

  /** Whether the screen's key list holds a row for the key. */
  private static boolean listed(KeyMapActivity screen, int keyCode) {
    RecyclerView list = screen.findViewById(R.id.key_mappings_list);
    // Reads the adapter's items rather than the rows on screen, so the answer does not depend on
    // layout.
    for (Object item : ((MappingAdapter) list.getAdapter()).items) {
      if (((KeyMapping) item).keyCode == keyCode) return true;
    }
    return false;
  }

  @Test
  public void aMappedKeyPlaysAndStopsFromTheMainScreenAndASavedProfileLoadsBack() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 132f, 4);
    KeyMapActivity screen = Robolectric.buildActivity(KeyMapActivity.class).setup().get();
    idle();
    assertFalse(screen.isFinishing());
    // Index 0 of mapped_action_labels is the play/pause action, as the steps below bear out.
    String playPause = app.getResources().getStringArray(R.array.mapped_action_labels)[0];

    mapKey(screen, playPause, KeyEvent.KEYCODE_P);
    assertTrue(listed(screen, KeyEvent.KEYCODE_P));

    // P on the main screen plays, at the stored tempo the screen shows; P again stops.
    press(main, KeyEvent.KEYCODE_P);
    // The key goes to the activity rather than a view, and the service must start at the 132 bpm
    // startMainScreen stored.
    assertTrue(service.metronome.isPlaying());
    assertEquals(132, service.metronome.playerState.bpm);
    press(main, KeyEvent.KEYCODE_P);
    assertFalse(service.metronome.isPlaying());

    // Saved as a profile, then the defaults replace the mappings: P does nothing.
    assertTrue(Shadows.shadowOf(screen).clickMenuItem(R.id.save_settings));
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.title)).setText("Stage");
    pressOk();
    // The profile is written on the app's executor, so the count is awaited rather than read at
    // once.
    await(() -> profiles() == 1);
    screen.findViewById(R.id.btn_reset_defaults).performClick();
    idle();
    // The reset asks for confirmation; OK replaces the mappings with the defaults, which hold no
    // P.
    pressOk();
    assertFalse(listed(screen, KeyEvent.KEYCODE_P));
    press(main, KeyEvent.KEYCODE_P);
    assertFalse(service.metronome.isPlaying());

    // Load: the profile list returns the chosen profile to the screen , which loads it.
    assertTrue(Shadows.shadowOf(screen).clickMenuItem(R.id.load_settings));
    // The load item starts LoadKeyMappingActivity for a result; the test builds that activity from
    // the recorded intent and hands its result back to the screen by hand.
    Intent load = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(LoadKeyMappingActivity.class.getName(), load.getComponent().getClassName());
    LoadKeyMappingActivity profiles = Robolectric.buildActivity(LoadKeyMappingActivity.class, load).setup().get();
    await(() -> findText(profiles.findViewById(android.R.id.list), "Stage") != null);
    // Climbs from the profile's title to its clickable row.
    View row = findText(profiles.findViewById(android.R.id.list), "Stage");
    while (!row.isClickable()) row = (View) row.getParent();
    row.performClick();
    // Choosing a profile sets the result and finishes the picker in the same click.
    assertTrue(profiles.isFinishing());
    Shadows.shadowOf(screen).receiveResult(load, Activity.RESULT_OK, Shadows.shadowOf(profiles).getResultIntent());
    // The screen loads the profile asynchronously, so P's row is awaited.
    await(() -> listed(screen, KeyEvent.KEYCODE_P));
    assertTrue(listed(screen, KeyEvent.KEYCODE_P));

    press(main, KeyEvent.KEYCODE_P);
    assertTrue(service.metronome.isPlaying());

    // A click on P's row offers the action picker: P becomes BPM +5, and the main screen opened
    // next shows the tempo it set. The row's delete removes the mapping.
    RecyclerView list = screen.findViewById(R.id.key_mappings_list);
    // A RecyclerView only has child views after measure and layout, and clickRow searches among
    // them.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1000);
    // Rows show the key name without its KEYCODE_ prefix, so KEYCODE_P becomes P.
    String p = KeyEvent.keyCodeToString(KeyEvent.KEYCODE_P).replace("KEYCODE_", "");
    clickRow(list, p);
    clickDialogItem(app.getResources().getStringArray(R.array.mapped_action_labels)[3]);
    press(main, KeyEvent.KEYCODE_P);
    // Index 3 is BPM +5: 132 + 5 = 137.
    assertEquals(137, service.metronome.playerState.bpm);
    MetronomeBeatsActivity next = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    // The wheel's item index sits one below the tempo it shows: 137 bpm is item 136.
    assertEquals(136, ((com.melvario.metronome.ui.BPMControlsView) next.findViewById(R.id.bpm_controls_view)).bpmWheel.getCurrentItem());
    ((View) findText(list, p).getParent().getParent()).findViewById(R.id.mapping_delete).performClick();
    idle();
    // The delete asks for confirmation before the row goes.
    pressOk();
    assertFalse(listed(screen, KeyEvent.KEYCODE_P));
  }

  @Test
  public void keyMappingRules() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app);
    KeyMapActivity screen = Robolectric.buildActivity(KeyMapActivity.class).setup().get();
    idle();
    // The registry the screen uses; find answers for a key in a given play mode and gives null
    // when nothing is mapped.
    KeyMappingRegistry store = screen.viewModel.keyMappingRegistry;
    // Reset to defaults (the store is one per process): space plays/stops in every mode.
    screen.findViewById(R.id.btn_reset_defaults).performClick();
    idle();
    pressOk();
    // Space plays/stops in song mode here and in normal mode below, as the reset stores it.
    assertEquals(MappedAction.PLAY_PAUSE, store.find(KeyEvent.KEYCODE_SPACE, PlayMode.SONG).action);

    // A key already mapped in the mode is refused, and the mapping stays.
    mapKey(screen, app.getResources().getStringArray(R.array.mapped_action_labels)[1], KeyEvent.KEYCODE_SPACE);
    // Index 1's action on space, already mapped in normal mode, is refused with the conflict
    // toast.
    assertEquals(app.getString(R.string.key_mapping_conflict), ShadowToast.getTextOfLatestToast());
    assertEquals(MappedAction.PLAY_PAUSE, store.find(KeyEvent.KEYCODE_SPACE, PlayMode.NORMAL).action);

    // What is stored is what a new process reads: a mapping of one mode only.
    mapKey(screen, app.getResources().getStringArray(R.array.mapped_action_labels)[2], KeyEvent.KEYCODE_Q);
    // (The store keeps the context of the first test's application: one per process.)
    KeyMappingRegistry reread = new KeyMappingRegistry(store.context);
    assertEquals(MappedAction.INCREASE_BPM_1, reread.find(KeyEvent.KEYCODE_Q, PlayMode.NORMAL).action);
    // The mapping was made for one mode only, so song mode finds nothing for Q.
    assertNull(reread.find(KeyEvent.KEYCODE_Q, PlayMode.SONG));

    // A custom step is a number from 1 to 100; a wrong one keeps the dialog with its error.
    screen.findViewById(R.id.btn_add_mapping).performClick();
    idle();
    // Index 4 is the custom step, which asks for its number before the key.
    clickDialogItem(app.getResources().getStringArray(R.array.mapped_action_labels)[4]);
    AlertDialog step = (AlertDialog) ShadowDialog.getLatestDialog();
    com.google.android.material.textfield.TextInputLayout layout = find(step.getWindow().getDecorView(),
        com.google.android.material.textfield.TextInputLayout.class);
    EditText field = layout.getEditText();
    field.setText("101");
    step.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // 101 is one past the range 1 to 100; the dialog stays open with the range error on the
    // field's layout.
    assertEquals(app.getString(R.string.bpm_increment_range_error), String.valueOf(layout.getError()));
    field.setText("");
    step.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // An empty field is no number at all, which gets a different error from the range one.
    assertEquals(app.getString(R.string.invalid_number), String.valueOf(layout.getError()));
    field.setText("5");
    step.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // 5 is accepted, so the step dialog closes and the action list's key-capture item comes next.
    assertFalse(step.isShowing());
    clickDialogItem(app.getString(R.string.press_any_key));
    // Then the key: W is stored with the step, and on the main screen raises the tempo by 5. (The
    // main screen's first-start tip shows over the key dialog.)
    android.app.Dialog keyDialog = null;
    // The latest dialog may be the main screen's first-start tip, so the key dialog is found as
    // the showing one that carries press_key_message.
    for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && findText(d.getWindow().getDecorView(), app.getString(R.string.press_key_message)) != null) keyDialog = d;
    }
    keyDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_W));
    keyDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_W));
    idle();
    KeyMapping custom = new KeyMappingRegistry(store.context).find(KeyEvent.KEYCODE_W, PlayMode.NORMAL);
    assertEquals(MappedAction.INCREASE_BPM_CUSTOM, custom.action);
    // The step is stored with the mapping as customValue and read back by a new registry.
    assertEquals(5, custom.customValue);
    int bpm = service.metronome.playerState.bpm;
    press(main, KeyEvent.KEYCODE_W);
    // W raises the tempo by the stored 5 from whatever it was, so 120 would become 125.
    assertEquals(bpm + 5, service.metronome.playerState.bpm);
  }
}
