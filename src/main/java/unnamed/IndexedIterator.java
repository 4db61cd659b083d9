package unnamed;

import com.google.android.gms.internal.play_billing.zzeb;
import com.google.android.gms.internal.play_billing.zzeg;

/**
 * Walks a zzeg by index from 0 up to a bound taken once at construction, returning
 * list.c(position) for each step; removal is not supported.
 */
public final class IndexedIterator implements zzeb {
    public int position;
    public final int size;
    public final zzeg list;

    public IndexedIterator(zzeg list) {
        this.list = list;
        this.position = 0;
        // The bound is fixed here, so later changes to the list's length are not seen by this
        // iterator.
        this.size = list.f();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        int position = this.position;
        if (position < this.size) {
            this.position = position + 1;
            return this.list.c(position);
        }
        // Past the end, jh2.noSuchElement() is called; null is returned only if that call returns
        // normally.
        jh2.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
