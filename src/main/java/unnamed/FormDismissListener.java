/*
 * Consent-form dismiss callback that forwards to ConsentFormManager.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * End of ConsentFormManager's form: the error, if any, is logged and every waiting caller learns
 * whether ads may now be requested. formRequired tells whether a form was due when it was shown.
 */
public final class FormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentFormManager manager;
    public final boolean formRequired;

    public FormDismissListener(ConsentFormManager manager, boolean formRequired) {
        this.manager = manager;
        this.formRequired = formRequired;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        manager.logError(formError);
        // canRequestAds is read after the form has closed, so it reflects the new choice. Callers
        // are notified even when an error was logged.
        manager.notifyCallbacks(manager.consentInformation.canRequestAds());
    }
}
