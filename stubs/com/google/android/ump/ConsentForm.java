// Stand-in for the UMP consent SDK's ConsentForm (not served): only the dismissal listener that
// UserMessagingPlatform.loadAndShowConsentFormIfRequired answers.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
