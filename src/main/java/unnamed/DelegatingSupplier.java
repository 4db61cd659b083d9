/*
 * Provider whose invoke calls one of two static Ej methods on the stored source, chosen by kind.
 */
package unnamed;

import com.inmobi.media.Ej;

public final class DelegatingSupplier implements Provider {
    public final int kind;
    public final Ej source;

    public DelegatingSupplier(int type, Ej handler) {
        this.kind = type;
        this.source = handler;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects Ej.c; every other value, including negative ones, goes to Ej.b.
        switch (this.kind) {
            case 0:
                return Ej.c(this.source);
            default:
                return Ej.b(this.source);
        }
    }
}
