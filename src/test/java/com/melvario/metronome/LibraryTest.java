package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvario.metronomepro.activities.PresetEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import unnamed.BeatEditorFragment;

/**
 * The preset library from the main screen of a user who holds the pro unlock. The licence
 * facade is read once per process (AppConfig.instance), so these tests get a sandbox of their own
 * (an instrumentation config no other test class uses), as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed"})
public class LibraryTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private static BeatEditorFragment metronomeTab(MetronomeBeatsActivity main) {
    return (BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
  }

  /** Save (toolbar save item, "Save" in its popup, the preset editor's save button) under a name. */
  private void saveAs(MetronomeBeatsActivity main, String name) {
    BeatEditorFragment tab = metronomeTab(main);
    assertTrue(tab.toolbar.getMenu().performIdentifierAction(R.id.save_settings, 0));
    clickPopupItem(R.id.save_settings);
    Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(PresetEditActivity.class.getName(), edit.getComponent().getClassName());
    PresetEditActivity editor = Robolectric.buildActivity(PresetEditActivity.class, edit).setup().get();
    idle();
    ((EditText) editor.findViewById(R.id.titleEdit)).setText(name);
    editor.findViewById(R.id.save).performClick();
    idle();
  }

  @Test
  public void savedPresetIsListedAndLoadsBack() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 133f, 7);
    BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
    assertTrue(bar.getMenu().findItem(R.id.presets).isVisible());
    assertTrue(bar.getMenu().findItem(R.id.setlists).isVisible());
    saveAs(main, "Groove");
    metronomeTab(main).viewModel.selectPreset(unnamed.Preset.create(null, 90f, null, 3, 1));
    bar.setSelectedItemId(R.id.presets);
    idle();
    Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(list instanceof unnamed.PresetLibraryFragment);
    clickRow(list.getView(), "Presets");
    Fragment presets = main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    await(() -> texts(presets.getView(), new ArrayList<String>()).contains("1 item"));
    assertTrue(texts(presets.getView(), new ArrayList<String>()).contains("1 item"));
    clickRow(presets.getView(), "Groove");
    // The metronome tab is back and the service's metronome plays the preset.
    assertTrue(metronomeTab(main) instanceof BeatEditorFragment);
    assertEquals(133, service.metronome.playerState.bpm);
    assertEquals(7, service.metronome.playerState.beatsPerBar);
  }

  @Test
  public void libraryItemLoadsIntoTheMetronomeTab() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 133f, 7);
    BeatEditorFragment tab = metronomeTab(main);
    new unnamed.LibraryMenuHandler(tab).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.load_settings));
    Intent load = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
    Activity picker = Robolectric.buildActivity(com.melvario.metronomepro.activities.LoadLibraryItemActivity.class, load).setup().get();
    idle();
    clickRow(picker.getWindow().getDecorView(), "3/4");
    assertTrue(picker.isFinishing());
    Shadows.shadowOf(main).receiveResult(load, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    idle();
    assertEquals(3, service.metronome.playerState.beatsPerBar);
  }

  @Test
  public void searchAndSortInTheLibraryPicker() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    new unnamed.LibraryMenuHandler(metronomeTab(main)).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.load_settings));
    Intent load = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
    com.melvario.metronomepro.activities.LoadLibraryItemActivity picker =
        Robolectric.buildActivity(com.melvario.metronomepro.activities.LoadLibraryItemActivity.class, load).setup().get();
    idle();
    View root = picker.getWindow().getDecorView();
    assertNotNull(findText(root, "3/4"));
    // What the toolbar's search field hands on as the user types.
    picker.onSearchQuery("6/8");
    idle();
    assertNotNull(findText(root, "6/8"));
    assertEquals(null, findText(root, "3/4"));
    // Sort: the options menu's sort item, an order in its dialog, OK; the list follows (Z-A reverses A-Z).
    picker.onSearchQuery(null);
    idle();
    androidx.recyclerview.widget.RecyclerView rows = find(root, androidx.recyclerview.widget.RecyclerView.class);
    List<String> az = null;
    for (int order : new int[] {R.id.sort_az, R.id.sort_za}) {
      Shadows.shadowOf(picker).clickMenuItem(R.id.menu_sort_order);
      idle();
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      ((android.widget.RadioGroup) dialog.findViewById(R.id.sort_options)).check(order);
      ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
      idle();
      rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
      rows.layout(0, 0, 1080, 100000);
      List<String> shown = new ArrayList<String>();
      for (int i = 0; i < rows.getChildCount(); i++) shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.text1)).getText() + "");
      if (az == null) {
        assertEquals("az_asc", androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("prefPresetSortOrder", null));
        List<String> sorted = new ArrayList<String>(shown);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, shown);
        assertTrue(shown.size() > 2);
        az = shown;
      } else {
        assertEquals(rows.getAdapter().getItemCount(), az.size());
        java.util.Collections.reverse(shown);
        assertEquals(az, shown);
      }
    }
  }

  /** Waits for the repository's executor and the list (Room's LiveData) to show, or no longer show, text (a closed sheet's rows are not shown). */
  private static void awaitRow(MetronomeBeatsActivity main, String text, boolean shown) throws InterruptedException {
    await(() -> onScreen(main, text) == shown);
    assertEquals(text, shown, onScreen(main, text));
  }

  private static boolean onScreen(MetronomeBeatsActivity main, String text) {
    View v = findText(shown(main), text);
    return v != null && v.isShown();
  }

  /** Opens the row menu (the row's menu button) of the row showing text and clicks one of its items. */
  private static void rowMenu(MetronomeBeatsActivity main, String text, int itemId) {
    View row = findText(shown(main), text);
    while (!row.isClickable()) row = (View) row.getParent();
    row.findViewById(R.id.menu).performClick();
    clickPopupItem(itemId);
  }

  private static void nameCopy(String name) {
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Bottom bar Presets, then the library's Presets row, until the list shows text. */
  private static void openPresets(MetronomeBeatsActivity main, String text) throws InterruptedException {
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.presets);
    idle();
    clickRow(shown(main), "Presets");
    awaitRow(main, text, true);
  }

  @Test
  public void rowMenuCopiesAndDeletes() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 133f, 7);
    saveAs(main, "Swing");
    openPresets(main, "Swing");
    // An empty name makes no copy.
    androidx.recyclerview.widget.RecyclerView rows = find(shown(main), androidx.recyclerview.widget.RecyclerView.class);
    int count = rows.getAdapter().getItemCount();
    rowMenu(main, "Swing", R.id.copy_item);
    nameCopy("  ");
    Thread.sleep(200);
    idle();
    assertEquals(count, rows.getAdapter().getItemCount());
    rowMenu(main, "Swing", R.id.copy_item);
    nameCopy("Swing 2");
    awaitRow(main, "Swing 2", true);
    // The copy keeps the preset's tempo and meter.
    View copy = findText(shown(main), "Swing 2");
    while (!copy.isClickable()) copy = (View) copy.getParent();
    assertTrue(texts(copy, new ArrayList<String>()).contains("133 BPM · 7/1"));
    rowMenu(main, "Swing", R.id.delete_item);
    awaitRow(main, "Swing", false);
    awaitRow(main, "Swing 2", true);
    // The copy goes the same way (no preset of this test stays in the database the tests share).
    rowMenu(main, "Swing 2", R.id.delete_item);
    awaitRow(main, "Swing 2", false);
  }

  private static View shown(MetronomeBeatsActivity main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
  }

  /** The favourite star of the row showing text. */
  private static View star(MetronomeBeatsActivity main, String text) {
    View row = findText(shown(main), text);
    while (!row.isClickable()) row = (View) row.getParent();
    return row.findViewById(R.id.favourite);
  }

  /** Waits for the repository's executor and the live query until the star of the row tells description. */
  private static void awaitStar(MetronomeBeatsActivity main, String text, String description) throws InterruptedException {
    awaitRow(main, text, true);
    await(() -> description.contentEquals(star(main, text).getContentDescription()));
    assertEquals(description, String.valueOf(star(main, text).getContentDescription()));
  }

  @Test
  public void favouriteStarIsStoredAndShown() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    saveAs(main, "Star");
    openPresets(main, "Star");
    awaitStar(main, "Star", app.getString(R.string.add_to_favourites));
    star(main, "Star").performClick();
    awaitStar(main, "Star", app.getString(R.string.remove_from_favourites));
    // Stored: the library (read again from the database) offers the favourites with one item.
    main.getSupportFragmentManager().popBackStackImmediate();
    await(() -> findText(shown(main), app.getString(R.string.library_category_favourites)) != null);
    List<String> library = texts(shown(main), new ArrayList<String>());
    int at = library.indexOf(app.getString(R.string.library_category_favourites));
    assertTrue(library.toString(), at >= 0);
    assertEquals("1", library.get(at + 1));
    // The row opens the favourites page: the starred preset, no rename or delete (no collection of the user's).
    clickRow(shown(main), app.getString(R.string.library_category_favourites));
    awaitRow(main, "Star", true);
    assertTrue(texts(shown(main), new ArrayList<String>()).contains("1 item"));
    unnamed.CollectionFragment page = (unnamed.CollectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertEquals(app.getString(R.string.library_category_favourites), String.valueOf(page.toolbar.getTitle()));
    assertTrue(!page.toolbar.getMenu().findItem(R.id.menu_delete_collection).isVisible());
    // A second tap there takes it out again and drops the row; the preset goes (none of this test stays in the shared database).
    star(main, "Star").performClick();
    awaitRow(main, "Star", false);
    assertTrue(texts(shown(main), new ArrayList<String>()).contains("0 items"));
    main.getSupportFragmentManager().popBackStackImmediate();
    awaitRow(main, "Presets", true);
    clickRow(shown(main), "Presets");
    awaitStar(main, "Star", app.getString(R.string.add_to_favourites));
    rowMenu(main, "Star", R.id.delete_item);
    awaitRow(main, "Star", false);
  }

  @Test
  public void recentlyUsedListsThePlayedSongsLastFirst() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    unnamed.PreferenceHelper.getPreferences(app).edit().putString("prefPresetSortOrder", "az_asc").commit();
    // Three songs, each opened on the song playback screen (what a song row's tap starts), then Bridge again.
    java.util.Map<String, unnamed.SongData> songs = new java.util.HashMap<String, unnamed.SongData>();
    for (String name : new String[] {"Bridge", "Chorus", "Coda", "Bridge"}) {
      if (!songs.containsKey(name)) {
        songs.put(name, new unnamed.SongData(0, null, name));
        unnamed.AppServiceLocator.getRepository(app).saveSong(songs.get(name));
      }
      Robolectric.buildActivity(com.melvario.metronomepro.activities.SongPlaybackActivity.class,
          new Intent(app, com.melvario.metronomepro.activities.SongPlaybackActivity.class).putExtra("song_uuid", songs.get(name).uuid)).setup();
      Thread.sleep(50);
      idle();
    }
    // The library's recently used row counts them; its page lists them, last played first (not A-Z as the other lists).
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.presets);
    idle();
    awaitRow(main, app.getString(R.string.recently_used), true);
    List<String> library = texts(shown(main), new ArrayList<String>());
    assertEquals("3", library.get(library.indexOf(app.getString(R.string.recently_used)) + 1));
    clickRow(shown(main), app.getString(R.string.recently_used));
    awaitRow(main, "Bridge", true);
    assertTrue(texts(shown(main), new ArrayList<String>()).contains("3 items"));
    assertEquals(java.util.Arrays.asList("Bridge", "Coda", "Chorus"), order(main, "Bridge", "Chorus", "Coda"));
    // The songs go, and with them their history: the library has no recently used row (nothing stays in the shared database).
    rowMenu(main, "Chorus", R.id.delete_item);
    awaitRow(main, "Chorus", false);
    rowMenu(main, "Coda", R.id.delete_item);
    awaitRow(main, "Coda", false);
    rowMenu(main, "Bridge", R.id.delete_item);
    awaitRow(main, "Bridge", false);
    main.getSupportFragmentManager().popBackStackImmediate();
    awaitRow(main, "Presets", true);
    awaitRow(main, app.getString(R.string.recently_used), false);
  }

  /** Clicks the item of the list dialog on screen that shows text. */
  private static void clickDialogItem(String text) throws InterruptedException {
    await(() -> findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    android.widget.ListView list = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
        return;
      }
    }
    throw new AssertionError("no dialog item " + text);
  }

  @Test
  public void collectionHoldsWhatWasAddedUntilRemoved() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    saveAs(main, "Ballad");
    openPresets(main, "Ballad");
    // Row menu: add to collection, "New collection" in the picker, its name.
    rowMenu(main, "Ballad", R.id.menu_add_to_collection);
    clickDialogItem(app.getString(R.string.new_collection));
    nameCopy("Gig");
    // The library lists the collection; it holds the preset until the row menu (now offering it) removes it.
    main.getSupportFragmentManager().popBackStackImmediate();
    awaitRow(main, "Gig", true);
    clickRow(shown(main), "Gig");
    awaitRow(main, "Ballad", true);
    assertTrue(texts(shown(main), new ArrayList<String>()).contains("1 item"));
    rowMenu(main, "Ballad", R.id.menu_remove_from_collection);
    awaitRow(main, "Ballad", false);
    assertTrue(texts(shown(main), new ArrayList<String>()).contains("0 items"));
    // The add button's sheet lists the presets, Ballad no longer checked; a tap puts it back.
    shown(main).findViewById(R.id.fab).performClick();
    idle();
    androidx.recyclerview.widget.RecyclerView pick = shown(main).findViewById(R.id.add_preset_list);
    assertTrue(pick.isShown());
    pick.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    pick.layout(0, 0, 1080, 4000);
    android.widget.CheckedTextView ballad = (android.widget.CheckedTextView) findText(pick, "Ballad");
    assertTrue(!ballad.isChecked());
    ballad.performClick();
    await(() -> texts(shown(main), new ArrayList<String>()).contains("1 item"));
    assertTrue(texts(shown(main), new ArrayList<String>()).contains("1 item"));
    // Back closes the sheet.
    main.getOnBackPressedDispatcher().onBackPressed();
    idle();
    // The collection and the preset go (nothing of this test stays in the shared database).
    unnamed.CollectionFragment collection = (unnamed.CollectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(collection.toolbar.getMenu().performIdentifierAction(R.id.menu_delete_collection, 0));
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    awaitRow(main, "Gig", false);
    clickRow(shown(main), "Presets");
    rowMenu(main, "Ballad", R.id.delete_item);
    awaitRow(main, "Ballad", false);
  }

  @Test
  public void rowMenuEditRenames() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    saveAs(main, "Tune");
    openPresets(main, "Tune");
    int count = find(shown(main), androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount();
    // Row menu edit opens the preset editor with the preset; a new title, save.
    rowMenu(main, "Tune", R.id.edit_item);
    Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(PresetEditActivity.class.getName(), edit.getComponent().getClassName());
    PresetEditActivity editor = Robolectric.buildActivity(PresetEditActivity.class, edit).setup().get();
    idle();
    assertEquals("Tune", ((EditText) editor.findViewById(R.id.titleEdit)).getText().toString());
    ((EditText) editor.findViewById(R.id.titleEdit)).setText("Tune B");
    editor.findViewById(R.id.save).performClick();
    awaitRow(main, "Tune B", true);
    awaitRow(main, "Tune", false);
    assertEquals(count, find(shown(main), androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount());
    rowMenu(main, "Tune B", R.id.delete_item);
    awaitRow(main, "Tune B", false);
  }

  /** The titles of the shown list's rows, top to bottom, of those named. */
  private static List<String> order(MetronomeBeatsActivity main, String... names) {
    androidx.recyclerview.widget.RecyclerView rows = find(shown(main), androidx.recyclerview.widget.RecyclerView.class);
    List<String> out = new ArrayList<String>();
    for (int i = 0; i < rows.getChildCount(); i++) {
      String title = String.valueOf(((TextView) rows.getChildAt(i).findViewById(R.id.text1)).getText());
      if (java.util.Arrays.asList(names).contains(title)) out.add(title);
    }
    return out;
  }

  /** The presets list's sort item, an order in the sort dialog, OK. */
  private static void sortBy(MetronomeBeatsActivity main, int order) {
    unnamed.CollectionFragment list = (unnamed.CollectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(list.toolbar.getMenu().performIdentifierAction(R.id.menu_sort_order, 0));
    idle();
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    ((android.widget.RadioGroup) dialog.findViewById(R.id.sort_options)).check(order);
    ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  @Test
  public void presetsListSortsAndSearches() throws Exception {
    MetronomeBeatsActivity main = startMainScreen(app, 120f, 4);
    saveAs(main, "Bravo");
    saveAs(main, "Alpha");
    openPresets(main, "Alpha");
    awaitRow(main, "Bravo", true);
    sortBy(main, R.id.sort_old_new);
    assertEquals(java.util.Arrays.asList("Bravo", "Alpha"), order(main, "Alpha", "Bravo"));
    sortBy(main, R.id.sort_az);
    assertEquals(java.util.Arrays.asList("Alpha", "Bravo"), order(main, "Alpha", "Bravo"));
    // Search: what the toolbar's search field hands on as the user types.
    ((unnamed.CollectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container)).onResult("alp");
    awaitRow(main, "Bravo", false);
    assertEquals(java.util.Arrays.asList("Alpha"), order(main, "Alpha", "Bravo"));
    ((unnamed.CollectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container)).onResult("");
    awaitRow(main, "Bravo", true);
    rowMenu(main, "Alpha", R.id.delete_item);
    awaitRow(main, "Alpha", false);
    rowMenu(main, "Bravo", R.id.delete_item);
    awaitRow(main, "Bravo", false);
  }
}
