/*
 * Wraps a zzg delegate so that its zza_8 result is computed on the first call and then cached. The
 * volatile supplier field also marks that nothing is computed yet: it is set to null once value
 * holds the result.
 */
package unnamed;

import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.gms.internal.playcore_hsdp.zzk;

public final class MemoizingSupplier implements zzg {
    public final zzk lock = new zzk();
    public volatile zzg supplier;
    public Object value;

    public MemoizingSupplier(zzg delegate) {
        supplier = delegate;
    }

    @Override
    public final String toString() {
        Object supplier = this.supplier;
        if (supplier == null) {
            supplier = "<supplier that returned " + String.valueOf(this.value) + ">";
        }
        return "Suppliers.memoize(" + supplier.toString() + ")";
    }

    @Override
    public final Object zza_8() {
        if (this.supplier != null) {
            final zzk lock = this.lock;
            synchronized (lock) {
                // Checked again under the lock, so concurrent first callers run the delegate only
                // once. If the delegate throws, supplier stays set and the next call tries again.
                if (this.supplier != null) {
                    Object result = this.supplier.zza_8();
                    this.value = result;
                    this.supplier = null;
                    return result;
                }
            }
        }
        // Readable without the lock because value is written before the volatile write that sets
        // supplier to null.
        return this.value;
    }
}
