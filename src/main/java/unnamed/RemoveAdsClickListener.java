package unnamed;

import android.view.View;

/**
 * Buttons of the remove-ads dialog: 0 "watch an ad" loads and shows the rewarded ad, 1 the
 * "go pro instead" nudge closes the dialog and opens the Go Pro screen.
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
        if (!fragment.isAdded()) {
            return;
        }
        if (kind == 0) {
            fragment.showOnlyView(fragment.loadingView);
            fragment.viewModel.loadAd((ActivityContext) fragment.requireActivity());
            return;
        }
        androidx.fragment.app.FragmentManager fm = fragment.getParentFragmentManager();
        fragment.dismiss();
        GoProFragment.newInstance("remove_ads", true).showIn(fm, "GoProDialogFragment");
    }
}
