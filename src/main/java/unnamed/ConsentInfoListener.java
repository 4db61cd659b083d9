/*
 * One object listens for both the success and the failure of the same update request, so both
 * outcomes reach the same manager.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Answer to ConsentFormManager's consent information update: on success the information is fresh
 * (status 3, lastLoadTime) and the form is shown if due; a failure is logged and retried where
 * shouldRetry allows, otherwise the waiting callers get whether ads may be requested.
 */
public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentFormManager manager;

    public ConsentInfoListener(ConsentFormManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The status and timestamp are recorded before showForm runs, so it sees the fresh
        // information.
        manager.status = 3;
        manager.lastLoadTime = SystemClock.elapsedRealtime();
        manager.showForm();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        manager.logError(formError);
        // When shouldRetry is true, no caller is notified here and the retry is left to the
        // manager.
        if (!manager.shouldRetry(formError)) {
            manager.notifyCallbacks(manager.consentInformation.canRequestAds());
        }
    }
}
