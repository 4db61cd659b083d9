/*
 * Both listener methods do the same thing, so success and failure lead to the same next step.
 * runOnUiThread runs the new SwitchRunnable at once when called on the UI thread and posts it
 * otherwise. A fresh runnable is built for each call.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.melvario.metronome.ConfirmConsentActivity;

/**
 * End of the consent update started from the consent screen: whether it worked or not, the
 * screen closes (the choice is already stored), on the main thread through SwitchRunnable 14.
 */
public final class ConsentUpdateCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConfirmConsentActivity activity;
    public final ConsentInformation consent;

    public ConsentUpdateCallback(ConfirmConsentActivity activity, ConsentInformation consent) {
        this.activity = activity;
        this.consent = consent;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.runOnUiThread(new SwitchRunnable(activity, 14));
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        activity.runOnUiThread(new SwitchRunnable(activity, 14));
    }
}
