/*
 * Parses and holds an offer id with its trial length, and turns a purchase time into the trial's
 * end time in milliseconds.
 */
package unnamed;

/**
 * A subscription offer with a free trial, stored as "<offer id>:<trial days>" while its purchase
 * flow runs.
 */
public final class TrialOffer {
    public final String offerId;
    public final int trialDays;

    public TrialOffer(String offerId, int trialDays) {
        this.offerId = offerId;
        this.trialDays = trialDays;
    }

    /**
     * Null for null or malformed text, and for offers without trial days.
     */
    public static TrialOffer parse(String text) {
        if (text == null) {
            return null;
        }
        // Splits at the last colon, so "a:b:7" gives id "a:b" and 7 days; "promo:" and "promo:x"
        // fail parsing and give null.
        int colon = text.lastIndexOf(':');
        if (colon < 0) {
            return null;
        }
        try {
            int days = Integer.parseInt(text.substring(colon + 1));
            return days > 0 ? new TrialOffer(text.substring(0, colon), days) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public long trialEndTime(long purchaseTime) {
        // One day is 86,400,000 ms, and the long literal keeps the product from overflowing int; 7
        // days adds 604,800,000.
        return purchaseTime + trialDays * 86400000L;
    }
}
