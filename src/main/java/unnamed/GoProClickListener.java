/*
 * Handles the taps on the Go Pro screen. One class serves several views, and kind tells it which
 * view was tapped.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on the Go Pro screen: 0 the dimmed area around the tablet card and 1 the back button
 * close the screen; 2 the ad-free offer row closes it and opens the remove-ads dialog.
 */
public final class GoProClickListener implements View.OnClickListener {
    public final GoProFragment fragment;
    public final int kind;

    public GoProClickListener(GoProFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A fragment that is no longer added has no parent manager to pop, so the tap is ignored.
        if (!fragment.isAdded()) {
            return;
        }
        androidx.fragment.app.FragmentManager fm = fragment.getParentFragmentManager();
        // The screen is always popped first, whatever the kind. The dialog is then shown on the
        // same manager, so it appears over whatever the back stack now shows.
        fm.popBackStack();
        if (kind == 2) {
            // The offer is flagged as taken on the shared adNagInfo before the dialog opens.
            fragment.adNagInfo.taken = true;
            RemoveAdsDialogFragment.newInstance("go_pro_nag").show(fm, "remove_ads");
        }
    }
}
