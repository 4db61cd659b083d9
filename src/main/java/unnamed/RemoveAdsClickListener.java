/*
 * Click listener for the remove-ads dialog that switches it to a loading state and asks the view
 * model to load a rewarded ad.
 */
package unnamed;

import android.view.View;

/**
 * The remove-ads dialog's "watch an ad" button (kind 0): loads and shows the rewarded ad. Its "go
 * pro instead" nudge is ClickHandler3's case 16.
 */
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final RemoveAdsDialogFragment fragment;
    public final int kind;

    public RemoveAdsClickListener(RemoveAdsDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A fragment that is no longer attached is skipped, because requireActivity() below would
        // throw.
        if (!fragment.isAdded()) {
            return;
        }
        // The loading view is shown before the load starts, so the user sees progress at once.
        fragment.showOnlyView(fragment.loadingView);
        fragment.viewModel.loadAd((ActivityContext) fragment.requireActivity());
    }
}
