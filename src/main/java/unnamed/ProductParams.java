/*
 * Copies the product and the offer token out of a builder's first and second fields, casting them
 * to ProductInfo and String.
 */
package unnamed;

/**
 * The product and offer token of one purchase, read from its builder.
 */
public class ProductParams {
    public final ProductInfo productDetails;
    public final String offerToken;

    public ProductParams(BaseDataSource builder) {
        this.productDetails = (ProductInfo) builder.first;
        this.offerToken = (String) builder.second;
    }
}
