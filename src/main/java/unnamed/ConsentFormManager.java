/*
 * Runs the User Messaging Platform consent flow once for any number of waiting callers. show
 * queues each callback, and only the first caller of a batch starts work. loadForm asks for a
 * consent info update using the latest activity. shouldRetry can schedule further loads with a
 * doubling delay. showForm loads and shows the consent form only while ads cannot yet be
 * requested. The shown endings of the flow go through notifyCallbacks, which sets status back to
 * 1, drops the activity and answers every queued callback once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.melvario.metronome.AcraApplication;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;

public final class ConsentFormManager {
    public static ConsentFormManager instance;
    public final ConsentInformation consentInformation;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList callbacks = new ArrayList();
    public Activity activity;
    /**
     * Starts at 1. In show, status 2 returns without starting work, and status 3 allows the
     * recent-load shortcut.
     */
    public int status = 1;
    public int retryCount;
    public long lastLoadTime;

    /**
     * The consent information is taken from the application context, so it is not bound to one
     * activity.
     */
    public ConsentFormManager(Context context, ErrorReporter2 logger) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context.getApplicationContext());
    }

    /**
     * The one manager of the process, made on first use.
     */
    public static synchronized ConsentFormManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentFormManager(context, null);
        }
        return instance;
    }

    public final void notifyCallbacks(boolean success) {
        this.status = 1;
        this.activity = null;
        // The list is copied and cleared before any callback runs. A callback that calls show
        // again therefore starts a new batch instead of being cleared or called in this loop.
        ArrayList list = new ArrayList(this.callbacks);
        this.callbacks.clear();
        int size = list.size();
        int i = 0;
        while (i < size) {
            ConsentCallback consentCallback = (ConsentCallback) list.get(i);
            i++;
            consentCallback.onComplete(success);
        }
    }

    public final void show(Activity activity, ConsentCallback consentCallback) {
        this.callbacks.add(consentCallback);
        this.activity = activity;
        // A later caller in the same batch only replaces the activity. Its callback is answered
        // with the result of the work the first caller started.
        if (this.callbacks.size() > 1) {
            return;
        }
        int i = this.status;
        if (i == 2) {
            return;
        }
        this.retryCount = 0;
        // 300000 ms is five minutes. With status 3 and a load less than five minutes old, the form
        // is shown directly; otherwise a fresh load begins. The retry count is reset in both
        // cases.
        if (i == 3 && SystemClock.elapsedRealtime() - this.lastLoadTime < 300000) {
            this.status = 1;
            showForm();
        } else {
            loadForm();
        }
    }

    public final void logError(FormError error) {
        if (error == null) {
            return;
        }
        // Only error code 1 is reported. Other codes and a null error are dropped here.
        if (error.getErrorCode() == 1) {
            AcraApplication.reportException(new IllegalStateException("CMP error: " + error.getErrorCode() + " " + error.getMessage()));
        }
    }

    public final void loadForm() {
        Activity activity = this.activity;
        // A finishing or destroyed activity counts as none, and every waiting caller gets false.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            activity = null;
        }
        if (activity == null) {
            notifyCallbacks(false);
            return;
        }
        // The count rises before each request, so shouldRetry sees how many attempts have been
        // made: 1 after the first.
        this.retryCount++;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        ConsentInformation info = this.consentInformation;
        ConsentInfoListener successListener = new ConsentInfoListener(this);
        ConsentInfoListener failureListener = new ConsentInfoListener(this);
        info.requestConsentInfoUpdate(activity, params, successListener, failureListener);
    }

    public final boolean shouldRetry(FormError error) {
        if (error != null && this.retryCount < 4 && !this.consentInformation.canRequestAds()) {
            int errorCode = error.getErrorCode();
            // Only codes 2 and 4 retry, and only while retryCount is below 4 and
            // consentInformation.canRequestAds() is false. The delay doubles: after tries 1, 2 and 3 it is 2
            // s, 4 s and 8 s.
            if (errorCode == 2 || errorCode == 4) {
                // Posted to the main-looper handler, so the retried loadForm re-reads the activity
                // when it runs and gives up if that activity is gone.
                handler.postDelayed(this::loadForm, 2000L * (1L << (this.retryCount - 1)));
                return true;
            }
        }
        return false;
    }

    public final void showForm() {
        boolean consent;
        // Status goes back to 1 before the form path, whether or not a form is shown.
        this.status = 1;
        Activity activity = this.activity;
        if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
            ConsentInformation info = this.consentInformation;
            // Only a required form sets consent.
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                consent = true;
            } else {
                consent = false;
            }
            FormDismissListener dismissListener = new FormDismissListener(this, consent);
            // When ads may already be requested, no form is shown and the dismiss listener runs at
            // once with no error.
            if (info.canRequestAds()) {
                dismissListener.onConsentFormDismissed(null);
                return;
            }
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissListener);
            return;
        }
        notifyCallbacks(false);
    }
}
