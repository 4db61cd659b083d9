/*
 * Holds a rewarded ad's load state for the UI. state (starting at OFFER) and rewardGranted
 * (starting false) are exposed as LiveData, loads go through a RewardedAdFetcher tied to this
 * model, and a pending retry runnable is posted on the main-thread handler. onCleared cancels that
 * retry and releases the fetcher's ad and listener once.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdViewModel extends BaseAppViewModel {
    public final RewardedAdFetcher loader = new RewardedAdFetcher(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String placement;
    public DispatchRunnable4 retryRunnable;
    public boolean retryPending;
    public final MutableLiveData state = new MutableLiveData(RewardedAdState.OFFER);
    public final MutableLiveData rewardGranted = new MutableLiveData(Boolean.FALSE);

    public RewardedAdViewModel(Application application) {
        super(application);
    }

    public final void loadAd(ActivityContext host) {
        RewardedAdState current = (RewardedAdState) state.getValue();
        // Loads only from OFFER or LOADING and ignores the call in any other state; retryLoad
        // resets to OFFER and loads in every case.
        if (current == RewardedAdState.OFFER || current == RewardedAdState.LOADING) {
            Application app = application;
            // getClass() throws if application is null, before any load starts.
            app.getClass();
            loader.load(app, host);
        }
    }

    public final void retryLoad(ActivityContext host) {
        PoolQueue.logEvent("retry_tapped", placement);

        cancelRetry();
        retryPending = false;
        // setValue must run on the main thread, so retryLoad must be called there.
        state.setValue(RewardedAdState.OFFER);

        Application app = application;
        app.getClass();
        loader.load(app, host);
    }

    public final void setPlacement(String placement) {
        // Only the first placement is kept; later calls are ignored.
        if (this.placement == null)
            this.placement = placement;
    }

    public final LiveData getRewardGranted() {
        return rewardGranted;
    }

    public final LiveData getState() {
        return state;
    }

    public final void cancelRetry() {
        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
    }

    @Override
    public final void onCleared() {
        cancelRetry();

        // released makes a second release a no-op.
        if (loader.released)
            return;

        loader.released = true;

        RewardedAd rewardedAd = loader.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            loader.rewardedAd = null;
        }

        loader.listener = null;
    }
}
