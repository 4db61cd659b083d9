/*
 * Growable buffer behind immutable collection builders. Elements go into contents at index size,
 * with ensureCapacity called before every write. requiresCopy marks contents as shared with
 * something already built; the next ensureCapacity then replaces it with a private copy so earlier
 * results are not changed. Subclasses decide through addImpl how single elements from a plain
 * iterable are added.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableBuilder
{
    public Object[] contents;
    public int size;
    public boolean requiresCopy;
    
    public ImmutableBuilder(final int initialCapacity) {
        CollectPreconditions.checkNonnegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }
    
    public abstract ImmutableBuilder addImpl(final Object element);
    
    /**
     * Returns a capacity of at least minCapacity. A negative minCapacity, which is what an int
     * overflow of size plus the added count gives, is reported through Logger2.error.
     */
    public static int expandedCapacity(int oldCapacity, final int minCapacity) {
        if (minCapacity < 0) {
            Logger2.error("cannot store more than MAX_VALUE elements");
            return 0;
        }
        // Grow by half plus one, or to the next power of two if that is not enough
        final int grown = (oldCapacity >> 1) + (oldCapacity += 1);
        // Worked example: oldCapacity 10 gives grown = 5 + 11 = 16, which covers minCapacity 11.
        // For minCapacity 40, 16 is too small, so the result is highestOneBit(39) << 1 = 64. A
        // negative result from overflow is capped at Integer.MAX_VALUE.
        if (grown >= minCapacity) {
            oldCapacity = grown;
        }
        else {
            oldCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (oldCapacity >= 0) {
            return oldCapacity;
        }
        return Integer.MAX_VALUE;
    }
    
    public final void add(final Object element) {
        // Calling getClass throws NullPointerException for a null element before any state
        // changes.
        element.getClass();
        this.ensureCapacity(this.size + 1);
        this.contents[this.size++] = element;
    }
    
    public final void addAll(final Object... array) {
        final int length = array.length;
        // Elements are checked and room is reserved before the arraycopy, so the whole array lands
        // in one copy and size grows by its length.
        ObjectArrays.checkElementsNotNull(length, array);
        this.ensureCapacity(this.size + length);
        System.arraycopy(array, 0, this.contents, this.size, length);
        this.size += length;
    }
    
    public final void addAllIterable(final Iterable elements) {
        if (elements instanceof Collection) {
            // For collections the total room is reserved once. An ImmutableCollection then copies
            // straight into contents and returns the new size, without going through addImpl.
            this.ensureCapacity(((Collection)elements).size() + this.size);
            if (elements instanceof ImmutableCollection) {
                this.size = ((ImmutableCollection)elements).copyInto(this.size, this.contents);
                return;
            }
        }
        final Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            this.addImpl(iterator.next());
        }
    }
    
    /**
     * A new array from Arrays.copyOf is already private, so growing also clears requiresCopy.
     * Otherwise a shared array is cloned at its current length.
     */
    public final void ensureCapacity(final int minCapacity) {
        final Object[] contents = this.contents;
        if (contents.length < minCapacity) {
            this.contents = Arrays.copyOf(contents, expandedCapacity(contents.length, minCapacity));
            this.requiresCopy = false;
        }
        else if (this.requiresCopy) {
            this.contents = contents.clone();
            this.requiresCopy = false;
        }
    }
}
