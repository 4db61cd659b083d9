/*
 * Iterates a mapped sequence lazily. hasNext defers to the source sequence's iterator, and each
 * next pulls one source item and returns the sequence's transform applied to it. remove always
 * throws, because the view is read-only.
 */
package unnamed;

import java.util.Iterator;

public final class MappedSequenceIterator implements Iterator, ReadOnlyMarker {
    public final Iterator sourceIterator;
    public final MappedSequence sequence;

    public MappedSequenceIterator(MappedSequence mappedSequence) {
        this.sequence = mappedSequence;
        this.sourceIterator = ((ItemSequence) mappedSequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.sequence.transform.invoke(this.sourceIterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
