/*
 * Drives the remove-ads dialog from two LiveData streams with one class, and kind picks the branch
 * in onChanged. For kind 1 only a true value acts, swapping in the success panel. False or null
 * leaves the view as it is. For the other kind the value is compared by reference against the
 * RewardedAdState constants, so an unknown state changes nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.melvario.metronome.R;

/**
 * Follows the rewarded-ad view model in the remove-ads dialog: kind 0 the ad state (the offer
 * while idle or ready, the spinner while loading or showing, a message when no ad could be had),
 * kind 1 the reward flag.
 */
public final class RemoveAdsStateObserver implements Observer {
    public final RemoveAdsDialogFragment fragment;
    public final int kind;

    public RemoveAdsStateObserver(RemoveAdsDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        RemoveAdsDialogFragment f = this.fragment;
        if (kind == 1) {
            // The reward is in: ads are off for the granted time.
            if (Boolean.TRUE.equals(value)) {
                // durationText fills the message's placeholder, and the listener shuts the dialog
                // when OK is pressed.
                f.showResult(R.drawable.ad_result_success_bg, R.drawable.ic_ad_result_success,
                        f.getString(R.string.remove_ads_result_success_title),
                        f.getString(R.string.remove_ads_result_success_message, f.durationText),
                        f.getString(android.R.string.ok), new DialogCloseClickListener(f));
            }
            return;
        }
        // States are matched by identity with the shared constants, so any other value, including
        // null, leaves the current view in place. The retry button in the unavailable case casts
        // the host activity to ActivityContext, so the dialog must be shown from such an activity.
        if (value == RewardedAdState.OFFER || value == RewardedAdState.READY) {
            f.showOnlyView(f.removeAdsView);
        } else if (value == RewardedAdState.LOADING || value == RewardedAdState.SHOWING) {
            f.showOnlyView(f.loadingView);
        } else if (value == RewardedAdState.UNAVAILABLE) {
            // Its button retries through the first commit's RewardedAdViewModel.retryLoad.
            f.showResult(R.drawable.ad_result_failed_bg, R.drawable.ic_ad_result_failed, null,
                    f.getString(R.string.remove_ads_result_no_ad),
                    f.getString(R.string.retry), v -> f.viewModel.retryLoad((ActivityContext) f.requireActivity()));
        }
    }
}
