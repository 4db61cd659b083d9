/*
 * Handles the buttons of the consent confirmation screen, choosing the behavior by the action code
 * fixed at construction. Action 0 opens the privacy URL in a browser, action 1 stores consent and
 * asks the consent SDK to refresh, and any other value opens the upgrade dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvario.metronome.ConfirmConsentActivity;
import com.melvario.metronome.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmConsentActivity activity;

    public ConsentClickListener(ConfirmConsentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ConfirmConsentActivity activity2 = this.activity;
        switch (i) {
            case 0:
                String url = activity2.getString(R.string.privacy_url);
                Intent i2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Passes the app's package name as the browser application id. If no activity can
                // handle the URL, the click silently does nothing.
                i2.putExtra("com.android.browser.application_id", activity2.getPackageName());
                try {
                    activity2.startActivity(i2);
                    return;
                } catch (ActivityNotFoundException e) {
                    return;
                }
            case 1:
                // Saves consent_granted together with the current time in milliseconds before the
                // remote update, and apply writes without blocking the click. Two
                // ConsentUpdateCallback instances serve as the success and failure listeners.
                activity2.getSharedPreferences("gdpr_ads_consent", Context.MODE_PRIVATE).edit().putBoolean("consent_granted", true).putLong("consent_updated", System.currentTimeMillis()).apply();
                ConsentInformation consent = UserMessagingPlatform.getConsentInformation(activity2);
                consent.requestConsentInfoUpdate(activity2, new ConsentRequestParameters.Builder().build(), new ConsentUpdateCallback(activity2, consent), new ConsentUpdateCallback(activity2, consent));
                return;
            default:
                MainTabsFragment.showGoProDialog(activity2, GoProFragment.newInstance("_confirmconsent", true));
                return;
        }
    }
}
