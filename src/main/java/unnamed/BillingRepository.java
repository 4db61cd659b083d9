/*
 * It reads the product details cached in IapUnlockStatusManager, turns the subscription's first
 * offer into a SubscriptionOffer for the paywall, and starts the subscription purchase through the
 * manager. Before the flow launches, the chosen offer is written to preferences. Failed launches
 * go to the manager's purchase-update handling.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Store data for the paywall, read from IapUnlockStatusManager: the lifetime price and the monthly
 * subscription offer, and the subscription purchase.
 */
public final class BillingRepository {
    public final IapUnlockStatusManager manager;
    // SubscriptionOffer or null; read again whenever the paywall starts observing
    public final LiveData offers = new LiveData() {
        @Override
        protected void onActive() {
            // Computed only when observers become active, so details that arrive later show up at
            // the next activation.
            setValue(toOffer(manager.billingFlowState));
        }
    };

    public BillingRepository(IapUnlockStatusManager manager) {
        this.manager = manager;
    }

    /**
     * The store's formatted price of the one-time unlock, or null while unknown.
     */
    public String lifetimePrice() {
        ProductDetails details = manager.productDetails;
        // Null until the details have arrived, and also for a product with no one-time offer.
        if (details == null || details.getOneTimePurchaseOfferDetails() == null) {
            return null;
        }
        return details.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }

    /**
     * Starts the subscription purchase for the current offer. The offer is remembered with its
     * trial days, so the purchase can record when the trial ends (IapUnlockStatusManager
     * .savePurchase).
     */
    public void purchaseSubscription(Activity activity) {
        // The details are read once, so the offer and the purchase flow use the same product.
        ProductDetails details = manager.billingFlowState;
        SubscriptionOffer offer = toOffer(details);
        // With no details or no offer, nothing happens and no error is reported.
        if (offer == null) {
            return;
        }
        // Stored as token and trial days, so a token T with a 7-day trial gives "T:7", together
        // with the launch time. It is written before the flow starts, so it exists when the
        // purchase comes back.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(IapPrefs.pendingOfferKey(activity), offer.offerToken + ":" + offer.trialDays)
                .putLong(IapPrefs.pendingOfferTimeKey(activity), System.currentTimeMillis())
                .apply();
        BillingResult result = manager.launchPurchaseFlow(activity, details, offer.offerToken);
        // A launch that fails (code other than 0) goes through the same handling as store updates,
        // with no purchases.
        if (result.getResponseCode() != 0) {
            manager.onPurchasesUpdated(result, null);
        }
    }

    /**
     * The first offer of the subscription: its last pricing phase is the regular monthly price,
     * a free phase before it is the trial.
     */
    public static SubscriptionOffer toOffer(ProductDetails details) {
        if (details == null) {
            return null;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
        // An offer with no phases yields no offer.
        List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
        if (phases.isEmpty()) {
            return null;
        }
        // For phases [7-day free, monthly], the price shown is the monthly one.
        String price = phases.get(phases.size() - 1).getFormattedPrice();
        ProductDetails.PricingPhase trial = IapUnlockStatusManager.findOpenItem(offer);
        // No free phase gives 0 trial days.
        int trialDays = trial == null ? 0 : periodDays(trial.getBillingPeriod());
        return new SubscriptionOffer(price, trialDays, offer.getOfferToken());
    }

    /**
     * Days in an ISO 8601 period such as P7D, P1W or P1M (a month counts 30 days).
     */
    public static int periodDays(String period) {
        // Strings such as "P", "PD" or ones without a leading P give 0.
        if (period == null || period.length() < 3 || period.charAt(0) != 'P') {
            return 0;
        }
        try {
            // Takes the text between P and the unit: "P1W" gives "1", so 7 days. A combined period
            // such as "P1M2D" does not parse and gives 0.
            int n = Integer.parseInt(period.substring(1, period.length() - 1));
            switch (period.charAt(period.length() - 1)) {
                case 'D':
                    return n;
                case 'W':
                    return n * 7;
                case 'M':
                    // "P3M" gives 90.
                    return n * 30;
                case 'Y':
                    // A year counts 365 days.
                    return n * 365;
                default:
                    return 0;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
