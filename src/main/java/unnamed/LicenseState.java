/*
 * Gathers, from one ConsentManager, the licence LiveData that screens observe: its state, a new
 * BillingRepository built on its proStatus, that repository's offers, and proStatus's loading
 * state. Each construction creates its own BillingRepository, so two LicenseStates never share
 * one.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The licence for screens: result is the LicenseStatus LiveData, repository the store data
 * (a BillingRepository), offers the monthly SubscriptionOffer (or null) and purchaseInProgress
 * whether a purchase flow is running.
 */
public final class LicenseState {
    public final LiveData result;
    public final Object repository;
    public final LiveData offers;
    public final LiveData purchaseInProgress;

    public LicenseState(ConsentManager consentManager) {
        BillingRepository billing = new BillingRepository(consentManager.proStatus);
        this.result = consentManager.state;
        this.repository = billing;
        this.offers = billing.offers;
        this.purchaseInProgress = consentManager.proStatus.loadingState;
    }
}
