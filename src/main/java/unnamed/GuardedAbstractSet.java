/*
 * Abstract set whose kind picks the bulk-removal helper: kind 0 uses SetHelpers.removeAll, and any
 * other kind uses zzgzw.e. retainAll acts the same for every kind, stopping at a null collection
 * before the AbstractSet default runs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgzw;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class GuardedAbstractSet extends AbstractSet {
    public final int kind;

    public GuardedAbstractSet(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 0:
                return SetHelpers.removeAll(this, collection);
            default:
                return zzgzw.e(this, collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 0:
                // getClass throws NullPointerException for a null argument.
                collection.getClass();
                return super.retainAll(collection);
            default:
                collection.getClass();
                return super.retainAll(collection);
        }
    }
}
