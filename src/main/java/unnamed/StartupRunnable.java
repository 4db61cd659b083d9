/*
 * Runs startup work for the main screen. Kind 0 updates the launch counters and stored version
 * code, then picks at most one startup dialog tag. It shows that dialog only if the activity is
 * resumed and no earlier-listed dialog from AppConfig.dialogTags is present. Tags are tried in
 * this order: first start, upgrade notes, rate prompt, pro reminder. Fragments listed after the
 * chosen tag are removed first. Any other kind simply opens SyncActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.MetronomeBeatsActivity;
import com.melvario.metronome.sync.SyncActivity;

public final class StartupRunnable implements Runnable {
    public final int kind;
    public final MainScreenActivity host;

    public StartupRunnable(MainScreenActivity activity, final int kind) {
        this.kind = kind;
        host = activity;
    }

    @Override
    public void run() {
        final int i = kind;
        final MainScreenActivity activity = host;
        switch (i) {
            case 0: {
                final SettingsStore rateHelper = new SettingsStore(activity, 1);
                final String[] flags = AppConfig.dialogTags;
                final SharedPreferences sharedPreferences2 = rateHelper.preferences;
                final SharedPreferences.Editor editor = sharedPreferences2.edit();
                // The count is incremented and applied first; apply updates memory at once, so the
                // rate check below sees the new count. The first-launch time is written only while
                // it is still 0.
                editor.putLong("rate_launch_count", sharedPreferences2.getLong("rate_launch_count", 0L) + 1L);
                if (sharedPreferences2.getLong("rate_date_firstlaunch", 0L) == 0L) {
                    editor.putLong("rate_date_firstlaunch", System.currentTimeMillis());
                }
                editor.apply();
                final long l = System.currentTimeMillis();
                final Context context = rateHelper.context;
                // Without package info the version is -1. From API 28 (P) getLongVersionCode is
                // used, and below that the int versionCode.
                final PackageInfo info = PackageUtils.getPackageInfo(context);
                final long l2;
                if (info == null) {
                    l2 = -1L;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    l2 = info.getLongVersionCode();
                } else {
                    l2 = info.versionCode;
                }
                // n3 is the version saved on the previous run, or 0 if none. It is read before
                // being overwritten, so the tag choice still sees the old value.
                final long n3 = sharedPreferences2.getLong("lastRunVersionCode", 0L);
                if (n3 != l2) {
                    final PackageInfo currentInfo = PackageUtils.getPackageInfo(context);
                    final long currentVersion;
                    if (currentInfo == null) {
                        currentVersion = -1L;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        currentVersion = currentInfo.getLongVersionCode();
                    } else {
                        currentVersion = currentInfo.versionCode;
                    }
                    sharedPreferences2.edit().putLong("lastRunVersionCode", currentVersion).apply();
                }
                String tag;
                selectTag:
                {
                    // A stored version of 0 means this is the first start.
                    if (n3 == 0L) {
                        tag = "FirstStartFragment";
                    } else if (n3 < l2 && n3 < 162L) {
                        if (n3 >= 162L) {
                            tag = "WhatsNewMinorFragment";
                        } else {
                            tag = "WhatsNewFragment";
                        }
                    } else {
                        // The rate prompt requires three things: the user has not opted out, at
                        // least one day (86,400,000 ms) has passed since dialogLastShown, and
                        // there have been 7 or more launches.
                        if (!sharedPreferences2.getBoolean("rate_dontshowagain", false)
                                && (l >= sharedPreferences2.getLong("dialogLastShown", 0L) + 86400000L
                                && sharedPreferences2.getLong("rate_launch_count", 0L) >= 7L)) {
                            final long date_firstlaunch = sharedPreferences2.getLong("rate_date_firstlaunch", 0L);
                            final long date_lastshown = sharedPreferences2.getLong("rate_lastshown", 0L);
                            // If the prompt was never shown, now must be more than 7 days
                            // (604,800,000 ms) after first launch. Otherwise it must be more than
                            // 3 days (259,200,000 ms) after rate_lastshown.
                            if ((date_lastshown == 0L) ? (l > 604_800_000L + date_firstlaunch) : (l > 259_200_000L + date_lastshown)) {
                                tag = "rate_me";
                                break selectTag;
                            }
                        }
                        // The pro reminder needs the same one-day gap. It then needs 7 days after
                        // first launch if it was never shown, or 14 days (1,209,600,000 ms) since
                        // its last showing. Otherwise no tag is chosen.
                        if (l >= sharedPreferences2.getLong("dialogLastShown", 0L) + 86400000L) {
                            final long long1 = sharedPreferences2.getLong("gopro_date_lastshown", 0L);
                            final long long2 = sharedPreferences2.getLong("rate_date_firstlaunch", 0L);
                            if ((long1 == 0L && l > long2 + 604_800_000L) || (long1 > 0L && l > long1 + 1_209_600_000L)) {
                                tag = "GoProDialogStartupFragment";
                            } else {
                                tag = null;
                            }
                        } else {
                            tag = null;
                        }
                    }
                }
                // A tag chosen while the activity is below RESUMED is dropped without showing, and
                // this code does not retry it.
                if (tag != null) {
                    final Lifecycle.State resumed = Lifecycle.State.RESUMED;
                    if (activity.getLifecycle().getCurrentState().compareTo(resumed) >= 0) {
                        // Remove dialogs listed after the chosen one
                        for (int n = 4; n >= 0; n--) {
                            // flags must hold at least five entries. The scan stops at the chosen
                            // tag, so a tag not among the first five clears all five.
                            // DialogFragments are dismissed allowing state loss, and GoProFragment
                            // instances are removed in an immediate transaction.
                            final String other = flags[n];
                            if (other.equals(tag)) {
                                break;
                            }
                            final FragmentManager store = activity.getSupportFragmentManager();
                            final Fragment fragment = store.findFragmentByTag(other);
                            if (fragment != null) {
                                if (fragment instanceof DialogFragment) {
                                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                                } else if (fragment instanceof GoProFragment) {
                                    final FragmentTransaction transaction = store.beginTransaction();
                                    transaction.remove(fragment);
                                    transaction.commitNowAllowingStateLoss();
                                }
                            }
                        }
                        // A dialog listed before the chosen one is already showing
                        for (int n = 0; n < 5; n++) {
                            // Returns without showing as soon as a fragment for an earlier entry
                            // is found. A fragment already present under the chosen tag also stops
                            // the showing below.
                            final String other = flags[n];
                            if (other.equals(tag)) {
                                break;
                            }
                            if (activity.getSupportFragmentManager().findFragmentByTag(other) != null) {
                                return;
                            }
                        }
                        if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                            return;
                        }
                        switch (tag) {
                            case "WhatsNewFragment": {
                                // Without a known licence status, either null or STATUS_UNKNOWN,
                                // the tag is stored in pendingDialogTag instead of being shown
                                // now.
                                final LicenseStatus status = (LicenseStatus) ((LiveData) AppConfig.instance.licenseStatus).getValue();
                                if (status != null && status != LicenseStatus.STATUS_UNKNOWN) {
                                    activity.showDialogIfUnlocked("WhatsNewFragment", status);
                                } else {
                                    activity.pendingDialogTag = "WhatsNewFragment";
                                }
                                // Every named tag case calls markDialogShown, even when nothing
                                // ends up shown; only the default case skips it.
                                rateHelper.markDialogShown();
                                return;
                            }
                            case "GoProDialogStartupFragment": {
                                // The reminder time is saved before the checks, so a reminder that
                                // is skipped still waits the 14-day gap next time.
                                sharedPreferences2.edit().putLong("gopro_date_lastshown", System.currentTimeMillis()).apply();
                                // The host must be a MetronomeBeatsActivity, or this cast throws
                                // ClassCastException.
                                final MetronomeBeatsActivity beatsActivity = (MetronomeBeatsActivity) activity;
                                // The reminder is shown only when pro is not unlocked,
                                // verification is not UNVERIFIED, no fragment with this tag
                                // exists, and the activity is still resumed.
                                if (!AppConfig.instance.consentManager.proStatus.isUnlocked()
                                        && beatsActivity.verificationState != VerificationStatus.UNVERIFIED
                                        && beatsActivity.getSupportFragmentManager().findFragmentByTag("GoProDialogStartupFragment") == null) {
                                    final GoProFragment instance2 = GoProFragment.newInstance("reminder", false);
                                    if (beatsActivity.getLifecycle().getCurrentState().compareTo(resumed) >= 0) {
                                        instance2.showIn(beatsActivity.getSupportFragmentManager(), "GoProDialogStartupFragment");
                                    }
                                }
                                rateHelper.markDialogShown();
                                return;
                            }
                            // FirstStartFragment is not shown from here; this case only records
                            // the showing.
                            case "FirstStartFragment":
                                rateHelper.markDialogShown();
                                return;
                            case "rate_me": {
                                // The rate time is saved immediately. The prompt itself runs one
                                // second later as RateRunnable kind 1 on the main looper.
                                sharedPreferences2.edit().putLong("rate_lastshown", System.currentTimeMillis()).apply();
                                new Handler(Looper.getMainLooper()).postDelayed(new RateRunnable(activity, 1), 1000L);
                                rateHelper.markDialogShown();
                                return;
                            }
                            case "WhatsNewMinorFragment":
                                new WhatsNewMinorDialog().show(activity.getSupportFragmentManager(), "WhatsNewMinorFragment");
                                rateHelper.markDialogShown();
                                return;
                            default:
                                return;
                        }
                    }
                }
                return;
            }
            default:
                activity.startActivity(new Intent(activity, SyncActivity.class));
                return;
        }
    }
}
