/*
 * Live view of the elements present in both wrapped sets, with no copying. Membership checks query
 * both sets, iteration is delegated to IntersectionIterator, and size walks the first set while
 * testing each element against the second. c() returns a cheap upper bound taken from the two
 * sizes instead of counting. Changes to either backing set show through at once because every call
 * reads the sets directly.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgzv;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet extends zzgzv {
    public final Set first;
    public final Set second;

    public IntersectionSet(Set set1, Set set2) {
        first = set1;
        second = set2;
    }

    @Override
    public final IntersectionIterator iterator() {
        return new IntersectionIterator(this, first, second);
    }

    @Override
    public final int c() {
        // When a set is itself a zzgzv, its own c() is used, so chained intersections avoid a full
        // count. Example: first {1,2,3} and second {2,3,4} give min(3, 3) = 3, while size()
        // returns 2.
        Set set1 = first;
        int c1;
        if (set1 instanceof zzgzv) {
            c1 = ((zzgzv) set1).c();
        } else {
            c1 = set1.size();
        }

        Set set2 = second;
        if (set2 instanceof zzgzv) {
            c1 = Math.min(c1, ((zzgzv) set2).c());
        } else {
            c1 = Math.min(c1, set2.size());
        }
        return c1;
    }

    @Override
    public final boolean contains(Object obj) {
        return first.contains(obj) && second.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return first.containsAll(collection) && second.containsAll(collection);
    }

    @Override
    public final boolean isEmpty() {
        // True exactly when the two sets share no element.
        return Collections.disjoint(second, first);
    }

    @Override
    public final int size() {
        // Costs one contains call on the second set for every element of the first, on every call;
        // nothing is cached.
        Iterator iterator = first.iterator();
        int size = 0;
        while (iterator.hasNext()) {
            if (second.contains(iterator.next())) {
                size += 1;
            }
        }
        return size;
    }
}
