/*
 * Sorted map view over a SortedMap held as the wrapper's delegate and tied to an owner object.
 * comparator, firstKey and lastKey go straight to the delegate. headMap, subMap and tailMap wrap
 * the delegate's range view in a new SortedMapView with the same owner, so nested views keep this
 * type. The key set is built on first use and then reused.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends AbstractSortedMapWrapper implements SortedMap {
    public SortedSet keySetCache;
    public final Owner owner;

    public SortedMapView(Owner owner, SortedMap sortedMap) {
        super(owner, sortedMap, 1);
        this.owner = owner;
    }

    /**
     * Builds a KeySetView over the same delegate; getCachedKeySet calls it only while no set is
     * cached.
     */
    public SortedSet createKeySet() {
        return new KeySetView(owner, getSortedDelegate());
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return getSortedDelegate().comparator();
    }

    public SortedSet getCachedKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    public SortedMap getSortedDelegate() {
        return (SortedMap) delegate;
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        return getSortedDelegate().firstKey();
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object obj) {
        // Range views of a SortedMap are backed by that map, so writes through the returned view
        // reach the original.
        SortedMap headMap = getSortedDelegate().headMap(obj);
        return new SortedMapView(owner, headMap);
    }

    @Override
    public Set keySet() {
        return getCachedKeySet();
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        return getSortedDelegate().lastKey();
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object obj, Object obj2) {
        SortedMap subMap = getSortedDelegate().subMap(obj, obj2);
        return new SortedMapView(owner, subMap);
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object obj) {
        SortedMap tailMap = getSortedDelegate().tailMap(obj);
        return new SortedMapView(owner, tailMap);
    }
}
