package unnamed;

import com.google.android.gms.internal.ads.zzifa;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map that keeps up to 16 entries in a sorted array and stores the rest in a TreeMap.
 */
public final class SortedArrayMap extends AbstractMap {

    /**
     * Lower bound of the binary search.
     */
    private static final int INITIAL_INDEX = 0;
    private static final int INITIAL_CAPACITY = 16;

    /**
     * Starts as an empty placeholder that reads can use directly. getOverflowMap swaps it for a
     * TreeMap on the first write.
     */
    public Map overflowMap;
    /**
     * Always reassigned together with overflowMap, so it stays the descending view of the current
     * overflow map.
     */
    public Map descendingOverflowMap;
    public boolean immutable;
    /**
     * Allocated on the first insert with 16 slots. Only the first size slots are live, and they
     * are sorted by key.
     */
    public Object[] entries;
    /**
     * Counts array entries only. size() adds the overflow count to get the map size.
     */
    public int size;
    public volatile MapEntrySetView entrySetView;

    public SortedArrayMap() {
        overflowMap = Collections.emptyMap();
        descendingOverflowMap = Collections.emptyMap();
    }

    /**
     * Fails if this map has been made immutable.
     */
    public final void checkMutable() {
        if (immutable) {
            Logger2.rejectMutation();
        }
    }

    /**
     * Overrides the behavior in AbstractMap for efficiency reasons.
     */
    @Override
    public final int size() {
        return size + overflowMap.size();
    }

    /**
     * Looks the key up in the array first and then in the overflow map.
     */
    @Override
    public final Object get(Object key) {
        // A key of any other type fails this cast with ClassCastException.
        zzifa k = (zzifa) key;
        // First search in the array.
        int index = findIndex(k);
        if (index >= 0) {
            return ((MapEntry) entries[index]).value;
        }

        // Second, search in the overflow table.
        return overflowMap.get(k);
    }

    /**
     * Overrides the behavior in AbstractMap for efficiency reasons.
     *
     * {@inheritDoc}
     */
    @Override
    public final Object put(Object key, Object value) {
        return putEntry((zzifa) key, value);
    }

    /**
     * Overrides the behavior in AbstractMap for efficiency reasons.
     *
     * {@inheritDoc}
     */
    @Override
    public final boolean containsKey(Object key) {
        zzifa k = (zzifa) key;
        return findIndex(k) >= 0 || overflowMap.containsKey(k);
    }

    /**
     * Overrides the behavior in AbstractMap for efficiency reasons.
     *
     * {@inheritDoc}
     */
    @Override
    public final Object remove(Object key) {
        checkMutable();
        zzifa k = (zzifa) key;
        int index = findIndex(k);
        if (index >= 0) {
            return removeArrayEntry(index);
        }
        if (overflowMap.isEmpty()) {
            return null;
        }
        return overflowMap.remove(k);
    }

    /**
     * Overrides the behavior in AbstractMap for efficiency reasons.
     *
     * {@inheritDoc}
     */
    @Override
    public final void clear() {
        checkMutable();
        if (size != 0) {
            entries = null;
            size = 0;
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }


    /**
     * Returns a lazily created, cached entry set view.
     *
     * {@inheritDoc}
     */
    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new MapEntrySetView(this, 5);
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object o) {
        // Check if the two objects are the same instance.
        if (this == o) {
            return true;
        }
        // Fall back to the super class if they are of different types.
        if (!(o instanceof SortedArrayMap)) {
            return super.equals(o);
        }

        SortedArrayMap other = (SortedArrayMap) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }

        // Equal totals split differently between array and overflow cannot be compared slot by
        // slot, so this falls back to the entry sets.
        int n = this.size;
        if (n != other.size) {
            // Use the entry set for comparison.
            return entrySet().equals(other.entrySet());
        }
        // Both arrays are sorted, so equal maps with the same array count hold the same entry at
        // each index.
        for (int i = 0; i < n; i++) {
            if (!getEntryAt(i).equals(other.getEntryAt(i))) {
                return false;
            }
        }
        if (n != size) { // The overflow table is not empty.
            return overflowMap.equals(other.overflowMap);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        int n = size;
        for (int i = 0; i < n; i++) {
            result += entries[i].hashCode();
        }
        // AbstractMap defines a map's hash as the sum of its entry hashes, and the overflow map's
        // hash is that sum for its part.
        if (overflowMap.size() > 0) { // The overflow table is not empty.
            result += overflowMap.hashCode();
        }
        return result;
    }

    /**
     * Returns the array index of the entry with a key that matches the input key. If such entry
     * does not exist, returns the negation of the insertion point into the array.
     */
    public final int findIndex(zzifa key) {
        int lo = INITIAL_INDEX;
        int hi = size - 1;

        // Check the last entry first.
        if (hi >= 0) {
            // Checking the last key first makes ascending inserts cheap. For example, with size 3
            // a larger key returns -4, which is insertion point 3.
            int cmp = key.compareTo(((MapEntry) entries[hi]).key);
            // Return the index if we have a match for the last entry.
            if (cmp == 0) {
                return hi;
            }
            // Return the insertion point for the key if it is larger than the last key.
            if (cmp > 0) {
                return -(size + 1);
            }
        }

        // Binary search over the array.
        while (lo <= hi) {
            int mid = (lo + hi) / 2;
            int cmp = key.compareTo(((MapEntry) entries[mid]).key);
            if (cmp < 0) {
                hi = mid - 1;
            } else if (cmp > 0) {
                lo = mid + 1;
            } else {
                return mid;
            }
        }
        // Encodes the insertion point as -(point + 1), so a miss at index 0 gives -1 and every
        // miss is negative.
        return -(lo + 1);
    }

    /**
     * Replaces the value of an existing entry, or inserts a new entry into the array,
     * moving entries that no longer fit into the overflow map.
     */
    public final Object putEntry(zzifa key, Object newValue) {
        checkMutable();
        // Find the entry in the array.
        int point = findIndex(key);
        if (point >= 0) {
            // An existing key keeps its slot. Only the value changes, so the order is unaffected.
            return ((MapEntry) entries[point]).setValue(newValue);
        }

        checkMutable();
        if (entries == null) {
            entries = new Object[INITIAL_CAPACITY];
        }

        // If the desired MapEntry would fit in the array (but was not found),
        // then we just create a new one and insert where indicated.
        int insertionPoint = -(point + 1);
        // Point 16 or beyond means the array is full and the key sorts after every array key, so
        // it goes straight to the overflow map.
        if (insertionPoint >= INITIAL_CAPACITY) {
            // Put the new value into the overflowTable.
            return getOverflowMap().put(key, newValue);
        }

        // A full array evicts its largest entry to the overflow map first. This keeps every
        // overflow key above every array key.
        if (size == INITIAL_CAPACITY) {
            MapEntry lastEntryInArray = (MapEntry) entries[INITIAL_CAPACITY - 1];
            size--;
            // Add the last entry in the array to the overflow table.
            getOverflowMap().put(lastEntryInArray.key, lastEntryInArray.value);
        }

        // Shift any elements after the insertion point forward by one index.
        System.arraycopy(entries, insertionPoint, entries, insertionPoint + 1,
                INITIAL_CAPACITY - insertionPoint - 1);
        // The shift copies 16 - point - 1 slots, so the evicted slot 15 is overwritten. For
        // example, point 4 moves slots 4..14 to 5..15.
        entries[insertionPoint] = new MapEntry(this, key, newValue);
        size++;
        return null;
    }

    /**
     * Removes the entry at the given array index and refills the array from the overflow map.
     */
    public final Object removeArrayEntry(int entryIndex) {
        checkMutable();

        // Take the data that we're preserving.
        Object data = ((MapEntry) entries[entryIndex]).value;
        // Shift the following entries back by one index.
        System.arraycopy(entries, entryIndex + 1, entries, entryIndex,
                size - entryIndex - 1);
        size--;
        // Try to refill the array with the first item from the overflow table to
        // keep the array as full as possible.
        if (!overflowMap.isEmpty()) {
            // The TreeMap iterates in ascending order, and all overflow keys exceed the array
            // keys. Appending its first entry at entries[size] therefore keeps the array sorted.
            Iterator iter = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iter.next();
            entries[size] =
                    new MapEntry(this, (zzifa) entry.getKey(), entry.getValue());
            size++;
            iter.remove();
        }
        return data;
    }

    /**
     * Returns the overflow map, replacing the empty placeholder with a TreeMap first.
     */
    @SuppressWarnings("unchecked")
    public final SortedMap getOverflowMap() {
        checkMutable();
        // Only the empty placeholder is replaced. A TreeMap emptied by removals is kept and
        // reused.
        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflowMap = treeMap;
            descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) overflowMap;
    }

    public final int getArraySize() {
        return size;
    }

    public final MapEntry getEntryAt(int index) {
        // Checked against size, not the array length, because slots at or past size are not live
        // entries.
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return (MapEntry) entries[index];
    }

    public final Set getOverflowEntrySet() {
        // Avoids asking the placeholder for its entry set; the immutable empty set is returned
        // instead.
        if (overflowMap.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return overflowMap.entrySet();
    }
}
