/*
 * Runs on each offer change and rewrites the paywall fields before refreshing the plan section and
 * the headline.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Feeds the subscription offer (a SubscriptionOffer, or null) into the paywall: with an offer the
 * plan choice is shown with its monthly price and trial days, without one only lifetime.
 */
public final class OfferObserver implements Observer {
    public final PlanSelectorPaywall paywall;
    public final int kind;

    public OfferObserver(PlanSelectorPaywall paywall, int kind) {
        this.paywall = paywall;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        SubscriptionOffer offer = (SubscriptionOffer) value;
        // An offer whose monthly price is null counts as no offer.
        paywall.plansEnabled = offer != null && offer.monthlyPrice != null;
        if (paywall.plansEnabled) {
            paywall.monthlyPrice = offer.monthlyPrice;
            paywall.trialDays = offer.trialDays;
        } else {
            // monthlyPrice keeps its earlier value; only trialDays is reset.
            paywall.trialDays = 0;
        }
        paywall.refreshMultiPlanSection();
        if (paywall.listener != null) {
            paywall.listener.updateHeadline(paywall.plansEnabled);
        }
    }
}
