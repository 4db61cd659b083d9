/*
 * An error handler for an RxJava chain. Every kind reaches the default branch, which ignores the
 * error and returns an empty Optional so the stream continues.
 */
package unnamed;

import java.util.Optional;

/**
 * The value a failed step of the sync chain gives instead of its error. Kind 8: no signed-in
 * account (an empty Optional), so the app goes on with its local data.
 */
public final class IndexedFallback implements io.reactivex.rxjava3.functions.Function {
    public final int kind;

    public IndexedFallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object error) {
        switch (kind) {
            default:
                return Optional.empty();
        }
    }
}
