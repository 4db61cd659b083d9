/*
 * Click handler for the paywall's upgrade button that picks between a subscription purchase and a
 * lifetime purchase.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The paywall's upgrade button. With the plan choice shown and monthly selected it starts the
 * subscription purchase; otherwise it runs the host's lifetime purchase (purchase).
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final PlanSelectorPaywall paywall;
    public final Fragment fragment;
    public final Runnable purchase;

    public UpgradeClickListener(PlanSelectorPaywall paywall, Fragment fragment, Runnable purchase) {
        this.paywall = paywall;
        this.fragment = fragment;
        this.purchase = purchase;
    }

    @Override
    public void onClick(View v) {
        // The subscription path needs all three: the plan choice shown, plan 1 (monthly) selected
        // and the fragment attached to an activity; if any one fails, the lifetime purchase runs.
        if (paywall.plansEnabled && paywall.selectedPlan == 1 && fragment.getActivity() != null) {
            ((BillingRepository) paywall.viewModel.repository).purchaseSubscription(fragment.getActivity());
            return;
        }
        // With no purchase runnable, the click does nothing.
        if (purchase != null) {
            purchase.run();
        }
    }
}
