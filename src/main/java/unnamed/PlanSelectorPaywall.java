/*
 * Drives a paywall that offers a monthly plan and a lifetime plan. The constructor binds the views
 * and restores the selected plan from the fragment's SavedStateRegistry under "plan_selector",
 * registering a saver under the same key. It also reads the lifetime price and wires the click
 * listeners. It then loads feature flags from SharedPreferences and, when the flag is on, observes
 * the offers and purchase-progress LiveData. refreshMultiPlanSection renders all texts, selection
 * and visibility from the mutable fields price, monthlyPrice, trialDays, selectedPlan and
 * plansEnabled, so the views reflect those fields only after it runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.savedstate.SavedStateRegistry;

import com.melvario.metronome.R;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;

public final class PlanSelectorPaywall {
    public final View lifetimePlanView;
    public final View lifetimePill;
    public final TextView lifetimeDetailText;
    public final PlanSelectorListener listener;
    public final TextView monthlyNoteText;
    public final TextView monthlyPriceText;
    public final View monthlyPlanView;
    public final TextView proHeadline;
    public final TextView proReassureText;
    public final View planSelector;
    public final LicenseState viewModel;
    public final MaterialButton upgradeButton;
    public final TextView ctaSubtitle;
    public String price;
    public String monthlyPrice;
    /**
     * Above zero, the monthly note and the monthly call to action show trial texts with this
     * count; zero or less shows the no-trial texts.
     */
    public int trialDays;
    // 1 = monthly, 2 = lifetime
    public int selectedPlan;
    /**
     * Starts false; while false, refresh hides the plan selector and subtitle, shows the lifetime
     * pill and sets only the button text.
     */
    public boolean plansEnabled;

    public PlanSelectorPaywall(Fragment fragment, View view, Runnable runnable, PlanSelectorListener planSelectorListener) {
        this.viewModel = AppConfig.licenseState;
        // Lifetime is the default before any restored state is read.
        this.selectedPlan = 2;
        this.planSelector = view.findViewById(R.id.plan_selector);
        this.monthlyPlanView = view.findViewById(R.id.plan_monthly);
        this.lifetimePlanView = view.findViewById(R.id.plan_lifetime);
        this.monthlyPriceText = (TextView) view.findViewById(R.id.plan_monthly_price);
        this.monthlyNoteText = (TextView) view.findViewById(R.id.plan_monthly_note);
        this.lifetimeDetailText = (TextView) view.findViewById(R.id.plan_lifetime_detail);
        this.upgradeButton = (MaterialButton) view.findViewById(R.id.upgrade);
        this.ctaSubtitle = (TextView) view.findViewById(R.id.cta_subtitle);
        this.proReassureText = (TextView) view.findViewById(R.id.pro_reassure_text);
        this.proHeadline = (TextView) view.findViewById(R.id.pro_headline);
        this.lifetimePill = view.findViewById(R.id.pro_lifetime_pill);
        this.listener = planSelectorListener;
        LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
        SavedStateRegistry adNagInfo = fragment.getSavedStateRegistry();
        // Returns null when no state was saved, which leaves the default selection in place.
        BaseBundle bundle = adNagInfo.consumeRestoredStateForKey("plan_selector");
        if (bundle != null) {
            String string = bundle.getString("selected", Geometry.planName(this.selectedPlan));
            int plan;
            if (string != null) {
                if (string.equals("MONTHLY")) {
                    plan = 1;
                } else if (string.equals("LIFETIME")) {
                    plan = 2;
                } else {
                    android.util.Log.w("PlanSelectorPaywall", "No enum constant com.melvario.metronome.ui.PlanSelector.Plan.".concat(string));
                    // An unknown name gives plan 0, which matches neither plan. With plans
                    // enabled, refresh then marks neither plan view selected and falls through to
                    // the lifetime button and subtitle texts.
                    plan = 0;
                }
            } else {
                android.util.Log.w("PlanSelectorPaywall", "Name is null");
                plan = 0;
            }
            this.selectedPlan = plan;
        }
        // Registered under the same key that was just consumed, so the selection is saved again
        // for the next restore.
        adNagInfo.registerSavedStateProvider("plan_selector", new SavedStateSaver(this, 4));
        lifecycleOwner.getLifecycle().addObserver(new LifecycleStateObserver(adNagInfo, 2));
        String v = ((BillingRepository) this.viewModel.repository).lifetimePrice();
        // An empty or null price is stored as null, which makes refresh show the texts that need
        // no price.
        this.price = v == null || v.isEmpty() ? null : v;
        // The listener indices 0 and 1 are separate from the plan codes 1 and 2 held in
        // selectedPlan.
        this.monthlyPlanView.setOnClickListener(new PlanClickListener(this, 0));
        this.lifetimePlanView.setOnClickListener(new PlanClickListener(this, 1));
        this.upgradeButton.setOnClickListener(new UpgradeClickListener(this, fragment, runnable));
        SharedPreferences preferences = FragmentDelegate.getPreferences(view.getContext());
        FeatureFlags featureFlags = new FeatureFlags(preferences);
        ConcurrentHashMap concurrentHashMap = featureFlags.values;
        // Seeds a default of "1.0" for the flag, then the loop replaces each key with its stored
        // preference string where one exists. A preference stored under another type throws
        // ClassCastException, which is ignored so the default stays. Putting existing keys while
        // iterating a ConcurrentHashMap key set does not throw ConcurrentModificationException.
        concurrentHashMap.put("subscriptionpaywallfrac", "1.0");
        Iterator it = concurrentHashMap.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            String key = FeatureFlags.prefKey(str);
            try {
                String string = featureFlags.preferences.getString(key, null);
                if (string != null) {
                    concurrentHashMap.put(str, string);
                }
            } catch (ClassCastException unused) {
            }
        }
        // Only when this flag reads true are offers and purchase progress observed; otherwise the
        // price fields keep the values set here.
        if (featureFlags.getBoolean("subscriptionpaywallfrac")) {
            ((LiveData) this.viewModel.offers).observe(lifecycleOwner, new OfferObserver(this, 4));
            View findViewById = view.findViewById(R.id.purchase_in_progress);
            ((LiveData) this.viewModel.purchaseInProgress).observe(lifecycleOwner, new ProgressVisibilityObserver(2, findViewById));
        }
        // Renders once before any LiveData update arrives, then passes plansEnabled to the
        // optional listener.
        refreshMultiPlanSection();
        PlanSelectorListener listener2 = this.listener;
        if (listener2 != null) {
            listener2.updateHeadline(this.plansEnabled);
        }
    }

    /**
     * Rebuilds the paywall views from the current fields; it must run again after any of them
     * changes.
     */
    public final void refreshMultiPlanSection() {
        MaterialButton materialButton = this.upgradeButton;
        Context context = materialButton.getContext();
        int i = 8;
        // 0 is View.VISIBLE and 8 is View.GONE, so the selector and subtitle appear only while
        // plans are enabled.
        int i2 = this.plansEnabled ? 0 : 8;
        this.planSelector.setVisibility(i2);
        int i3 = this.plansEnabled ? 0 : 8;
        TextView textView = this.ctaSubtitle;
        textView.setVisibility(i3);
        TextView textView2 = this.proReassureText;
        // findViewById returns null when a layout lacks the id, so these three optional views are
        // null-checked.
        if (textView2 != null) {
            textView2.setText(this.plansEnabled ? R.string.pro_reassure_plans : R.string.pro_reassure);
        }
        TextView textView3 = this.proHeadline;
        if (textView3 != null) {
            textView3.setText(this.plansEnabled ? R.string.pro_headline_plans : R.string.pro_headline);
        }
        View view = this.lifetimePill;
        // The pill has the reverse visibility of the selector: it is visible only while plans are
        // disabled.
        if (view != null) {
            if (!this.plansEnabled) {
                i = 0;
            }
            view.setVisibility(i);
        }
        // The single-plan layout sets just the button text and returns, leaving the plan views
        // untouched.
        if (!this.plansEnabled) {
            String str = this.price;
            if (str == null) {
                materialButton.setText(context.getString(R.string.pro_cta_upgrade_no_price));
                return;
            } else {
                materialButton.setText(context.getString(R.string.pro_cta_upgrade, str));
                return;
            }
        }
        this.monthlyPriceText.setText(context.getString(R.string.plan_price_monthly_priced, this.monthlyPrice));
        this.monthlyNoteText.setText(this.trialDays > 0 ? context.getString(R.string.plan_note_trial, Integer.valueOf(this.trialDays)) : context.getString(R.string.plan_note_no_trial));
        this.lifetimeDetailText.setText(this.price == null ? context.getString(R.string.plan_price_lifetime_default) : context.getString(R.string.plan_price_lifetime, this.price));
        this.monthlyPlanView.setSelected(this.selectedPlan == 1);
        this.lifetimePlanView.setSelected(this.selectedPlan == 2);
        // Monthly selection: for example, with trialDays 7 the button offers a 7-day trial and the
        // subtitle quotes the monthly price; with 0 it offers a priced subscription.
        if (this.selectedPlan == 1) {
            if (this.trialDays > 0) {
                materialButton.setText(context.getString(R.string.cta_start_trial_days, Integer.valueOf(this.trialDays)));
                textView.setText(context.getString(R.string.cta_start_trial_sub_priced, this.monthlyPrice));
                return;
            } else {
                materialButton.setText(context.getString(R.string.cta_subscribe_priced, this.monthlyPrice));
                textView.setText(R.string.cta_subscribe_sub);
                return;
            }
        }
        // Lifetime, or plan 0, ends here with the lifetime upgrade text, priced when a price is
        // known.
        String str2 = this.price;
        if (str2 == null) {
            materialButton.setText(context.getString(R.string.pro_cta_upgrade_no_price));
        } else {
            materialButton.setText(context.getString(R.string.pro_cta_upgrade, str2));
        }
        textView.setText(R.string.cta_unlock_lifetime_sub);
    }
}
