/*
 * List iterator that walks a backing ListIterator and passes each element it returns through the
 * function of its source list. Positions and indices come straight from the backing iterator, and
 * add and set always throw UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;

import java.util.AbstractList;
import java.util.ListIterator;

public final class TransformingListIterator extends AbstractListIteratorWrapper implements ListIterator {
    /**
     * 0 means the source is a TransformedList; any other value means a TransformedSequentialList.
     * A source of the other type fails in transform with ClassCastException.
     */
    public final int kind;
    public TransformingListIterator(AbstractList abstractList, ListIterator listIterator, int i) {
        super(listIterator, 1);
        this.kind = i;
        source = abstractList;
    }

    public final AbstractList source;
    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.AbstractListIteratorWrapper
    public final Object transform(Object obj) {
        int i = this.kind;
        AbstractList abstractList = this.source;
        switch (i) {
            case 0:
                return ((zzgub) ((TransformedList) abstractList).function).apply(obj);
            default:
                return ((zzgub) ((TransformedSequentialList) abstractList).function).apply(obj);
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return ((ListIterator) backingIterator).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return ((ListIterator) backingIterator).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        // Elements are transformed on every read, so moving back and forth applies the function
        // again each time.
        return transform(((ListIterator) backingIterator).previous());
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ((ListIterator) backingIterator).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
