/*
 * Growable list of objects backed by an array. Each mutator first calls the inherited zza(), then
 * bumps modCount. Indexes are checked against size, not capacity. EMPTY_LIST is a shared instance
 * built as not mutable over a zero-length array.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzqr;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableListBase implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ARRAY, 0, false);
    public Object[] elements;
    public int size;

    public ObjectArrayList(Object[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void add(int position, Object element) {
        zza();
        // Inserting at size appends. Any other index outside 0..size is reported through
        // AppContext.throwIndexOutOfBounds.
        if (position < 0 || position > this.size) {
            AppContext.throwIndexOutOfBounds(MessageText.format(position, this.size, "Index:", ", Size:"));
            return;
        }
        // When there is spare capacity, the tail is shifted right in place. Otherwise a larger
        // array is sized by CapacityMath.grow and the elements are copied around the gap left at
        // position.
        if (this.size < this.elements.length) {
            System.arraycopy(this.elements, position, this.elements, position + 1, this.size - position);
        } else {
            int capacity = CapacityMath.grow(this.elements.length, 3, 2, 1, 10);
            Object[] newArray = new Object[capacity];
            System.arraycopy(this.elements, 0, newArray, 0, position);
            System.arraycopy(this.elements, position, newArray, position + 1, this.size - position);
            this.elements = newArray;
        }
        this.elements[position] = element;
        this.size++;
        modCount++;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        zza();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        // Shifts later elements one slot left. Removing the last element needs no copy.
        if (i < this.size - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (this.size - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        zza();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final zzqr zzd(int i) {
        if (i < this.size) {
            ErrorHelper.fail();
            return null;
        }
        Object[] copyOf;
        if (i == 0) {
            copyOf = EMPTY_ARRAY;
        } else {
            copyOf = Arrays.copyOf(this.elements, i);
        }
        return new ObjectArrayList(copyOf, this.size, true);
    }

    /**
     * Valid indexes are 0 through size - 1, so any index is rejected when the list is empty.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            AppContext.throwIndexOutOfBounds(MessageText.format(index, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean add(Object obj) {
        zza();
        Object[] objArr;
        // Grows only when the array is full, so appends take amortised constant time.
        if (this.size == this.elements.length) {
            int i = CapacityMath.grow(this.elements.length, 3, 2, 1, 10);
            objArr = Arrays.copyOf(this.elements, i);
            this.elements = objArr;
        } else {
            objArr = this.elements;
        }
        objArr[this.size] = obj;
        this.size++;
        modCount++;
        return true;
    }
}
