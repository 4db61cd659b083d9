/*
 * Immutable price, trial and token data for one subscription offer.
 */
package unnamed;

/**
 * The monthly subscription as the store offers it: formatted price, free trial days (0 none)
 * and the offer token the purchase flow needs.
 */
public final class SubscriptionOffer {
    public final String monthlyPrice;
    public final int trialDays;
    /**
     * Handed back to the billing flow when the user buys this offer.
     */
    public final String offerToken;

    public SubscriptionOffer(String monthlyPrice, int trialDays, String offerToken) {
        this.monthlyPrice = monthlyPrice;
        this.trialDays = trialDays;
        this.offerToken = offerToken;
    }
}
