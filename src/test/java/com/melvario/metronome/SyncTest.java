/*
 * End-to-end sync test. One signed-in install saves two presets and an exercise, then syncs them
 * to the server through WorkManager jobs and registers a push token. The app's data is then wiped
 * to act as a second install, and the same user signs in and syncs everything back. Push messages
 * then apply renames made elsewhere, but only when no server revision has been skipped. A final
 * sync resolves changes made on both sides. Jobs are found by unique name and run only when runJob
 * marks their constraints met, so each step waits on its job's state.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.idle;
import static com.melvario.metronome.Screens.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.firebase.ui.auth.KickoffActivity;
import com.gartetec.metronome.sync.MessagingService;
import com.gartetec.metronome.sync.server.SyncServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.melvario.metronome.persistence.MetronomeDb;
import com.melvario.metronome.sync.SignInActivity;
import com.melvario.metronome.sync.SyncActivity;
import com.melvario.metronomepro.activities.PresetEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppServiceLocator;
import unnamed.BeatEditorFragment;
import unnamed.MetronomeUi;

/**
 * Sync through the sync server stand-in on this machine: presets made on one install
 * reach a second install of the same user (app data cleared in between, as a new install has
 * none); a push message brings the second install a change made elsewhere; a new push token
 * reaches the server. Workers run in WorkManager (test driver) once their network constraint
 * counts as met. Own sandbox, as a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed", "com.gartetec"})
public class SyncTest {

  private final Application app = RuntimeEnvironment.getApplication();
  // Set by the test and stopped in tearDown. It stays null when the test fails before going
  // online, hence the null check there.
  private SyncServer server;

  @After
  public void tearDown() {
    // @After runs even when the test fails, so sign-in, KickoffActivity's offered account and the
    // server are reset before the next test in the process.
    FirebaseAuth.getInstance().signOut();
    KickoffActivity.offerAccount(null, null);
    if (server != null) server.stop();
  }

  /** Save (toolbar save item, "Save" in its popup, the preset editor's save button) under a name. */
  private static void saveAs(MetronomeBeatsActivity main, String name) {
    BeatEditorFragment tab = (BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    // This toolbar item opens a popup. The popup's own save_settings entry is what leads to the
    // preset editor.
    assertTrue(tab.toolbar.getMenu().performIdentifierAction(R.id.save_settings, 0));
    idle();
    // The popup is its own window. Window roots are scanned from the newest, so the popup's
    // ListView is found before any list further down.
    List<android.view.View> roots = ReflectionHelpers.callInstanceMethod(android.view.WindowManagerGlobal.getInstance(), "getWindowViews");
    android.widget.ListView list = null;
    for (int r = roots.size() - 1; r >= 0 && list == null; r--) list = findList(roots.get(r));
    list.measure(0, 0);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Only the adapter entry whose menu item id is save_settings is clicked; its view is built
      // fresh, as performItemClick needs one.
      if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == R.id.save_settings) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
      }
    }
    idle();
    // Follows the intent that the popup's save started, and builds the preset editor from it.
    PresetEditActivity editor = AccountTest.follow(main, PresetEditActivity.class);
    ((EditText) editor.findViewById(R.id.titleEdit)).setText(name);
    editor.findViewById(R.id.save).performClick();
    idle();
  }

  private static android.widget.ListView findList(android.view.View v) {
    // Depth-first search; it returns the first ListView in child order, or null when the tree has
    // none.
    if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        android.widget.ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  // Ids of jobs already driven by runJob. A later call for the same unique name then waits for a
  // new enqueue instead of returning the finished one.
  private final java.util.Set<java.util.UUID> ran = new java.util.HashSet<>();

  /** The job of that name not run here yet and not cancelled (an enqueue may still be on its way). */
  private WorkInfo job(String name) {
    try {
      for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()) {
        // Cancelled entries are skipped as well, so only a job that can still run is returned.
        if (info.getState() != WorkInfo.State.CANCELLED && !ran.contains(info.getId())) return info;
      }
    } catch (Exception e) {
      // The future's checked exceptions become an AssertionError, so the caller's await does not
      // have to handle them.
      throw new AssertionError(e);
    }
    return null;
  }

  /** Lets the job of that name run (network there) and waits until it has ended. */
  private WorkInfo runJob(String name) throws Exception {
    AccountTest.await(() -> job(name) != null);
    java.util.UUID id = job(name).getId();
    ran.add(id);
    WorkManager wm = WorkManager.getInstance(app);
    // Under the test driver, a job's constraints such as network stay unmet until this call, so
    // the worker runs only now.
    WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(id);
    AccountTest.await(() -> {
      try {
        return wm.getWorkInfoById(id).get().getState().isFinished();
      } catch (Exception e) {
        // A failed lookup counts as not finished, so await keeps polling rather than failing.
        return false;
      }
    });
    return wm.getWorkInfoById(id).get();
  }

  private List<String> presetNames() {
    MetronomeDb db = (MetronomeDb) AppServiceLocator.getRepository(app).secondary;
    List<String> names = new ArrayList<>();
    // Raw SQL on the open helper bypasses the repository. ORDER BY title makes the list directly
    // comparable with a sorted expected list.
    try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT title FROM presets ORDER BY title")) {
      while (c.moveToNext()) names.add(c.getString(0));
    }
    return names;
  }

  /**
   * Clear the app's data, as for a new install: database, preferences and the sign-in are gone;
   * the new process builds its sync parts again (what the Application does at start).
   */
  private void clearAppData() throws Exception {
    FirebaseAuth.getInstance().signOut();
    idle();
    ((MetronomeDb) AppServiceLocator.getRepository(app).secondary).close();
    app.deleteDatabase("data");
    // Clearing the static repository makes the next getRepository build a new one over the empty
    // database.
    ReflectionHelpers.setStaticField(AppServiceLocator.class, "repository", null);
    // Each preferences file is named after its store plus ".xml", so stripping the suffix gives
    // the name getSharedPreferences expects.
    for (File prefs : new File(app.getDataDir(), "shared_prefs").listFiles()) {
      app.getSharedPreferences(prefs.getName().replace(".xml", ""), 0).edit().clear().commit();
    }
    // The URL is read before the settings are cleared, then written back into the fresh
    // SyncSettings. Without that, the rebuilt sync parts would not reach this server.
    String url = server.url();
    AccountTest.online(app).stop();
    new unnamed.SyncSettings(app).setServerUrl(url);
    MetronomeUi.initialize(app);
  }

  /** Another install of the user renames a preset: its sync of the change, at the server. */
  private void renameAtServer(String token, String from, String to) throws Exception {
    unnamed.SyncApi api = MetronomeUi.get(app).api();
    // The network calls run on a thread of their own, and get() blocks the test until they finish.
    // The first request, with revision 0 and empty lists, fetches everything. The renamed item is
    // then sent back with the revision just received.
    java.util.concurrent.FutureTask<Boolean> rename = new java.util.concurrent.FutureTask<>(() -> {
      unnamed.SyncResponse all = api.syncData("Bearer " + token, "other-install", new unnamed.SyncRequest(0, 1, new ArrayList(), new ArrayList())).execute().body();
      for (unnamed.SyncEntity item : all.updated) {
        if (from.equals(((unnamed.Preset) item.data).name)) {
          ((unnamed.Preset) item.data).name = to;
          return api.syncData("Bearer " + token, "other-install", new unnamed.SyncRequest(all.revision, 1, java.util.Collections.singletonList(item), new ArrayList())).execute().body().upToDate;
        }
      }
      // No preset had that name, so nothing is sent and the caller's assertTrue fails.
      return false;
    });
    new Thread(rename).start();
    assertTrue(rename.get());
  }

  /** The preset names the server holds for the user (its other items aside), sorted. */
  private List<String> serverNames(String token) throws Exception {
    unnamed.SyncApi api = MetronomeUi.get(app).api();
    java.util.concurrent.FutureTask<unnamed.SyncResponse> fetch = new java.util.concurrent.FutureTask<>(() ->
        api.syncData("Bearer " + token, "other-install", new unnamed.SyncRequest(0, 1, new ArrayList(), new ArrayList())).execute().body());
    new Thread(fetch).start();
    List<String> names = new ArrayList<>();
    // Only Preset items are kept, so the synced exercise is left out of the names.
    for (unnamed.SyncEntity item : fetch.get().updated) if (item.data instanceof unnamed.Preset) names.add(((unnamed.Preset) item.data).name);
    java.util.Collections.sort(names);
    return names;
  }

  /** The server's push message, delivered to this install's messaging service as FCM does. */
  private void push(String uid, String payload) throws Exception {
    Bundle message = new Bundle();
    message.putString("from", "sender");
    // These are the keys MessagingService reads from the message's data. type INC marks an
    // incremental change carried in payload.
    message.putString("type", "INC");
    message.putString("firebaseId", uid);
    message.putString("payload", payload);
    Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
    // Handling the message enqueues JobIncremental, which is run here to completion.
    assertEquals(WorkInfo.State.SUCCEEDED, runJob("JobIncremental").getState());
  }

  @Test
  public void presetsReachASecondInstallAndPushMessagesBringChanges() throws Exception {
    server = AccountTest.online(app);
    MetronomeBeatsActivity main = startMainScreen(app);
    SignInActivity signIn = AccountTest.openSignIn(main);
    AccountTest.signInWithEmail(signIn, "cat@example.com", "Cat");
    AccountTest.await(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
    // The ID token authenticates the helper requests made straight to the server; the uid
    // identifies the user in push messages.
    String token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    // The local sync account is known (the account step ran): what is saved now is the user's.
    AccountTest.await(() -> unnamed.SyncAccountTracker.getInstance(app).currentAccount() != null);
    saveAs(main, "Alpha");
    AccountTest.await(() -> presetNames().contains("Alpha"));
    saveAs(main, "Beta");
    AccountTest.await(() -> presetNames().contains("Beta"));
    assertEquals(java.util.Arrays.asList("Alpha", "Beta"), presetNames());
    // An exercise of the user (speed trainer off) is synced with the presets.
    ((MetronomeDb) AppServiceLocator.getRepository(app).secondary).getOpenHelper().getWritableDatabase().execSQL(
        "INSERT INTO exercises (title, speedTrainerEnabledDec, speedTrainerIncrementDec, speedTrainerBarsDec, speedTrainerSecondsDec, speedTrainerBarModeDec, speedTrainerMinBPM, speedTrainerEnabledInc, speedTrainerIncrementInc, speedTrainerBarsInc, speedTrainerSecondsInc, speedTrainerBarModeInc, speedTrainerEndBPM, muteBarsEnabled, muteBarsPlay, muteBarsMute, muteBarsMode, muteBarsFrac, muteBarsFadeIn, muteBeatsFrac, muteBeatsFadeIn, accountId, uuid)"
        + " VALUES ('Drill', 0, 5, 4, 30, 1, 60, 0, 5, 4, 30, 1, 120, 0, 2, 1, 0, 0.5, 0, 0.5, 0, ?, ?)",
        new Object[] {unnamed.SyncAccountTracker.getInstance(app).currentAccount().id, java.util.UUID.randomUUID().toString()});

    // "Sync now" on the sync screen; the job runs once there is network.
    SyncActivity sync = AccountTest.follow(signIn, SyncActivity.class);
    sync.findViewById(R.id.sync_now).performClick();
    assertEquals(WorkInfo.State.SUCCEEDED, runJob("JobSync").getState());
    // Two presets plus one exercise give 3 items.
    assertEquals(3, server.itemCount(token));

    // A new push token reaches the server.
    Robolectric.buildService(MessagingService.class).create().get().onNewToken("push-token-1");
    // onNewToken enqueues JobNewPushToken; the server must then hold the token.
    assertEquals(WorkInfo.State.SUCCEEDED, runJob("JobNewPushToken").getState());
    assertEquals("push-token-1", server.pushToken(token));

    // Second install: no data; the same user signs in and syncs.
    clearAppData();
    // After the wipe the repository sees an empty database, so any names found later came from the
    // sync.
    assertEquals(new ArrayList<String>(), presetNames());
    SyncActivity sync2 = Robolectric.buildActivity(SyncActivity.class).setup().get();
    idle();
    SignInActivity signIn2 = AccountTest.follow(sync2, SignInActivity.class);
    AccountTest.signInWithEmail(signIn2, "cat@example.com", "Cat");
    AccountTest.await(() -> Shadows.shadowOf(signIn2).peekNextStartedActivity() != null);
    // Signing in on the second install leads to a JobSync that downloads the user's items.
    assertEquals(WorkInfo.State.SUCCEEDED, runJob("JobSync").getState());
    assertEquals(java.util.Arrays.asList("Alpha", "Beta"), presetNames());
    try (Cursor c = ((MetronomeDb) AppServiceLocator.getRepository(app).secondary).getOpenHelper().getReadableDatabase()
        .query("SELECT title, speedTrainerMinBPM, speedTrainerEndBPM FROM exercises")) {
      assertTrue(c.moveToFirst());
      // The exercise arrives with its title and both speed-trainer limits, 60 and 120.
      assertEquals("Drill 60 120", c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
    }

    // Another install of the user renames Beta at the server; the server's push message comes
    // in and the change is applied here.
    renameAtServer(token, "Beta", "Beta 2");
    // The payload covers exactly one new revision, so it is applied directly: Beta becomes Beta 2.
    push(uid, server.pushPayload(token));
    assertEquals(java.util.Arrays.asList("Alpha", "Beta 2"), presetNames());

    // A push message that skips a revision is not applied: a full sync fetches what was missed.
    renameAtServer(token, "Alpha", "Alpha 2");
    renameAtServer(token, "Beta 2", "Beta 3");
    // Two renames happened, but the payload holds only the latest revision. It is rejected, and
    // the names stay unchanged until the full sync below.
    push(uid, server.pushPayload(token));
    assertEquals(java.util.Arrays.asList("Alpha", "Beta 2"), presetNames());
    assertEquals(WorkInfo.State.SUCCEEDED, runJob("JobSync").getState());
    assertEquals(java.util.Arrays.asList("Alpha 2", "Beta 3"), presetNames());

    // Both sides changed since the last sync (a local rename, another install's rename at the
    // server): one sync brings the server's change here and this change to the server.
    renameAtServer(token, "Beta 3", "Beta 4");
    MetronomeDb db = (MetronomeDb) AppServiceLocator.getRepository(app).secondary;
    // The rename is made with raw SQL on the same database, so no repository call records it.
    db.getOpenHelper().getWritableDatabase().execSQL("UPDATE presets SET title = ? WHERE title = ?", new Object[] {"Alpha 3", "Alpha 2"});
    // Room notices the change (its table observer asks for a regular sync, SyncWorker).
    db.getInvalidationTracker().refreshVersionsAsync();
    assertEquals(WorkInfo.State.SUCCEEDED, runJob("JobSync").getState());
    assertEquals(java.util.Arrays.asList("Alpha 3", "Beta 4"), presetNames());
    // The server must hold the same names, which shows that the local rename was uploaded in the
    // same sync.
    assertEquals(java.util.Arrays.asList("Alpha 3", "Beta 4"), serverNames(token));
  }
}
