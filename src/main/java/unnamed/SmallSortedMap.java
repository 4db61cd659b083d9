/*
 * Sorted map that keeps up to 16 entries in a sorted list searched by binary search, and any later
 * keys in a TreeMap overflow. The methods here keep two rules: every overflow key sorts after
 * every list key, and the overflow holds entries only while the list has 16. putEntry spills the
 * list's last entry into the overflow when inserting into a full list, and removeEntryAt refills
 * the list with the smallest overflow entry. Keys must be mutually Comparable, and each mutating
 * method here first calls checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int EMPTY_INDEX;
    public List entryList;
    public Map overflowEntries;
    public boolean immutable;
    public volatile EntrySetView entrySetCache;
    public Map descendingOverflow;

    static {
        EMPTY_INDEX = 0;
    }

    /**
     * Starts with the shared empty collections; the first insert swaps in an ArrayList of capacity
     * 16 and a TreeMap.
     */
    public static SmallSortedMap createEmpty() {
        SmallSortedMap map = new SmallSortedMap();
        map.entryList = Collections.emptyList();
        Map emptyMap = Collections.emptyMap();
        map.descendingOverflow = emptyMap;
        map.overflowEntries = emptyMap;
        return map;
    }

    /**
     * Returns the match's index, or -(insertion point + 1) when absent. With keys [2, 5, 9], 5
     * gives 1, 7 gives -3, and 12 takes the fast path to -4; an empty list gives -1.
     */
    public final int binarySearch(Comparable key) {
        int high = this.entryList.size() - 1;
label32: {
            // Fast path: the key sorts after the last entry.
            if (high >= 0) {
                int lastCompare = key.compareTo(((SortedEntry) this.entryList.get(high)).key);
                if (lastCompare > 0) {
                    break label32;
                }

                if (lastCompare == 0) {
                    return high;
                }
            }

            int low = 0;
            high = this.entryList.size() - 1;

            while(low <= high) {
                // The list holds at most 16 entries, so (low + high) / 2 cannot overflow.
                int middle = (low + high) / 2;
                int compare = key.compareTo(((SortedEntry) this.entryList.get(middle)).key);
                if (compare < 0) {
                    high = middle - 1;
                } else {
                    if (compare <= 0) {
                        return middle;
                    }

                    low = middle + 1;
                }
            }

            return -(low + 1);
        }

        return -(this.entryList.size() + 1);
    }

    public final void checkMutable() {
        if (!this.immutable) {
            return;
        }
        MapGuards.throwUnsupported();
    }

    public final Map.Entry getEntryAt(int index) {
        return (Map.Entry) this.entryList.get(index);
    }

    @Override
    public void clear() {
        this.checkMutable();
        // Checking emptiness first leaves the shared empty collections from createEmpty untouched.
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }

        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }

    }

    @Override
    public final boolean containsKey(Object key) {
        Comparable comparableKey = (Comparable) key;
        // A key is present if found in the list or, failing that, in the overflow.
        if (this.binarySearch(comparableKey) < 0 && !this.overflowEntries.containsKey(comparableKey)) {
            key = Boolean.FALSE;
        } else {
            key = true;
        }

        return (boolean) key;
    }

    public final Set overflowEntrySet() {
        return this.overflowEntries.isEmpty() ? Collections.emptySet() : this.overflowEntries.entrySet();
    }

    public final SortedMap getOverflowMap() {
        this.checkMutable();
        // The placeholder is replaced once by a TreeMap and its descending view; later calls
        // return the same TreeMap.
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowEntries = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }

        return (SortedMap) this.overflowEntries;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            // Built on first use and reused by later calls.
            this.entrySetCache = new EntrySetView(this, 1);
        }

        return this.entrySetCache;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SmallSortedMap)) {
                return super.equals(other);
            }

            SmallSortedMap otherMap = (SmallSortedMap) other;
            int size = this.size();
            if (size != otherMap.size()) {
                return false;
            }

            // Equal sizes with different list sizes fall back to comparing entry sets; otherwise
            // entries are compared pairwise, then the overflows if any.
            int listSize = this.entryList.size();
            if (listSize != otherMap.entryList.size()) {
                return ((AbstractSet) this.entrySet()).equals(otherMap.entrySet());
            }

            for(int index = 0; index < listSize; ++index) {
                if (!this.getEntryAt(index).equals(otherMap.getEntryAt(index))) {
                    return false;
                }
            }

            if (listSize != size) {
                return this.overflowEntries.equals(otherMap.overflowEntries);
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public final Object putEntry(Comparable key, Object value) {
        this.checkMutable();
        int index = this.binarySearch(key);
        if (index >= 0) {
            // An existing key keeps its position; only its value is replaced.
            return((SortedEntry) this.entryList.get(index)).setValue(value);
        } else {
            this.checkMutable();
            if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
                this.entryList = new ArrayList(16);
            }

            index = -(index + 1);
            // Insertion point 16 means the key sorts after all 16 list entries, so it goes
            // straight to the overflow.
            if (index >= 16) {
                return this.getOverflowMap().put(key, value);
            } else {
                // The array part holds at most 16 entries; the last one spills into the overflow map.
                if (this.entryList.size() == 16) {
                    // Example: with 16 keys 10 to 160 and a put of 55, 160 moves to the overflow
                    // and 55 is inserted at index 5.
                    SortedEntry last = (SortedEntry) this.entryList.remove(15);
                    this.getOverflowMap().put(last.key, last.value);
                }

                this.entryList.add(index, new SortedEntry(this, key, value));
                return null;
            }
        }
    }

    @Override
    public final Object get(Object key) {
        Comparable comparableKey = (Comparable) key;
        int index = this.binarySearch(comparableKey);
        return index >= 0 ? ((SortedEntry) this.entryList.get(index)).value : this.overflowEntries.get(comparableKey);
    }

    public final Object removeEntryAt(int index) {
        this.checkMutable();
        // Removing shifts later list entries down by one, leaving room at the end for the refill.
        Object removed = ((SortedEntry) this.entryList.remove(index)).value;
        if (!this.overflowEntries.isEmpty()) {
            Iterator iterator = this.getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            // The smallest overflow entry is appended; since it sorts after every list key, the
            // list stays sorted and full.
            this.entryList.add(new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            iterator.remove();
        }

        return removed;
    }

    @Override
    public final int hashCode() {
        int index = 0;
        int hash = 0;

        int size;
        for(size = this.entryList.size(); index < size; ++index) {
            hash += ((SortedEntry) this.entryList.get(index)).hashCode();
        }

        if (this.overflowEntries.size() > 0) {
            // Map.hashCode sums its entries' hashes, so the total equals the sum over all entries,
            // as AbstractMap computes it for equal maps.
            hash += this.overflowEntries.hashCode();
        }

        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        return this.putEntry((Comparable) key, value);
    }

    @Override
    public final Object remove(Object key) {
        this.checkMutable();
        Comparable comparableKey = (Comparable) key;
        int index = this.binarySearch(comparableKey);
        if (index >= 0) {
            return this.removeEntryAt(index);
        } else {
            // A key not in the list can only be in the overflow.
            return this.overflowEntries.isEmpty() ? null : this.overflowEntries.remove(comparableKey);
        }
    }

    @Override
    public final int size() {
        return this.entryList.size() + this.overflowEntries.size();
    }
}
