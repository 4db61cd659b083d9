/*
 * Exercises the Go Pro paywall and the licence state for a user with no purchase, reading results
 * through AppConfig.instance's consent manager and licence status and through ConsentManager
 * instances the tests build themselves. The main-screen helper grants ad consent first, binds the
 * metronome service and polls until the rhythm overview exists. One test walks mixer lock,
 * paywall, cancelled purchase, restore and the order-history link; another checks the save item's
 * paywall card; the third shows a stored unlock surviving six unverified days but not eight, and a
 * purchase whose signature is not the store's unlocking nothing.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.ConsentManager;
import unnamed.GoProFragment;
import unnamed.IapPrefs;
import unnamed.LicenseStatus;
import unnamed.VerificationStatus;

/**
 * Go Pro and the licence for the unpaid user. The billing stand-in knows no purchase and
 * cancels every purchase flow. The licence facade is read once per process (AppConfig.instance),
 * so this class has a sandbox of its own (an instrumentation config no other test class uses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.gopro"})
public class GoProTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private MetronomeBeatsActivity startMainScreen() throws Exception {
    // Writes consent_granted into gdpr_ads_consent before the activity is built, so startup finds
    // consent already given.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    MetronomeService service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    // Polls up to 50 times at 50 ms (about 2.5 s), idling the looper each round, until
    // beat_overview exists; the activity is returned even if it never appears.
    for (int i = 0; i < 50 && main.findViewById(R.id.beat_overview) == null; i++) {
      Thread.sleep(50);
      idle();
    }
    return main;
  }

  @Test
  public void theMixersLockOpensThePaywallAndACancelledPurchaseUnlocksNothing() throws Exception {
    MetronomeBeatsActivity main = startMainScreen();
    // The mixer (rhythm editor, mixer button) is locked: its upgrade button opens the paywall.
    main.findViewById(R.id.beat_overview).performClick();
    idle();
    main.findViewById(R.id.mixer).performClick();
    idle();
    main.findViewById(R.id.upgradeBtn).performClick();
    idle();
    Fragment paywall = main.getSupportFragmentManager().findFragmentByTag("GoProDialogFragment");
    assertTrue(paywall instanceof GoProFragment);
    View page = paywall.requireView();
    assertEquals(View.VISIBLE, page.findViewById(R.id.upgrade).getVisibility());
    // Upgrade: the store's purchase flow starts, with the spinner, and the user cancels it.
    page.findViewById(R.id.upgrade).performClick();
    // Runs exactly one main-looper task, so the spinner is seen while the purchase flow runs,
    // before idle delivers the cancellation that hides it.
    Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
    assertEquals(View.VISIBLE, page.findViewById(R.id.purchase_in_progress).getVisibility());
    idle();
    assertEquals(View.GONE, page.findViewById(R.id.purchase_in_progress).getVisibility());
    // Both the consent manager's flag and the shared licence status must stay locked after the
    // cancel.
    assertFalse(unnamed.AppConfig.instance.consentManager.proStatus.isUnlocked());
    assertEquals(LicenseStatus.STATUS_LOCKED, unnamed.AppConfig.instance.licenseStatus.getValue());
    // Restore purchase asks the store again, which holds nothing: the user stays locked.
    unnamed.AppConfig.instance.consentManager.proStatus.unlockResult.setValue(null);
    page.findViewById(R.id.restore_purchase).performClick();
    idle();
    assertEquals(VerificationStatus.NOT_OWNED, unnamed.AppConfig.instance.consentManager.proStatus.unlockResult.getValue());
    // The purchase help dialog: "check account" opens the store's order history.
    androidx.fragment.app.DialogFragment help = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("purchase_help");
    ((androidx.appcompat.app.AlertDialog) help.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The help dialog's positive button starts a view of the store's order-history page.
    assertEquals("https://play.google.com/store/account/orderhistory", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    assertFalse(unnamed.AppConfig.instance.consentManager.proStatus.isUnlocked());
    assertEquals(LicenseStatus.STATUS_LOCKED, unnamed.AppConfig.instance.licenseStatus.getValue());
    // The locked mixer's upgrade controls are still on screen afterwards.
    assertEquals(View.VISIBLE, main.findViewById(R.id.upgradeControls).getVisibility());
  }

  @Test
  public void theTabsSaveItemOffersThePaywallWithTheSettingToSave() throws Exception {
    MetronomeBeatsActivity main = startMainScreen();
    unnamed.BeatEditorFragment tab = (unnamed.BeatEditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_container);
    assertTrue(tab.toolbar.getMenu().performIdentifierAction(R.id.menu_go_pro2, 0));
    idle();
    View page = main.getSupportFragmentManager().findFragmentByTag("GoProDialogFragment").requireView();
    // This startMainScreen sets no tempo, so the card shows the tab's setting as it starts: 60 bpm
    // and four beat views.
    assertEquals("60", ((android.widget.TextView) page.findViewById(R.id.save_card_bpm)).getText().toString());
    assertEquals(4, ((com.melvario.metronome.ui.BeatIndicator) page.findViewById(R.id.save_card_beats)).beatViews.length);
  }

  /** A stored unlock, first left unverified daysAgo days ago, checked with the store at start. */
  private ConsentManager startWithUnverifiedUnlock(int daysAgo) {
    // The stored unlock makes the new manager start from unlocked; the first-unverified time then
    // decides whether the grace still covers it.
    IapPrefs.setUnlocked(app, true);
    // The time is daysAgo days before now; the L keeps the product a long, since as an int it
    // overflows from 25 days on (25 × 86400000 = 2160000000 > 2147483647). For 6 days it lies
    // 518400000 ms back.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putLong(IapPrefs.firstUnverifiedKey(app), System.currentTimeMillis() - daysAgo * 86400000L).commit();
    // Each call builds a new manager that reads the preferences just written; idle lets its check
    // with the store finish before the caller asserts.
    ConsentManager licence = new ConsentManager(app);
    idle();
    return licence;
  }

  // A sandbox of its own for this method, so the managers built here share no per-process state
  // with the other tests.
  @Test
  @Config(instrumentedPackages = {"unnamed.gopro.grace"})
  public void theLicenceChecksStayInForce() throws Exception {
    // Within the seven days of grace the unlock holds.
    ConsentManager licence = startWithUnverifiedUnlock(6);
    // Six days is within the seven of grace, so the store not knowing the purchase does not lock
    // yet.
    assertTrue(licence.proStatus.isUnlocked());
    assertEquals(LicenseStatus.STATUS_UNLOCKED, licence.state.getValue());
    // Past them, the store still knowing no purchase, the user is locked again.
    licence = startWithUnverifiedUnlock(8);
    assertFalse(licence.proStatus.isUnlocked());
    // Past the grace the stored unlock state itself is set back to 0, not only the in-memory flag.
    assertEquals(0, IapPrefs.getUnlockState(app));
    assertEquals(LicenseStatus.STATUS_LOCKED, licence.state.getValue());
    assertEquals(VerificationStatus.UNVERIFIED, licence.proStatus.unlockResult.getValue());
    // A purchase whose signature is not the store's is no purchase: nothing unlocks.
    String json = "{\"orderId\":\"GPA.0000\",\"productId\":\"go_pro\",\"purchaseToken\":\"token\",\"purchaseTime\":1}";
    // Response code 0 is the billing library's OK, so only the signature check can turn the
    // purchase down.
    licence.proStatus.onPurchasesUpdated(com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build(),
        java.util.Collections.singletonList(new com.android.billingclient.api.Purchase(json, "Zm9yZ2Vk")));
    idle();
    assertFalse(licence.proStatus.isUnlocked());
    assertEquals(LicenseStatus.STATUS_LOCKED, licence.state.getValue());
  }
}
