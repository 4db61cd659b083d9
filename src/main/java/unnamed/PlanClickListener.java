/*
 * Maps the row kind to the paywall's plan number, kind 0 to 1 and any other kind to 2, and then
 * redraws the plan section.
 */
package unnamed;

import android.view.View;

/**
 * Plan rows of the paywall: kind 0 selects monthly, kind 1 lifetime.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final PlanSelectorPaywall paywall;
    public final int kind;

    public PlanClickListener(PlanSelectorPaywall paywall, int kind) {
        this.paywall = paywall;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        paywall.selectedPlan = kind == 0 ? 1 : 2;
        paywall.refreshMultiPlanSection();
    }
}
