/*
 * Holds a product list as zzbs, set only by setProducts after validation. The copy constructor
 * assigns the source's zzbs reference, so both instances share that one list object.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BillingProductList {
    public zzbs productList;

    public BillingProductList(BillingProductList source) {
        this.productList = source.productList;
    }

    /**
     * Stores the products. The list must not be empty, and all products apart from
     * play_pass_subs ones must share one product type.
     */
    public void setProducts(List products) {
        // A null or empty list goes to Logger2.fail; if fail returns, the method ends and
        // productList is not assigned.
        if (products == null || products.isEmpty()) {
            Logger2.fail("Product list cannot be empty.");
            return;
        }
        Set<String> productTypeSet = new HashSet<>();
        Iterator<ProductEntry> productIterator = products.iterator();

        while (productIterator.hasNext()) {
            ProductEntry product = productIterator.next();
            if ("play_pass_subs".equals(product.productType)) {
                continue;
            }
            productTypeSet.add(product.productType);
        }

        // Size 0 also passes: a list made only of play_pass_subs entries leaves the set empty and
        // is stored.
        if (productTypeSet.size() <= 1) {
            this.productList = zzbs.l(products);
            return;
        }
        // Mixed types, e.g. subs plus inapp, give size 2; productList is not assigned on this
        // path.
        Logger2.fail("All products should be of the same product type.");
    }

    public BillingProductList() {}
}
