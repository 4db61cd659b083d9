/*
 * Checks the unpaid user's ads and consent paths from the main screen: a banner and a rewarded ad
 * that both get no fill, the consent and US privacy choices on the about screen, and
 * ConsentFormManager answering its callers. Each test starts the main screen through
 * startMainScreen, which stores consent as granted first so that ads may be requested. Time moves
 * only through the main looper: idle runs posted work, and idleFor carries the clock past the
 * rewarded ad's retry window.
 */
package com.melvario.metronome;

import static com.melvario.metronome.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConsentFormManager;
import unnamed.PreferenceHelper;
import unnamed.RemoteSettings;
import unnamed.RemoveAdsDialogFragment;
import unnamed.RxPlugins;

/**
 * Ads and consent for the unpaid user. The ads stand-ins answer no-fill; the consent
 * stand-in reports that no consent form is due. Own sandbox, as GoProTest (the licence facade is
 * read once per process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.ads"})
public class AdsConsentTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private MetronomeBeatsActivity startMainScreen() {
    // commit writes the consent synchronously, before the activity exists, so the screen reads it
    // as granted when it is created.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    // Binds the metronome service before the main screen is built.
    MetronomeService service = bindService(app);
    MetronomeBeatsActivity main = Robolectric.buildActivity(MetronomeBeatsActivity.class).setup().get();
    idle();
    return main;
  }

  @Test
  public void theBannerAndTheRewardedAdGetNoFill() {
    // The remote settings offer 30 ad-free minutes for a rewarded ad; an earlier ad-free period
    // ended an hour ago, and the re-offer's sample rate is not fetched yet (the screen stays up).
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString(RemoteSettings.encodeKey("removeadsminutes"), "30")
        .putLong("adFreeUntilMillis", System.currentTimeMillis() - 3_600_000L).commit();
    MetronomeBeatsActivity main = startMainScreen();
    // The banner: an ad view in the main screen's adcontainer, left empty (no fill).
    ViewGroup container = main.findViewById(R.id.adcontainer);
    assertEquals(View.VISIBLE, container.getVisibility());
    assertTrue(container.getChildAt(0) instanceof AdView);
    // loaded stays false because no ad filled the banner.
    assertFalse(main.adController.loaded);
    // The side bar's "remove ads" item offers the rewarded ad.
    NavigationView nav = main.findViewById(R.id.nav_view);
    assertTrue(nav.getMenu().performIdentifierAction(R.id.menu_remove_ads, 0));
    idle();
    // Found by the tag under which the menu item shows the offer.
    RemoveAdsDialogFragment offer = (RemoveAdsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RemoveAdsDialogFragment");
    offer.removeAdsView.findViewById(R.id.remove_ads_watch).performClick();
    idle();
    // The loading view stays up while the rewarded ad is being requested.
    assertEquals(View.VISIBLE, offer.loadingView.getVisibility());
    // No ad comes before the retry window closes: the offer reports no ad, and ads stay on.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    assertEquals(View.VISIBLE, offer.resultView.getVisibility());
    assertEquals(app.getString(R.string.remove_ads_result_no_ad), offer.adResultMessage.getText().toString());
    // Without a reward the ads are not removed.
    assertFalse(RxPlugins.isAdsRemoved(app));
    // Retry asks for an ad again.
    offer.adResultButton.performClick();
    // A retry shows the loading view again, the same state as the first request.
    idle();
    assertEquals(View.VISIBLE, offer.loadingView.getVisibility());
  }

  @Test
  public void theAboutScreenStoresTheConsentAndTheUsPrivacyChoice() {
    MetronomeBeatsActivity main = startMainScreen();
    ExtraAboutFragment about = new ExtraAboutFragment();
    // commitNow adds the fragment synchronously, so its items exist for the clicks below.
    main.getSupportFragmentManager().beginTransaction().add(R.id.root_container, about).commitNow();
    // Ad consent: the consent screen, where "consent" stores the choice and closes.
    about.adConsentItem.performClick();
    Intent consent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ConfirmConsentActivity.class.getName(), consent.getComponent().getClassName());
    // The stored consent is cleared after the intent is recorded but before the consent screen is
    // built, so a true value below can only come from the "consent" click.
    app.getSharedPreferences("gdpr_ads_consent", 0).edit().clear().commit();
    ConfirmConsentActivity confirm = Robolectric.buildActivity(ConfirmConsentActivity.class, consent).setup().get();
    // "Learn more" opens the privacy page.
    confirm.findViewById(R.id.gdpr_learn_more).performClick();
    assertEquals("https://www.metronome-vendor.example/metronome_priv.html", Shadows.shadowOf(confirm).getNextStartedActivity().getDataString());
    confirm.findViewById(R.id.consent).performClick();
    idle();
    assertTrue(app.getSharedPreferences("gdpr_ads_consent", 0).getBoolean("consent_granted", false));
    assertTrue(confirm.isFinishing());
    // US privacy: the dialog starts at "allow"; opting out and saving stores the choice.
    about.usPrivacyItem.performClick();
    idle();
    // The privacy dialog is shown through the about fragment's child fragment manager under the
    // tag us_privacy.
    DialogFragment privacy = (DialogFragment) about.getChildFragmentManager().findFragmentByTag("us_privacy");
    View dialog = privacy.getDialog().getWindow().getDecorView();
    assertTrue(((android.widget.RadioButton) dialog.findViewById(R.id.us_privacy_allow_radio)).isChecked());
    // Tapping the opt-out row selects it, in place of the allow radio that was checked.
    dialog.findViewById(R.id.us_privacy_opt_out_row).performClick();
    ((androidx.appcompat.app.AlertDialog) privacy.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // Saving stores the opt-out under us_privacy_opted_out.
    assertTrue(PreferenceHelper.getPreferences(app).getBoolean("us_privacy_opted_out", false));
  }

  @Test
  public void theConsentFlowAnswersEveryWaitingCallerOnce() {
    MetronomeBeatsActivity main = startMainScreen();
    // getInstance(app) returns a shared manager, so both calls below go through the same instance.
    ConsentFormManager consent = ConsentFormManager.getInstance(app);
    List<Boolean> answers = new ArrayList<>();
    consent.show(main, answers::add);
    // Both calls are made before any idle, so the two callers are waiting at the same time.
    consent.show(main, answers::add);
    idle();
    // No form is due: both waiting callers hear once that ads may be requested.
    assertEquals(Arrays.asList(true, true), answers);
    // A closing screen can show no form: the caller hears false.
    main.finish();
    consent.show(main, answers::add);
    idle();
    assertEquals(Arrays.asList(true, true, false), answers);
  }
}
