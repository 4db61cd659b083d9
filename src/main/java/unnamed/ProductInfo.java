/*
 * Pairs a product id with one OfferDetails, whose offer token picks the offer a purchase is made
 * with.
 */
package unnamed;

/**
 * A product offered for sale, with the offer to buy it by (its offer token).
 */
public class ProductInfo {
    public final String productId;
    public final OfferDetails offerDetails;

    public ProductInfo(String productId, OfferDetails offerDetails) {
        this.productId = productId;
        this.offerDetails = offerDetails;
    }

    public OfferDetails getOfferDetails() {
        return offerDetails;
    }

    /** One offer of a product. */
    public static class OfferDetails {
        /**
         * Set once in the constructor; the class has no way to change it afterwards.
         */
        public final String offerToken;

        public OfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
