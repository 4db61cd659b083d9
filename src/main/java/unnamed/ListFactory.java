/*
 * apply ignores the key and returns a new mutable list on every call, so no two keys ever share a
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * computeIfAbsent helper: a new empty list for a missing key (kind only tells the call sites
 * apart).
 */
public final class ListFactory implements Function {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object key) {
        return new ArrayList();
    }
}
