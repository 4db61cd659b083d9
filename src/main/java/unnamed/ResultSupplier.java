/*
 * A deferred call that, when invoked, passes its target to a static method of n1. Kind 0 uses d
 * and every other kind uses e.
 */
package unnamed;

public final class ResultSupplier implements Invoker {
    public final int kind;
    public final com.inmobi.media.n1 owner;

    public ResultSupplier(com.inmobi.media.n1 target, int i) {
        this.kind = i;
        this.owner = target;
    }

    @Override
    public final Object invoke() {
        com.inmobi.media.n1 target = owner;
        switch (kind) {
            case 0:
                return com.inmobi.media.n1.d(target);
            default:
                return com.inmobi.media.n1.e(target);
        }
    }
}
