/*
 * Lists the three kinds of purchase that an unlock can come from: a one-time purchase, a
 * subscription and a subscription trial.
 */
package unnamed;

public enum PurchaseType {
    LIFETIME,
    SUBSCRIPTION,
    SUBSCRIPTION_TRIAL
}
