/*
 * Supplies a value from a De instance: kind 0 calls De.a and every other kind calls De.b, on each
 * invoke.
 */
package unnamed;

import com.inmobi.media.De;

public final class DeSupplier
implements Supplier {
    public final int kind;
    public final De owner;

    public DeSupplier(De de, int n) {
        this.kind = n;
        this.owner = de;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return De.b(this.owner);
            }
            case 0: 
        }
        return De.a(this.owner);
    }
}
