/*
 * Drives the paywall's plan picker. The constructor binds views, restores the chosen plan from
 * saved state, registers to save it again and wires the plan and upgrade clicks. It also reads a
 * remote fraction setting that decides whether offer and purchase-progress data are observed.
 * updateViews renders every text and visibility from trialDays, monthlyPrice, lifetimePrice,
 * showPlans and selectedPlan, so it has to run again after any of them changes. With showPlans
 * false only a single lifetime upgrade call to action is shown; with it true the monthly and
 * lifetime choices appear.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.google.android.material.button.MaterialButton;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;

public final class PaywallPlanSelector {
    public int trialDays;
    public String monthlyPrice;
    public String lifetimePrice;
    public boolean showPlans;
    public final View planSelectorView;
    public final View monthlyPlanView;
    public final View lifetimePlanView;
    public final TextView monthlyPriceText;
    public final TextView monthlyNoteText;
    public final TextView lifetimeDetailText;
    public final MaterialButton upgradeButton;
    public final TextView ctaSubtitleText;
    public final TextView reassureText;
    public final TextView headlineText;
    public final View lifetimePillView;
    public final PlanModeListener planListener;
    /**
     * 1 means the monthly plan and 2 the lifetime plan; lifetime is preselected.
     */
    public int selectedPlan = 2;
    public final PurchaseModel paywallState = AppViewModels.billingModel;

    public PaywallPlanSelector(FragmentBase fragment, View containerView, Runnable onFinish, PlanModeListener planModeListener) {
        this.planSelectorView = containerView.findViewById(R.id.plan_selector);
        this.monthlyPlanView = containerView.findViewById(R.id.plan_monthly);
        this.lifetimePlanView = containerView.findViewById(R.id.plan_lifetime);
        this.monthlyPriceText = (TextView) containerView.findViewById(R.id.plan_monthly_price);
        this.monthlyNoteText = (TextView) containerView.findViewById(R.id.plan_monthly_note);
        this.lifetimeDetailText = (TextView) containerView.findViewById(R.id.plan_lifetime_detail);
        this.upgradeButton = (MaterialButton) containerView.findViewById(R.id.upgrade);
        this.ctaSubtitleText = (TextView) containerView.findViewById(R.id.cta_subtitle);
        this.reassureText = (TextView) containerView.findViewById(R.id.pro_reassure_text);
        this.headlineText = (TextView) containerView.findViewById(R.id.pro_headline);
        this.lifetimePillView = containerView.findViewById(R.id.pro_lifetime_pill);
        this.planListener = planModeListener;
        ViewLifecycle viewLifecycle = fragment.getViewLifecycle();
        StateRegistry stateRegistry = (StateRegistry) fragment.savedStateController.registry;
        // A saved plan name replaces the default: "MONTHLY" gives 1 and "LIFETIME" gives 2. Any
        // other name, or null, goes to the error reporter. The getString default is the current
        // plan's name, so a bundle without the key keeps 2.
        BaseBundle savedState = stateRegistry.consumeRestoredState("plan_selector");
        if (savedState != null) {
            String string = savedState.getString("selected", TextHelpers.planName(this.selectedPlan));
            int plan;
            if (string != null) {
                if (string.equals("MONTHLY")) {
                    plan = 1;
                } else if (string.equals("LIFETIME")) {
                    plan = 2;
                } else {
                    ErrorReporter2.throwIllegalArgument("No enum constant com.example.metronome.ui.PlanSelector.Plan.".concat(string));
                    plan = 0;
                }
            } else {
                NullChecks.throwNull("Name is null");
                plan = 0;
            }
            this.selectedPlan = plan;
        }
        // Registered under the same "plan_selector" key that was just consumed, so the next
        // restore finds the saved value again.
        stateRegistry.registerProvider("plan_selector", new StateProviderAdapter(this, 4));
        // The lifecycle registry is initialised before an observer is added to it.
        viewLifecycle.ensureInitialized();
        viewLifecycle.registry.addObserver(new RestoreObserver(stateRegistry, 2));
        String lifetime = ((ProductCatalog) this.paywallState.catalog).getLifetimePrice();
        // An empty price string is stored as null, so updateViews falls back to the texts without
        // a price.
        this.lifetimePrice = (lifetime == null || lifetime.isEmpty()) ? null : lifetime;
        this.monthlyPlanView.setOnClickListener(new PlanClickListener(this, 0));
        this.lifetimePlanView.setOnClickListener(new PlanClickListener(this, 1));
        this.upgradeButton.setOnClickListener(new UpgradeClickListener(this, fragment, onFinish));
        RemoteSettings remoteSettings = new RemoteSettings(PreferenceHelper.getPreferences(containerView.getContext()));
        ConcurrentHashMap concurrentHashMap = remoteSettings.cache;
        // 1.0 is the default for this fraction. The loop below replaces it with any string stored
        // in preferences under the encoded key.
        concurrentHashMap.put("subscriptionpaywallfrac", String.valueOf(1.0d));
        Iterator it = concurrentHashMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String encodedKey = RemoteSettings.encodeKey(key);
            try {
                String string = remoteSettings.prefs.getString(encodedKey, null);
                if (string != null) {
                    concurrentHashMap.put(key, string);
                }
            } catch (ClassCastException ignored) {
                // A stored value of another type keeps the default.
            }
        }
        // Offers and purchase-in-progress state are observed only when isInSample accepts the
        // fraction.
        if (remoteSettings.isInSample("subscriptionpaywallfrac")) {
            ((ObservableValue) this.paywallState.planOffers).observe(viewLifecycle, new OffersObserver(this, 4));
            ((ObservableValue) this.paywallState.purchaseInProgress).observe(viewLifecycle, new VisibilityObserver(2, containerView.findViewById(R.id.purchase_in_progress)));
        }
        // The first render and the listener call use whatever plan and mode the constructor ended
        // with.
        updateViews();
        PlanModeListener listener = this.planListener;
        if (listener != null) {
            listener.onPlanModeChanged(this.showPlans);
        }
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. The reassure, headline and pill views are
     * null-checked, so a layout may leave them out.
     */
    public final void updateViews() {
        Context context = this.upgradeButton.getContext();
        View view = this.planSelectorView;
        boolean z = this.showPlans;
        boolean z2 = false;
        view.setVisibility(z ? 0 : 8);
        this.ctaSubtitleText.setVisibility(this.showPlans ? 0 : 8);
        TextView textView = this.reassureText;
        if (textView != null) {
            textView.setText(this.showPlans ? R.string.pro_reassure_plans : R.string.pro_reassure);
        }
        TextView textView2 = this.headlineText;
        if (textView2 != null) {
            textView2.setText(this.showPlans ? R.string.pro_headline_plans : R.string.pro_headline);
        }
        View view2 = this.lifetimePillView;
        if (view2 != null) {
            view2.setVisibility(this.showPlans ? 8 : 0);
        }
        // Without plans, the button shows the lifetime price, or a no-price text when
        // lifetimePrice is null. The plan texts are left as they were.
        if (!this.showPlans) {
            String str = this.lifetimePrice;
            this.upgradeButton.setText(str == null ? context.getString(R.string.pro_cta_upgrade_no_price) : context.getString(R.string.pro_cta_upgrade, str));
            return;
        }
        this.monthlyPriceText.setText(context.getString(R.string.plan_price_monthly_priced, this.monthlyPrice));
        MaterialButton button = this.upgradeButton;
        int i = this.trialDays;
        if (i > 0) {
            this.monthlyNoteText.setText(context.getString(R.string.plan_note_trial, Integer.valueOf(i)));
        } else {
            this.monthlyNoteText.setText(context.getString(R.string.plan_note_no_trial));
        }
        String str2 = this.lifetimePrice;
        this.lifetimeDetailText.setText(str2 == null ? context.getString(R.string.plan_price_lifetime_default) : context.getString(R.string.plan_price_lifetime, str2));
        this.monthlyPlanView.setSelected(this.selectedPlan == 1);
        View view3 = this.lifetimePlanView;
        if (this.selectedPlan == 2) {
            z2 = true;
        }
        view3.setSelected(z2);
        // Example: with monthly selected and trialDays 7, the button offers a 7-day trial and the
        // subtitle names the monthly price. With trialDays 0 it becomes a priced subscribe button.
        // Any other selection falls through to the lifetime call to action.
        if (this.selectedPlan == 1) {
            String str3 = this.monthlyPrice;
            int i2 = this.trialDays;
            if (i2 > 0) {
                button.setText(context.getString(R.string.cta_start_trial_days, Integer.valueOf(i2)));
                this.ctaSubtitleText.setText(context.getString(R.string.cta_start_trial_sub_priced, str3));
                return;
            } else {
                button.setText(context.getString(R.string.cta_subscribe_priced, str3));
                this.ctaSubtitleText.setText(R.string.cta_subscribe_sub);
                return;
            }
        }
        String str4 = this.lifetimePrice;
        if (str4 == null) {
            str4 = context.getString(R.string.pro_cta_upgrade_no_price);
        } else {
            str4 = context.getString(R.string.pro_cta_upgrade, str4);
        }
        button.setText(str4);
        this.ctaSubtitleText.setText(R.string.cta_unlock_lifetime_sub);
    }
}
