/*
 * Returns itself from c(), always reports active, and always returns false from j().
 */
package unnamed;

public final class SelfSupplier extends a22 implements jm1 {
    @Override
    public final SelfSupplier c() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean j() {
        return false;
    }
}
