/*
 * Each instance takes one role, fixed by kind in the constructor. Apart from the value passed in,
 * onChanged reads only global state from AppConfig and AppViewModels, so one class serves several
 * observe calls on the main screen.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.melvario.metronome.MetronomeBeatsActivity;

/**
 * Observers the main screen registers on app-wide state; kind selects the role.
 * 0: a dialog tag from AppConfig.dialogEvents, shown once the licence status is known.
 * 1: a verification answer of the licence check, or a message from the repository (a toast).
 * 2: the combined routine state; a pro user is remembered so the splash screen skips consent.
 */
public final class ActivityObserver implements Observer {
    public final int kind;
    public final MainScreenActivity activity;

    /**
     * The one-argument form gives kind 0, the dialog-tag role.
     */
    public ActivityObserver(MainScreenActivity activity) {
        this(activity, 0);
    }

    public ActivityObserver(MainScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                if (value == null) {
                    return;
                }
                String tag = (String) value;
                LicenseStatus status = (LicenseStatus) ((LiveData) AppConfig.instance.licenseStatus).getValue();
                // Until the status is known the tag waits in pendingDialogTag for onResume.
                if (status == null || status == LicenseStatus.STATUS_UNKNOWN) {
                    activity.pendingDialogTag = tag;
                } else {
                    // A known status hands the tag and the status to showDialogIfUnlocked at once.
                    activity.showDialogIfUnlocked(tag, status);
                }
                return;
            }
            case 1: {
                // A verification answer of the licence check gates the go-pro reminder.
                if (value instanceof VerificationStatus && activity instanceof MetronomeBeatsActivity) {
                    ((MetronomeBeatsActivity) activity).verificationState = (VerificationStatus) value;
                    return;
                }
                // Null values and values whose string form is empty show nothing.
                if (value != null && !String.valueOf(value).isEmpty()) {
                    Toast.makeText(activity, String.valueOf(value), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Every kind other than 0 and 1 lands here and ignores value. The flag is only ever
            // set to true, never cleared, and nothing is written while appState is null.
            default: {
                AppState state = AppViewModels.appState;
                if (state != null && ((ProRepository) state.repository).isPro()) {
                    activity.getSharedPreferences("gdpr_ads_consent", MetronomeBeatsActivity.MODE_PRIVATE).edit()
                            .putBoolean("recently_pro_user", true).apply();
                }
            }
        }
    }
}
