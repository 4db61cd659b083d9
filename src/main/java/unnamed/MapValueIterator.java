/*
 * Adapts an iterator over Map.Entry elements so each element yields the entry's value; the
 * iterator and mode go to AbstractListIteratorWrapper.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends AbstractListIteratorWrapper {

    @Override
    public final Object transform(Object o) {
        return ((Map.Entry<?, ?>) o).getValue();
    }

    public MapValueIterator(Iterator iterator, int mode) {
        super(iterator, mode);
    }
}
