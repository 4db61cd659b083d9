/*
 * Screens observe the four LiveData values and call the request methods; how each one is produced
 * is up to the implementation.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.LiveData;

/**
 * The pro unlock as screens use it: the published status, purchase events, errors and the
 * purchase, restore and refresh requests.
 */
public interface BillingManager {
    LiveData getErrorLiveData();

    LiveData getPurchaseEventLiveData();

    LiveData getStatusLiveData();

    LiveData getUnlockLiveData();

    String getPendingMessage();

    boolean isUnlocked();

    void resumePurchase(Activity activity);

    void refreshStatus();

    void restorePurchases();
}
