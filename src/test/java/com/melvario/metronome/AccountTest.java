/*
 * Drives the account flows end to end under Robolectric, walking from screen to screen by
 * following the intent each activity started last. The static helpers set up a validated network,
 * a local SyncServer and a test WorkManager, then carry a sign-in from the side bar through the
 * sign-in screen. A sign-in builds KickoffActivity from the request the sign-in screen recorded
 * and hands its result back as Android would. Each test must call online before it starts the main
 * screen, and tearDown undoes sign-in, the offered account and the server so that the next test
 * finds nobody signed in. Background work is awaited by polling, with idle called between polls.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.firebase.ui.auth.KickoffActivity;
import com.gartetec.metronome.sync.server.SyncServer;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.melvario.metronome.sync.SignInActivity;
import com.melvario.metronome.sync.SyncActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.PreferenceHelper;
import unnamed.SyncSettings;

/**
 * The account: sign-in from the side bar's account header through the sign-in stand-in
 * (which signs in the account the test offers), change of display name, sign-out and deletion of
 * the account at the sync server stand-in. Own sandbox (an instrumentation config no other test
 * class uses), as a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"unnamed", "com.melvario.metronome.sync"})
public class AccountTest {

  // The sandbox's application; preferences, WorkManager, the database and SyncSettings are all
  // reached through it.
  private final Application app = RuntimeEnvironment.getApplication();
  // Set by each test through online; it stays null if a test fails before that, hence the check in
  // tearDown.
  private SyncServer server;

  @After
  public void tearDown() {
    // Undoes the signed-in user and the account offered to the sign-in flow, so a later sign-in in
    // this process starts from nobody signed in.
    FirebaseAuth.getInstance().signOut();
    KickoffActivity.offerAccount(null, null);
    if (server != null) server.stop();
  }

  /** Lets background threads and the main looper run until done holds (at most 10 s). */
  static void await(BooleanSupplier done) throws InterruptedException {
    // Makes up to 500 rounds of 20 ms, about 10 s. Each round calls idle so that callbacks posted
    // from background threads get to run. The condition is checked before the first sleep, so a
    // condition that already holds returns at once.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      idle();
    }
    // Checks once more after the loop, so "timed out" is reported only if the last round also
    // missed.
    assertTrue("timed out", done.getAsBoolean());
  }

  /** A validated internet connection, the sync server stand-in on this machine, test WorkManager. */
  static SyncServer online(Application app) throws Exception {
    // Android creates the manifest's content providers (FirebaseInitProvider) as the process
    // starts; Robolectric creates one when it is first asked for.
    app.getContentResolver().acquireContentProviderClient("com.melvario.metronome.firebaseinitprovider").close();
    // Through Robolectric's shadows the active network gets both INTERNET and VALIDATED, so code
    // that waits for a validated connection finds one.
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    // PRESERVE_EXECUTORS keeps WorkManager's own executors, so jobs run on background threads and
    // tests must await their effects. Constraints still hold jobs back until the test driver marks
    // them met.
    WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().build(),
        WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
    SyncServer server = new SyncServer();
    server.start();
    // The app is pointed at the local server before any screen starts, so the sync and sign-out
    // work reach it.
    new SyncSettings(app).setServerUrl(server.url());
    return server;
  }

  /** Starts the activity that from started, as Android would. */
  static <T extends Activity> T follow(Activity from, Class<T> type) {
    // getNextStartedActivity consumes the recorded intent, so each started intent can be followed
    // only once.
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started from " + from, next);
    // Comparing the component's class name makes a wrong screen fail here, with a clear message,
    // rather than later.
    assertEquals(type.getName(), next.getComponent().getClassName());
    // Builds the activity with the very intent that was started and takes it through setup to the
    // resumed state.
    T started = Robolectric.buildActivity(type, next).setup().get();
    idle();
    return started;
  }

  /** The sign-in screen's e-mail button: the flow (sign-in stand-in) runs and its result comes back. */
  static void signInWithEmail(SignInActivity signIn, String email, String name) {
    // The offer is set before the click and before the flow activity is built below, so that run
    // returns the given account.
    KickoffActivity.offerAccount(email, name);
    signIn.findViewById(R.id.email_sign_in_button).performClick();
    idle();
    // Robolectric records the flow that was started for a result instead of running it, so the
    // test builds the flow itself.
    ShadowActivity.IntentForResult flow = Shadows.shadowOf(signIn).getNextStartedActivityForResult();
    assertNotNull(flow);
    // Only create runs; the result code and intent are read from the shadow right afterwards.
    KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, flow.intent).create().get();
    ShadowActivity result = Shadows.shadowOf(kickoff);
    // Hands the flow's result back to the sign-in screen under the same request intent, the way
    // Android delivers a finished activity's result.
    Shadows.shadowOf(signIn).receiveResult(flow.intent, result.getResultCode(), result.getResultIntent());
    idle();
  }

  /** Side bar header -> sync screen -> sign-in screen (nobody signed in yet). */
  static SignInActivity openSignIn(MetronomeBeatsActivity main) {
    NavigationView nav = main.findViewById(R.id.nav_view);
    nav.getHeaderView(0).performClick();
    // With nobody signed in, the sync screen finishes itself at once and starts the sign-in
    // screen, which the isFinishing check and the second follow confirm.
    SyncActivity sync = follow(main, SyncActivity.class);
    assertTrue(sync.isFinishing());
    return follow(sync, SignInActivity.class);
  }

  // Depth-first search for the first TextView whose text equals text. contentEquals compares
  // against the CharSequence as shown, and the method returns null when no view matches.
  static View findText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = findText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static Fragment content(SyncActivity sync) {
    // Looked up again after each click instead of kept, since the fragment shown in the content
    // container can change.
    return sync.getSupportFragmentManager().findFragmentById(R.id.content);
  }

  private static String dialogMessage() {
    // getLatestDialog gives the most recently shown dialog, so this reads only the newest message;
    // the cast fails if that dialog is not an AlertDialog.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
  }

  @Test
  public void signInFromSideBarChangeNameSignOut() throws Exception {
    // online runs first so that the network, the server url and WorkManager are in place when the
    // screens read them.
    server = online(app);
    MetronomeBeatsActivity main = startMainScreen(app);
    // The export screen's sync banner asks to sign in while nobody is.
    com.google.android.material.navigation.NavigationView side = main.findViewById(R.id.nav_view);
    // performIdentifierAction runs the menu item as a tap would and returns true when it was
    // handled.
    assertTrue(side.getMenu().performIdentifierAction(R.id.menu_export, 0));
    // The export screen is kept open so the test can later see its banner react to the sign-in
    // without being rebuilt.
    android.app.Activity export = Robolectric.buildActivity(com.melvario.metronomepro.activities.ExportActivity.class,
        Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    idle();
    assertEquals(View.VISIBLE, export.findViewById(R.id.sync_banner).getVisibility());
    SignInActivity signIn = openSignIn(main);

    // A first sign-in is a new user: the local data joins the account, then the sync screen opens.
    signInWithEmail(signIn, "ann@example.com", "Ann");
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    // The sign-in screen starts its next activity only after the local data has joined the
    // account, so that start is awaited.
    await(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
    // The stored sync_user must be the uid of the user now signed in.
    assertEquals(user.getUid(), PreferenceHelper.getPreferences(app).getString("sync_user", null));
    NavigationView nav = main.findViewById(R.id.nav_view);
    assertEquals("ann@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.currentUserEmail)).getText().toString());
    assertEquals(View.GONE, export.findViewById(R.id.sync_banner).getVisibility());
    // Signing in asked for a full sync (WorkManager job, waiting for the network).
    List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosForUniqueWork("JobSync").get();
    assertEquals(WorkInfo.State.ENQUEUED, jobs.get(0).getState());

    SyncActivity sync = follow(signIn, SyncActivity.class);
    assertEquals("ann@example.com", ((TextView) sync.findViewById(R.id.sync_account)).getText().toString());

    // Change display name: an empty name is refused, a new one is saved to the account.
    sync.findViewById(R.id.change_display_name).performClick();
    idle();
    View form = content(sync).getView();
    // The form comes prefilled with the account's current display name.
    assertEquals("Ann", ((EditText) form.findViewById(R.id.name_input)).getText().toString());
    ((EditText) form.findViewById(R.id.name_input)).setText("  ");
    form.findViewById(R.id.btn_save).performClick();
    assertEquals(app.getString(R.string.display_name_empty), ((TextView) form.findViewById(R.id.error_msg)).getText().toString());
    ((EditText) form.findViewById(R.id.name_input)).setText("Ann Lee");
    form.findViewById(R.id.btn_save).performClick();
    idle();
    assertEquals("Ann Lee", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
    assertEquals(app.getString(R.string.display_name_updated), dialogMessage());

    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();

    // Sign out: the server is told which install signed out (SignOutWorker), the screen closes.
    content(sync).getView().findViewById(R.id.sign_out).performClick();
    SyncActivity closing = sync;
    await(closing::isFinishing);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    // The stored user is cleared asynchronously after sign-out, so the test awaits it instead of
    // asserting at once.
    await(() -> PreferenceHelper.getPreferences(app).getString("sync_user", null) == null);
    WorkInfo signOut = WorkManager.getInstance(app).getWorkInfosForUniqueWork("JobSignOut").get().get(0);
    // The sign-out job waits on its constraints; marking them met lets it run and report to the
    // server.
    WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(signOut.getId());
    // The server records sign-outs by installation id, and loggedOut checks this install's entry.
    String installation = new SyncSettings(app).getInstallationId();
    await(() -> server.loggedOut(installation));

    // A preset saved while signed out; signing in again (a returning user) asks whether to merge it.
    SongTest.savePreset(app, "Solo", 90f, 4);
    SignInActivity again = openSignIn(main);
    signInWithEmail(again, "ann@example.com", "Ann");
    String ask = app.getString(R.string.merge_data_msg);
    // Dialogs from earlier steps may still be among those shown, so the merge question is found by
    // its message rather than taken as the latest dialog.
    await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(android.R.id.message) != null
        && ask.contentEquals(((TextView) d.findViewById(android.R.id.message)).getText())));
    AlertDialog merge = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null
        && ask.contentEquals(((TextView) d.findViewById(android.R.id.message)).getText())).findFirst().get();
    // Drains every start recorded so far, so the wait below sees only what the merge answer
    // starts.
    while (Shadows.shadowOf(again).getNextStartedActivity() != null) { }
    merge.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
    assertEquals(SyncActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    // "Yes" merged the preset: its row now belongs to the signed-in user's account.
    try (android.database.Cursor c = ((com.melvario.metronome.persistence.MetronomeDb) unnamed.AppServiceLocator.getRepository(app).secondary)
        .getOpenHelper().getReadableDatabase().query("SELECT accountId, (SELECT accountId FROM users WHERE firebaseId = ?) FROM presets WHERE title = 'Solo'",
            new Object[] {FirebaseAuth.getInstance().getCurrentUser().getUid()})) {
      assertTrue(c.moveToFirst());
      // Checked for non-null first, because two nulls would also compare equal.
      assertNotNull(c.getString(1));
      assertEquals(c.getString(1), c.getString(0));
    }
  }

  @Test
  public void deleteAccountAndFailedSignIns() throws Exception {
    server = online(app);
    MetronomeBeatsActivity main = startMainScreen(app);
    SignInActivity signIn = openSignIn(main);

    // The user backs out of the flow: nothing is shown, nobody is signed in.
    KickoffActivity.offerAccount(null, null);
    signIn.findViewById(R.id.email_sign_in_button).performClick();
    idle();
    ShadowActivity.IntentForResult flow = Shadows.shadowOf(signIn).getNextStartedActivityForResult();
    Shadows.shadowOf(signIn).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
    idle();
    // No dialog at all: a cancelled flow shows no error.
    assertNull(ShadowDialog.getLatestDialog());
    // An empty e-mail fails the flow: the generic error.
    signInWithEmail(signIn, "", "Nobody");
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertEquals(app.getString(R.string.sign_in_error_generic), dialogMessage());
    // No network: the no-network text.
    KickoffActivity.offerAccount("bob@example.com", "Bob");
    // The error offered here makes the screen show the no-network text, as asserted below.
    KickoffActivity.offerError(1);
    signIn.findViewById(R.id.email_sign_in_button).performClick();
    idle();
    flow = Shadows.shadowOf(signIn).getNextStartedActivityForResult();
    // The same steps as signInWithEmail, written out because the error has to be offered between
    // the account and the click.
    KickoffActivity kickoff = Robolectric.buildActivity(KickoffActivity.class, flow.intent).create().get();
    Shadows.shadowOf(signIn).receiveResult(flow.intent, Shadows.shadowOf(kickoff).getResultCode(), Shadows.shadowOf(kickoff).getResultIntent());
    idle();
    assertEquals(app.getString(R.string.sign_in_error_no_network), dialogMessage());

    signInWithEmail(signIn, "bob@example.com", "Bob");
    await(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
    SyncActivity sync = follow(signIn, SyncActivity.class);
    // The sign-in's sync runs once the network counts as there: the server has the account.
    String token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
    WorkInfo job = WorkManager.getInstance(app).getWorkInfosForUniqueWork("JobSync").get().get(0);
    // Marking the sync job's constraints met lets the sign-in's sync run now and create the
    // account on the server.
    WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(job.getId());
    await(() -> server.hasAccount(token));

    // Delete account: confirm with the linked e-mail sign-in; the server deletes the account and
    // the sign-in account goes too.
    sync.findViewById(R.id.delete_account).performClick();
    idle();
    // The first click opens the delete form and this one asks for confirmation.
    content(sync).getView().findViewById(R.id.delete_account).performClick();
    idle();
    ViewGroup buttons = content(sync).getView().findViewById(R.id.btn_holder);
    // Exactly one confirm button, for the single linked e-mail sign-in.
    assertEquals(1, buttons.getChildCount());
    buttons.getChildAt(0).performClick();
    SyncActivity deleting = sync;
    await(deleting::isFinishing);
    // The server check runs once the screen has finished, by which point the deletion has reached
    // it.
    assertFalse(server.hasAccount(token));
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
  }
}
