/*
 * Presents only the elements of a backing collection for which the filter's zza returns true.
 * Reads such as size, contains and iteration re-scan the delegate on each call, and writes go
 * straight into it. Adds pass each filter result to zzguk.a before the delegate changes, and
 * removals touch only accepted elements, so hidden ones stay in place.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzgul;
import com.google.android.gms.internal.ads.zzgya;
import com.google.android.gms.internal.ads.zzgym;
import com.google.android.gms.internal.ads.zzgzw;
import com.google.android.gms.internal.ads.zzhaa;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;

public class PredicateFilteredCollection extends AbstractCollection implements Set {
    public final Collection delegate;
    public final zzgul filter;

    public PredicateFilteredCollection(Collection delegate, zzgul filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override
    public final boolean add(Object object) {
        zzguk.a(this.filter.zza(object));
        return this.delegate.add(object);
    }

    @Override
    public final boolean addAll(Collection objects) {
        // Every element goes through zzguk.a before the delegate sees any of them.
        for (Object object : objects) {
            zzguk.a(this.filter.zza(object));
        }
        return this.delegate.addAll(objects);
    }

    /**
     * Removes only accepted elements. A random-access list is compacted so rejected elements move
     * to the front, then the tail is cleared. Example: [a, b, c, d] with b and d accepted keeps a
     * at 0, copies c to index 1 and clears indexes 2 to 3, leaving [a, c].
     */
    @Override
    public final void clear() {
        Collection delegate = this.delegate;
        zzgul filter = this.filter;
        if (delegate instanceof RandomAccess && delegate instanceof List) {
            List list = (List) delegate;
            // move the kept elements to the front, then drop the tail
            int to = 0;
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (!filter.zza(obj)) {
                    if (i > to) {
                        try {
                            list.set(to, obj);
                        } catch (UnsupportedOperationException | IllegalArgumentException e) {
                            zzgya.b(list, filter, to, i);
                            return;
                        }
                    }
                    to++;
                }
            }
            list.subList(to, list.size()).clear();
            return;
        }
        Iterator it = delegate.iterator();
        while (it.hasNext()) {
            if (filter.zza(it.next())) {
                it.remove();
            }
        }
    }

    @Override
    public final boolean contains(Object object) {
        Collection delegate = this.delegate;
        Objects.requireNonNull(delegate);
        boolean contained = false;
        try {
            // A delegate that rejects the argument's type or null throws; that counts as not
            // contained.
            contained = delegate.contains(object);
        } catch (ClassCastException | NullPointerException e) {
        }
        // An element that the delegate holds but the filter rejects is reported as absent.
        return contained && this.filter.zza(object);
    }

    @Override
    public final boolean containsAll(Collection objects) {
        for (Object object : objects) {
            if (!contains(object)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        return zzgzw.d(this, object);
    }

    @Override
    public final int hashCode() {
        return zzgzw.c(this);
    }

    @Override
    public final boolean isEmpty() {
        Iterator it = this.delegate.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (!this.filter.zza(it.next())) {
                i++;
            } else if (i != -1) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.delegate.iterator();
        Objects.requireNonNull(it);
        return new FilteredIterator(it, this.filter);
    }

    @Override
    public final boolean remove(Object object) {
        // Going through contains means an element hidden by the filter is never removed through
        // this view.
        return contains(object) && this.delegate.remove(object);
    }

    @Override
    public final boolean removeAll(Collection objects) {
        Iterator it = this.delegate.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.filter.zza(next)) {
                if (objects.contains(next)) {
                    it.remove();
                    changed = true;
                }
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection objects) {
        Iterator it = this.delegate.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            // Hidden elements are always kept, even though they are missing from the argument.
            if (this.filter.zza(next) && !objects.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        // A full scan of the delegate on every call makes this linear in the delegate's size.
        Iterator it = this.delegate.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (this.filter.zza(it.next())) {
                i++;
            }
        }
        return i;
    }

    @Override
    public final Object[] toArray() {
        // The cast requires the FilteredIterator returned by iterator() to be a zzhaa.
        List a = zzgym.a((zzhaa) iterator());
        return a.toArray();
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        List a = zzgym.a((zzhaa) iterator());
        return a.toArray(objArr);
    }
}
