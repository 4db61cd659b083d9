package unnamed;

import j$.util.Map$_CC;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * A CompactMap exposed as a java.util.Map. keySet, entrySet and values each build one view on
 * first use and cache it. compute, merge, forEach and the other default methods go through
 * Map$_CC. The key-based bulk helpers work directly on the underlying store and report changes by
 * comparing count before and after.
 */
public class yc extends CompactMap implements Map, j$.util.Map {
    public MapKeySetView keySetCache;
    public MapEntrySet entrySetCache;
    public MapValuesView valuesCache;

    @Override
    public Object compute(Object key, BiFunction function) {
        return Map$_CC.$default$compute(this, key, function);
    }

    @Override
    public Object computeIfAbsent(Object key, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, key, function);
    }

    @Override
    public Object computeIfPresent(Object key, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, key, function);
    }

    @Override
    public final Set entrySet() {
        // Created once and reused, so repeated calls return the same view object.
        MapEntrySet set = this.entrySetCache;
        if (set == null) {
            set = new MapEntrySet(this, 0);
            this.entrySetCache = set;
        }
        return set;
    }

    @Override
    public void forEach(BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            // Stops at the first missing key and returns true for an empty collection.
            if (!super.containsKey(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Set keySet() {
        MapKeySetView set = this.keySetCache;
        if (set == null) {
            set = new MapKeySetView(this);
            this.keySetCache = set;
        }
        return set;
    }

    public final boolean removeAllKeys(Collection collection) {
        // Returns true only if count dropped; absent or repeated keys remove nothing.
        int i = this.count;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }
        return i != this.count;
    }

    public final boolean retainAllKeys(Collection collection) {
        int i = this.count;
        // Walks from the last index down, so any shift after removeAt touches only entries already
        // checked.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(keyAt(i2))) {
                removeAt(i2);
            }
        }
        return i != this.count;
    }

    @Override
    public Object merge(Object key, Object value, BiFunction function) {
        return Map$_CC.$default$merge(this, key, value, function);
    }

    @Override
    public final void putAll(Map map) {
        int i = this.count;
        // Reserves for the worst case of all keys being new. Keys already present are overwritten,
        // so count can grow by less.
        ensureCapacity(map.size() + i);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }

    @Override
    public final Collection values() {
        MapValuesView collection = this.valuesCache;
        if (collection == null) {
            collection = new MapValuesView(this);
            this.valuesCache = collection;
        }
        return collection;
    }

    public yc(int i) {
        super(i);
    }

    /**
     * Builds from an existing CompactMap; the three view caches start empty.
     */
    public yc(CompactMap map) {
        super(map);
    }
}
