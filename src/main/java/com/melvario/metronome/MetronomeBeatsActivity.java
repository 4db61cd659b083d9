/*
 * Main screen that gates startup on ad consent and runs timed prompts after each resume. onCreate
 * first sends non-Pro users without stored consent to SplashActivity. Otherwise it binds observers
 * to the shared AppViewModels.appState and reloads cached RemoteSettings values. For non-Pro users
 * only, onPostResume migrates old rating counters, may show the ad-free expiry dialog once per
 * instance, and may launch InstrumentiveDescriptionActivity. Both prompts read and write
 * "dialogLastShown" in the rating preferences, which keeps at least 48 hours between them. The
 * static sFirstRun flag outlives recreated instances in the process.
 */
package com.melvario.metronome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;

import unnamed.EventLogger;
import unnamed.InsetListener;
import unnamed.ActivityStateObserver;
import unnamed.PreferenceHelper;
import unnamed.MainScreenActivity;
import unnamed.RemoteConfigs;
import unnamed.RxPlugins;
import unnamed.VerificationStatus;
import unnamed.AppViewModels;
import unnamed.PackageUtils;
import unnamed.AppState;
import unnamed.ProRepository;
import unnamed.FragmentDelegate;
import unnamed.RemoteSettings;
import unnamed.ActivityObserver;
import unnamed.AdFreeExpiryDialog;

public class MetronomeBeatsActivity extends MainScreenActivity {
    /**
     * Being static, this value is shared by every instance in the process. onDestroy sets it back
     * only when the activity is really finishing.
     */
    public static boolean sFirstRun = true;
    /**
     * This flag is per instance, so a recreated activity runs the ad-free re-offer check again on
     * its first resume.
     */
    public boolean adOfferChecked;
    public AlertDialog pendingDialog;
    // Last verification answer of the licence check; null until one arrived.
    public VerificationStatus verificationState;

    /**
     * These are initial values for fields inherited from MainScreenActivity. hasPendingUpdate is
     * the only one that starts true.
     */
    public MetronomeBeatsActivity() {
        needsRefresh = false;
        pendingDialogTag = null;
        lastStatus = null;
        needsReload = false;
        pendingPostResume = false;
        hasPendingUpdate = true;
    }

    /**
     * Check that the user has either granted ad consent or is a Pro user.
     * If neither, redirect to SplashActivity for the consent flow.
     *
     * @return true if the user is Pro or has consented (safe to continue), false if redirected.
     */
    public final boolean checkConsentOrRedirect() {
        // Pro status passes at once. Otherwise "consent_granted" in the "gdpr_ads_consent" file
        // must be true. A missing flag reads as false, so a first start without stored consent is
        // redirected.
        if (!((ProRepository) AppViewModels.appState.repository).isPro()
                && !getSharedPreferences("gdpr_ads_consent", MODE_PRIVATE).getBoolean("consent_granted", false)) {
            // "recently_pro_user" is cleared only on the redirect path. A user who passes the
            // check keeps whatever value is stored.
            getSharedPreferences("gdpr_ads_consent", MODE_PRIVATE).edit()
                    .putBoolean("recently_pro_user", false).apply();

            startActivity(new Intent(MetronomeBeatsActivity.this, SplashActivity.class));
            // finish() takes this screen off the back stack. The caller must then return without
            // doing further setup.
            finish();
            return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves the observers and settings unset, because the activity is already
        // finishing.
        if (!this.checkConsentOrRedirect()) {
            return;
        }
        // The startup dialogs (StartupRunnable kind 0, after the resume) run once per start of the
        // main screen: sFirstRun comes back only when it really finishes.
        if (sFirstRun) {
            sFirstRun = false;
            pendingPostResume = true;
        }

        // The application's onCreate assigns appState before any activity is created, so it is set
        // here. The observers are tied to this activity's lifecycle and stop at its destroy.
        AppState state = AppViewModels.appState;
        ((LiveData) state.suggestions).observe(this, new ActivityObserver(this, 1));
        ((LiveData) state.routine).observe(this, new ActivityObserver(this, 2));
        ((LiveData) state.beatCount).observe(this, new ActivityStateObserver(this, state, 2));

        SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only keys already present in this new instance's cache are refreshed. Unlike in
        // onPostResume, no defaults are added first.
        RemoteSettings settings = new RemoteSettings(appPrefs);
        // Load cached values for all known keys.
        ConcurrentHashMap values = settings.cache;
        for (String key : (Set<String>) values.keySet()) {
            // Values are stored under an encoded form of each key, not the key itself.
            String prefKey = RemoteSettings.encodeKey(key);
            // A non-string value under the encoded key throws ClassCastException. That entry is
            // skipped and the cached value stays.
            try {
                String value = settings.prefs.getString(prefKey, null);
                if (value != null) {
                    values.put(key, value);
                }
            } catch (ClassCastException e) {
            }
        }
        settings.checkForUpdates(new InsetListener(29));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A configuration change destroys the activity without finishing it, so the flag stays
        // false and the startup dialogs do not repeat. Only a real exit re-arms them.
        if (isFinishing()) {
            sFirstRun = true;
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Pro users skip everything below, including the rating-counter migration.
        if (((ProRepository) AppViewModels.appState.repository).isPro()) {
            return;
        }

        Context appContext = getApplicationContext();
        SharedPreferences prefs = FragmentDelegate.getRatePreferences(appContext);
        // The migration runs until the new file holds "rate_launch_count". If the old "apprater"
        // file has no "launch_count" either, nothing is written, and the same checks run again on
        // the next resume.
        if (!prefs.contains("rate_launch_count")) {
            // migrate to new shared preferences
            SharedPreferences oldPrefs = appContext.getSharedPreferences("apprater", MODE_PRIVATE);
            if (oldPrefs.contains("launch_count")) {
                SharedPreferences.Editor editor = prefs.edit();
                // Missing old timestamps and counts become 0. "dontshowagain" is copied only when
                // present, so an absent flag stays absent in the new file.
                editor.putLong("rate_launch_count", oldPrefs.getLong("launch_count", 0));
                editor.putLong("rate_date_firstlaunch", oldPrefs.getLong("date_firstlaunch", 0));
                if (oldPrefs.contains("dontshowagain")) {
                    editor.putBoolean("rate_dontshowagain", oldPrefs.getBoolean("dontshowagain", false));
                }
                editor.apply();
            }
        }

        // Ad-free expiry re-offer check: one shot per session (guard: adOfferChecked).
        // Shown only within reofferHours after the ad-free period ended, once per period,
        // at most every 48h together with other dialogs.
        if (!adOfferChecked) {
            adOfferChecked = true;
            // Zero or a negative result skips the re-offer for this instance, because
            // adOfferChecked is already set.
            if (RxPlugins.getRemoveAdsMinutes(this) > 0L) {
                SharedPreferences legacyPrefs =
                        PreferenceHelper.getPreferences(getApplicationContext());
                long now = System.currentTimeMillis();
                long adFreeUntil = legacyPrefs.getLong("adFreeUntilMillis", 0);
                long reofferHours;
                // Long.parseLong throws NumberFormatException for null as well as for non-numeric
                // text. A missing remote value therefore also falls back to 48 hours.
                try {
                    reofferHours = Long.parseLong(RemoteConfigs.get(this)
                            .getCachedValue("adfreereofferhours"));
                } catch (NumberFormatException nfe) {
                    reofferHours = 48L;
                }

                SharedPreferences appPrefs =
                        getSharedPreferences(PreferenceHelper.getPreferencesName(this), MODE_PRIVATE);
                long reofferedForEnd = appPrefs.getLong("adFreeReofferedForEnd", 0);
                long dialogLastShown = prefs.getLong("dialogLastShown", 0);

                // Example: adFreeUntil = 1,000,000 and reofferHours = 48 give the window
                // [1,000,000, 173,800,000) ms, so now = 50,000,000 is inside it. A stored 0, the
                // default when the key is missing, always makes this false.
                boolean inWindow = adFreeUntil > 0
                        && now >= adFreeUntil
                        && now < adFreeUntil + reofferHours * 3_600_000L;
                // Each offer stores the end time it was made for. A later, different end time
                // allows exactly one more offer.
                boolean notYetOffered = reofferedForEnd != adFreeUntil;
                // 172,800,000 ms is 48 hours after the last prompt of either kind.
                boolean canCompete = now >= dialogLastShown + 172800000L;

                // The dialog is shown only while the activity is RESUMED and no fragment tagged
                // "ad_free_expiry" already exists, which prevents a second copy from stacking.
                if (inWindow && notYetOffered && canCompete
                        && RemoteConfigs.get(this).isInSample("adfreereofferfrac")
                        && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                        && getSupportFragmentManager().findFragmentByTag("ad_free_expiry") == null) {
                    // Both stamps are written before show(). A recreation while the dialog is up
                    // therefore finds notYetOffered false and does not offer the same period
                    // again.
                    getSharedPreferences(PreferenceHelper.getPreferencesName(this), MODE_PRIVATE)
                            .edit()
                            .putLong("adFreeReofferedForEnd", adFreeUntil)
                            .apply();
                    prefs.edit().putLong("dialogLastShown", System.currentTimeMillis()).apply();
                    String event = "remove_ads_surface_shown_".concat("expiry_reoffer");
                    EventLogger.getInstance().logEvent(event);
                    new AdFreeExpiryDialog()
                            .show(getSupportFragmentManager(), "ad_free_expiry");
                }
            }
        }

        long now = System.currentTimeMillis();
        // "dialogLastShown" is read again here. If the expiry dialog was just stamped, apply() has
        // already updated the in-memory value, so this block is skipped on the same resume.
        if (System.currentTimeMillis() >= prefs.getLong("dialogLastShown", 0) + 172800000L) {
            SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
            RemoteSettings sampler = new RemoteSettings(prefs2);
            ConcurrentHashMap values = sampler.cache;
            // Defaults are put in before loading: fraction "0.0" and 30-day periods. Stored
            // strings under the encoded keys then overwrite them.
            values.put("instrumentivefrac", "0.0");
            values.put("instrumentivereshow", String.valueOf(30L));
            values.put("instrumentivefirstshow", String.valueOf(30L));
            // Load cached values for all known keys.
            for (String key : (Set<String>) values.keySet()) {
                String prefKey = RemoteSettings.encodeKey(key);
                // A stored value of another type is skipped, as in onCreate, and the default
                // stays.
                try {
                    String value = sampler.prefs.getString(prefKey, null);
                    if (value != null) {
                        values.put(key, value);
                    }
                } catch (ClassCastException e) {
                }
            }

            long firstShowPeriod = 30L;
            try {
                // Integer.parseInt rejects a value such as "7.5" or a null, which keeps the 30-day
                // default.
                firstShowPeriod = Integer
                        .parseInt(sampler.getCachedValue("instrumentivefirstshow"));
            } catch (NumberFormatException nfe) {
            }
            long showPeriod = 30L;
            try {
                showPeriod = Integer
                        .parseInt(sampler.getCachedValue("instrumentivereshow"));
            } catch (NumberFormatException nfe) {
            }
            SharedPreferences prevPrefs =
                    getSharedPreferences(PreferenceHelper.getPreferencesName(this), MODE_PRIVATE);
            long prevShown = prevPrefs.getLong("instrumentiveshown", 0);
            // Example with defaults: last shown on day 10 and first launch on day 0 allow a launch
            // from day 40 (10 + 30), and never before day 30. A missing timestamp reads as 0,
            // which leaves that condition true. The screen also requires the sample check to pass
            // and the named package to be absent.
            if (now >= prevShown + showPeriod * 86400000L
                    && now >= prefs.getLong("rate_date_firstlaunch", 0)
                    + firstShowPeriod * 86400000L
                    && sampler.isInSample("instrumentivefrac")
                    && !PackageUtils.isInstalled(this, "com.instrumentive.musicnotes")) {
                // The launched activity's onCreate stamps the same key again with a slightly later
                // time.
                prevPrefs.edit().putLong("instrumentiveshown", now).apply();
                Intent intent =
                        new Intent(MetronomeBeatsActivity.this, InstrumentiveDescriptionActivity.class);
                intent.putExtra("source", "popup_ctl");
                startActivity(intent);
                // This stamp shares the 48-hour spacing with the expiry dialog above.
                prefs.edit().putLong("dialogLastShown", System.currentTimeMillis()).apply();
            }
        }
    }
}
