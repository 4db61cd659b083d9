package unnamed;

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
public final class ComparableSortedArrayMap extends AbstractMap {

    /**
     * The number of entries held in the array.
     */
    private static final int INITIAL_CAPACITY = 16;

    /**
     * Lower bound of the binary search.
     */
    public static final int INITIAL_INDEX = 0;

    public Map overflowMap;
    public Map descendingOverflowMap;
    public boolean immutable;
    public Object[] entries;
    public int size;
    public volatile MapEntrySetView entrySetView;

    public ComparableSortedArrayMap() {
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
        // A key that is not Comparable fails this cast with ClassCastException.
        Comparable k = (Comparable) key;

        // First search in the array.
        int index = binarySearch(k);
        if (index >= 0) {
            return ((ComparableMapEntry) entries[index]).value;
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
        Comparable k = (Comparable) key;
        return putEntry(k, value);
    }

    /**
     * Overrides the behavior in AbstractMap for efficiency reasons.
     *
     * {@inheritDoc}
     */
    @Override
    public final boolean containsKey(Object key) {
        Comparable k = (Comparable) key;
        return binarySearch(k) >= 0 || overflowMap.containsKey(k);
    }

    /**
     * Overrides the behavior in AbstractMap for efficiency reasons.
     *
     * {@inheritDoc}
     */
    @Override
    public final Object remove(Object key) {
        checkMutable();
        Comparable k = (Comparable) key;
        int index = binarySearch(k);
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

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new MapEntrySetView(this, 2);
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
        if (!(o instanceof ComparableSortedArrayMap)) {
            return super.equals(o);
        }

        ComparableSortedArrayMap other = (ComparableSortedArrayMap) o;
        int n = size();
        if (n != other.size()) {
            return false;
        }

        // Equal totals split differently between array and overflow fall back to comparing entry
        // sets; equal splits compare slot by slot.
        int size1 = size;
        if (size1 != other.size) {
            // Use the entry set for comparison.
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < size1; i++) {
            if (!getEntryAt(i).equals(other.getEntryAt(i))) {
                return false;
            }
        }
        if (size1 != n) { // The overflow table is not empty.
            return overflowMap.equals(other.overflowMap);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        int size1 = size;
        for (int i = 0; i < size1; i++) {
            hashCode += entries[i].hashCode();
        }
        // Matches the AbstractMap rule that a map's hash is the sum of its entry hashes.
        if (overflowMap.size() > 0) { // The overflow table is not empty.
            hashCode += overflowMap.hashCode();
        }
        return hashCode;
    }

    /**
     * Returns the array index of the entry with a key that matches the input key. If such entry
     * does not exist, returns the negation of the insertion point into the array.
     */
    public final int binarySearch(Comparable key) {
        int lo = INITIAL_INDEX;
        int hi = size - 1;

        // Check the last entry first.
        if (hi >= 0) {
            // Checking the last key first turns an ascending insert into one comparison. For
            // example, with size 5 a larger key returns -6.
            int cmp = key.compareTo(((ComparableMapEntry) entries[hi]).key);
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
            int cmp = key.compareTo(((ComparableMapEntry) entries[mid]).key);
            if (cmp < 0) {
                hi = mid - 1;
            } else if (cmp > 0) {
                lo = mid + 1;
            } else {
                return mid;
            }
        }
        // A miss is returned as -(lo + 1), so insertion point 0 becomes -1 and never looks like a
        // found index.
        return -(lo + 1);
    }

    /**
     * Replaces the value of an existing entry, or inserts a new entry into the array,
     * moving entries that no longer fit into the overflow map.
     */
    public final Object putEntry(Comparable key, Object newValue) {
        checkMutable();
        // Find the entry in the array.
        int point = binarySearch(key);
        if (point >= 0) {
            return ((ComparableMapEntry) entries[point]).setValue(newValue);
        }

        checkMutable();
        if (entries == null) {
            entries = new Object[INITIAL_CAPACITY];
        }

        // If the desired MapEntry would fit in the array (but was not found),
        // then we just create a new one and insert where indicated.
        int insertionPoint = -(point + 1);
        // Points of 16 or more occur only when the array is full and the key is larger than all
        // array keys, so the entry goes to the overflow map.
        if (insertionPoint >= INITIAL_CAPACITY) {
            // Put the new value into the overflowTable.
            return getOverflowMap().put(key, newValue);
        }

        // The largest array entry moves to the overflow map before the shift overwrites slot 15,
        // keeping overflow keys above array keys.
        if (size == INITIAL_CAPACITY) {
            ComparableMapEntry lastEntryInArray =
                    (ComparableMapEntry) entries[INITIAL_CAPACITY - 1];
            size--;
            // Add the last entry in the array to the overflow table.
            getOverflowMap().put(lastEntryInArray.key, lastEntryInArray.value);
        }

        // Shift any elements after the insertion point forward by one index.
        System.arraycopy(entries, insertionPoint, entries, insertionPoint + 1,
                entries.length - insertionPoint - 1);
        // entries.length is always 16 here. For example, point 2 shifts slots 2..14 up to 3..15.
        entries[insertionPoint] = new ComparableMapEntry(this, key, newValue);
        size++;
        return null;
    }

    /**
     * Removes the entry at the given array index and refills the array from the overflow map.
     */
    public final Object removeArrayEntry(int entryIndex) {
        checkMutable();

        // Take the data that we're preserving.
        Object data = ((ComparableMapEntry) entries[entryIndex]).value;
        // Shift the following entries back by one index.
        System.arraycopy(
                entries, entryIndex + 1, entries, entryIndex, size - entryIndex - 1);
        size--;
        // Try to refill the array with the first item from the overflow table to
        // keep the array as full as possible.
        if (!overflowMap.isEmpty()) {
            // The first TreeMap entry is the smallest overflow key, which is larger than every
            // array key, so appending it keeps the array sorted.
            Iterator iter = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iter.next();
            entries[size] =
                    new ComparableMapEntry(this, (Comparable) entry.getKey(), entry.getValue());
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
        // Replaces only the immutable placeholder. An existing TreeMap stays even when it is
        // empty.
        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflowMap = treeMap;
            descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) overflowMap;
    }

    public final ComparableMapEntry getEntryAt(int index) {
        // Bounded by size because slots past it may still hold entries that were shifted out.
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return (ComparableMapEntry) entries[index];
    }

    public final Set getOverflowEntrySet() {
        if (overflowMap.isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return overflowMap.entrySet();
    }
}
