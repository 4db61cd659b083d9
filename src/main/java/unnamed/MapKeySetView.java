/*
 * Shows the backing map's keys as a Set view. Lookups, removals and clear go straight to the map,
 * while add and addAll always throw UnsupportedOperationException. Iteration uses a MapIterator
 * over the same map. equals, hashCode and both toArray forms read keys by index, from zero up to
 * the map's count.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set {
    public final yc map;

    public MapKeySetView(yc arrayMap) {
        map = arrayMap;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        map.clear();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        return map.containsAllKeys(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal to any Set of the same size whose members are all keys. A ClassCastException or
        // NullPointerException during that lookup counts as not equal.
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (map.count == set.size() && map.containsAllKeys(set)) {
                    return true;
                }
            } catch (ClassCastException | NullPointerException unused) {
                return false;
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        IndexedMap map = this.map;
        int hash = 0;
        // Sums the key hash codes, with null counting as 0, as the Set contract requires, so equal
        // sets hash alike whatever their class. For example, keys hashing to 3 and 5 give 8.
        for (int i3 = map.count - 1; i3 >= 0; i3--) {
            Object key = map.keyAt(i3);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.Set
    public final Iterator iterator() {
        return new MapIterator(map, 0);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        IndexedMap map = this.map;
        // A negative index means the key is absent, and nothing changes.
        int d = map.indexOfKey(obj);
        if (d >= 0) {
            map.removeAt(d);
            return true;
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        return map.removeAllKeys(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        return map.retainAllKeys(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return map.count;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        IndexedMap map = this.map;
        int i = map.count;
        Object[] objArr = new Object[i];
        for (int i3 = 0; i3 < i; i3++) {
            objArr[i3] = map.keyAt(i3);
        }
        return objArr;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] tArr) {
        IndexedMap map = this.map;
        int i = map.count;
        // Following the Collection contract, an array that is too short is replaced by a new one
        // of the same component type, sized to count.
        if (tArr.length < i) {
            tArr = (Object[]) Array.newInstance(tArr.getClass().getComponentType(), i);
        }
        for (int i3 = 0; i3 < i; i3++) {
            tArr[i3] = map.keyAt(i3);
        }
        // A longer array gets null right after the last key. For example, length 5 and count 3
        // sets index 3 to null and leaves index 4 as it was.
        if (tArr.length > i) {
            tArr[i] = null;
        }
        return tArr;
    }
}
