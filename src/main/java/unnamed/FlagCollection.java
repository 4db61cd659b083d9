/*
 * Read-only access to a SparseBooleanArray of int flags.
 */
package unnamed;

import android.util.SparseBooleanArray;

/**
 * An immutable set of int flags, built once by ReceiverRegistry.build.
 */
public final class FlagCollection {
    public final SparseBooleanArray flags;

    public FlagCollection(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public final boolean contains(int flag) {
        // A flag that is absent reads as false.
        return this.flags.get(flag);
    }

    public final int size() {
        return this.flags.size();
    }

    public final int get(int index) {
        // Keys come back in ascending order, so index 0 is the smallest flag. Valid indexes run
        // from 0 to size() - 1.
        return this.flags.keyAt(index);
    }
}
