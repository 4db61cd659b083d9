/*
 * Stores elements in the first count slots of an Object array, the rest being spare capacity. A
 * full array is replaced by one of count*3/2+1 slots, so even a zero-length array grows. Every
 * mutator first calls checkMutable, and the single-element ones bump modCount so AbstractList
 * iterators can detect changes during iteration. EMPTY is shared and built with mutable false.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

// Array-backed list whose mutators fail once it is no longer mutable.
public final class GrowableList extends AbstractList implements RandomAccess, FreezableList {

    public static final GrowableList EMPTY = new GrowableList(new Object[0], 0, false);

    public boolean mutable;

    public Object[] elements;
    public int count;

    public GrowableList(Object[] elements, int count, boolean isMutable) {
        this.mutable = isMutable;
        this.elements = elements;
        this.count = count;
    }

    @Override
    public void add(int index, Object obj) {
        checkMutable();
        // index may equal count, which appends.
        if ((index < 0) || (index > count)) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + count);
        }
        if (count < elements.length) {
            // With room to spare, slots from index on shift right in place; e.g. count 3 in a
            // 4-slot array, inserting at 1, moves slots 1-2 to 2-3.
            System.arraycopy(elements, index, elements, index + 1, count - index);
        } else {
            // Allocate a 50% larger array
            Object[] newElements = new Object[(count * 3 / 2) + 1];

            // Copy all elements before the insertion index
            System.arraycopy(elements, 0, newElements, 0, index);

            // Copy all elements from the insertion index on, shifted by one
            System.arraycopy(elements, index, newElements, index + 1, count - index);

            // For a full array of 4 the new length is 4*3/2+1 = 7.
            elements = newElements;
        }
        elements[index] = obj;
        count++;
        modCount++;
    }

    @Override
    public boolean addAll(Collection collection) {
        checkMutable();
        // The bulk operations reuse AbstractList, which goes through the single-element methods,
        // but check first so even an empty argument reports a frozen list.
        return super.addAll(collection);
    }

    public void checkIndex(int index) {
        // Bounds come from count, not the array length, so spare capacity is never readable.
        if (index < 0 || count <= index) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + count);
        }
    }

    public void checkMutable() {
        if (!mutable) {
            Logger2.rejectModification();
        }
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    public GrowableList copyWithCapacity(int capacity) {
        // The copy is always mutable and keeps count, so a frozen list can give a mutable copy
        // with room to grow; a capacity below count, e.g. 3 for 5 elements, goes to
        // failInvalidArgument.
        if (capacity >= count) {
            Object[] newElements = Arrays.copyOf(elements, capacity);
            return new GrowableList(newElements, count, true);
        }
        EventType.failInvalidArgument();
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        // Lists without RandomAccess fall back to AbstractList's iterator comparison.
        if (!(other instanceof RandomAccess)) {
            return super.equals(other);
        }
        final List otherList = (List) other;
        final int newSize = size();
        if (newSize != otherList.size()) {
            return false;
        }
        for (int i = 0; i < newSize; i++) {
            if (!get(i).equals(otherList.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public int hashCode() {
        final int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            // Same 31-based formula that List.hashCode specifies, so equal lists of other List
            // types hash alike.
            hashCode = (31 * hashCode) + get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public Object remove(int index) {
        checkMutable();
        checkIndex(index);
        final Object value = elements[index];
        // Removing the last element needs no shift; removing index 1 of 4 moves slots 2-3 down to
        // 1-2.
        if (index < count - 1) {
            System.arraycopy(elements, index + 1, elements, index, count - index - 1);
        }
        count--;
        modCount++;
        return value;
    }

    @Override
    public boolean removeAll(Collection collection) {
        checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public Object set(int index, Object obj) {
        checkMutable();
        checkIndex(index);
        final Object originalValue = elements[index];
        elements[index] = obj;
        // set also bumps modCount, so an iterator opened before it fails fast on its next step.
        modCount++;
        return originalValue;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean addAll(int index, Collection elements) {
        checkMutable();
        return super.addAll(index, elements);
    }

    @Override
    public boolean remove(Object o) {
        checkMutable();
        // indexOf matches with equals, so only the first equal element is removed.
        int index = indexOf(o);
        if (index == -1) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public boolean add(Object value) {
        checkMutable();
        // When full, the array grows to count*3/2+1, e.g. 10 slots to 16, before the append.
        if (count == elements.length) {
            // Resize to 1.5x the size
            int length = ((count * 3) / 2) + 1;
            Object[] newArray = Arrays.copyOf(elements, length);

            elements = newArray;
        }

        elements[count++] = value;
        modCount++;
        return true;
    }
}
