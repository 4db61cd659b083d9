/*
 * Holds a product type string plus a kind code, fixed at construction, that selects behaviour in
 * the interface callbacks. Kind 3 sends f to zzh().f and other kinds to zzh().g. Kind 2 wraps
 * toString in angle brackets. Kind 5 sends zza_5 to zzb and other kinds to zza. zzb does nothing
 * for any kind.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzhcv;

public final class ProductType implements zzhcv, zzdjm {
    public final int kind;
    public String productType;

    public ProductType(ProductType other) {
        // The copy always gets kind 1, whatever kind the source had, and shares the same string.
        this.kind = 1;
        this.productType = other.productType;
    }

    /**
     * Kind 0 with productType unset, so copy reports an error and returns null until the string is
     * assigned.
     */
    public ProductType() {
        this.kind = 0;
    }

    private final void ignoreValue(Object obj) {
    }

    private final void ignoreEvent(Object obj) {
    }

    public ProductType copy() {
        if (productType != null) {
            return new ProductType(this);
        }
        Logger2.reportError("Product type must be set");
        return null;
    }

    @Override
    public void f(Throwable th2) {
        switch (this.kind) {
            case 3:
                zzt.zzh().f(productType, th2);
                return;
            default:
                zzt.zzh().g(productType, th2);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return "<" + productType + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public void zza_5(Object obj) {
        int kind5 = this.kind;
        Object objectValue = obj;
        zzdkx target = (zzdkx) objectValue;
        switch (kind5) {
            case 5:
                target.zzb(productType);
                return;
            default:
                target.zza(productType);
                return;
        }
    }

    @Override
    public void zzb(Object obj) {
        int kind = this.kind;
        switch (kind) {
            default:
                return;
        }
    }

    public ProductType(String productType, int kind) {
        this.kind = kind;
        this.productType = productType;
    }
}
