/*
 * A background step that returns the sync account id for a signed-in user. Every kind falls
 * through to the default branch, which casts target and arg and calls getOrCreateId with the
 * user's account. Wrong types throw ClassCastException.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Background work of the sync sign-in chain. Kind 1: the local sync account of the signed-in
 * user, created on first sign-in (target is the MetronomeSyncRepository, arg the SignedInUser).
 */
public final class IndexedCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IndexedCallable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object call() {
        switch (kind) {
            default:
                return ((MetronomeSyncRepository) target).getOrCreateId(((SignedInUser) arg).account);
        }
    }
}
