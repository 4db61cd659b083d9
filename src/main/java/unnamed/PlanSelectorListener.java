/*
 * A one-method callback the paywall fires with its plan-choice flag.
 */
package unnamed;

/**
 * Told whether the paywall shows the plan choice, so the host can word its headline.
 */
public interface PlanSelectorListener {
    void updateHeadline(boolean plansEnabled);
}
