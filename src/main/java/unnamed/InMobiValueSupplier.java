/*
 * ValueFactory whose invoke dispatches on the index fixed at construction to one of twelve static
 * InMobi SDK calls and returns that call's result unchanged.
 */
package unnamed;

public final class InMobiValueSupplier implements ValueFactory {
    public final int index;

    public InMobiValueSupplier(final int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indices 0 through 10 each pick their own call; any other value, negatives included,
        // falls to the default and calls zd.b().
        switch (this.index) {
            case 0: return com.inmobi.media.pi.c();
            case 1: return com.inmobi.media.y7.f();
            case 2: return com.inmobi.media.y7.a();
            case 3: return com.inmobi.media.y7.c();
            case 4: return com.inmobi.media.y7.d();
            case 5: return com.inmobi.media.y7.e();
            case 6: return com.inmobi.media.yb.a();
            case 7: return com.inmobi.media.yc.a();
            case 8: return com.inmobi.media.yk.c();
            case 9: return com.inmobi.media.yk.d();
            case 10: return com.inmobi.media.zd.d();
            default: return com.inmobi.media.zd.b();
        }
    }
}
