/*
 * Lazily yields the items of a FilteringSequence's source whose predicate result equals sendWhen.
 * hasNext and next share a look-ahead cache in state: -1 means nothing fetched yet, 1 means
 * nextItem holds the next match, and 0 means the source is exhausted.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, MappedMarker {
    public int state;
    public Object nextItem;

    public final Iterator source;
    public final FilteringSequence filter;

    public FilteringIterator(FilteringSequence filteringSequence) {
        this.filter = filteringSequence;
        this.source = filteringSequence.source.iterator();
        this.state = -1;
    }

    public final void advance() {
        while (source.hasNext()) {
            final Object item = source.next();
            FilteringSequence sequence = filter;
            // With sendWhen false the kept items are those the predicate rejects, e.g. an is-even
            // predicate over 1, 2, 3 yields 1 and 3.
            if (((Boolean) sequence.predicate.invoke(item)).booleanValue() == sequence.sendWhen) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) advance();
        return state == 1;
    }

    @Override
    public final Object next() {
        if (state == -1) advance();
        if (state != 0) {
            final Object answer = nextItem;
            nextItem = null;
            // Resetting to -1 and clearing nextItem makes the following call search again.
            state = -1;
            return answer;
        }
        EventType.failNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
