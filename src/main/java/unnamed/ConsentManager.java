/*
 * The constructor needs a context whose application context is a MetronomeIAPApplication; any
 * other application class makes the cast throw ClassCastException. state is fetched once at
 * construction, so observers keep the same LiveData for the life of this object.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.melvario.metronome.MetronomeIAPApplication;

/**
 * The licence as the launcher and the service see it: proStatus answers whether the pro unlock
 * is held, state publishes the LicenseStatus, and refresh() asks the store again. All three go to
 * the one IapUnlockStatusManager created here.
 */
public final class ConsentManager {
    public final IapUnlockStatusManager proStatus;
    public final LiveData state;

    public ConsentManager(Context context) {
        this.proStatus = new IapUnlockStatusManager((MetronomeIAPApplication) context.getApplicationContext());
        this.state = this.proStatus.getStatusLiveData();
    }

    /**
     * Queues a re-check with the store; a change reaches the observers of state.
     */
    public void refresh() {
        this.proStatus.refreshStatus();
    }
}
