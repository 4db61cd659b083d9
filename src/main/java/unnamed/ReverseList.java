/*
 * Presents another list in reverse order without copying it. Each index is mirrored to size - 1 -
 * index before reaching the wrapped list, so for size 5, index 0 reads element 4. Searches swap as
 * well: indexOf uses the wrapped list's last match and lastIndexOf its first, and j returns the
 * wrapped list.
 */
package unnamed;

import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.common.zzr;

public final class ReverseList extends zzah {
    public final transient zzah forwardList;

    public ReverseList(zzah forwardList) {
        this.forwardList = forwardList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forwardList.contains(obj);
    }

    @Override
    public final Object get(int i) {
        zzr.a(i, this.forwardList.size());
        return this.forwardList.get((this.forwardList.size() - 1) - i);
    }

    @Override
    public final boolean h() {
        return this.forwardList.h();
    }

    @Override
    public final int indexOf(Object obj) {
        int lastIndex = this.forwardList.lastIndexOf(obj);
        if (lastIndex >= 0) {
            return (this.forwardList.size() - 1) - lastIndex;
        }
        return -1;
    }

    @Override
    public final zzah j() {
        return this.forwardList;
    }

    @Override
    public final zzah subList(int i, int i2) {
        // The reversed range [i, i2) maps to the forward range [size - i2, size - i). For size 5,
        // 1 to 3 becomes 2 to 4.
        zzr.b(i, i2, this.forwardList.size());
        return this.forwardList.subList(this.forwardList.size() - i2, this.forwardList.size() - i).j();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int firstIndex = this.forwardList.indexOf(obj);
        if (firstIndex >= 0) {
            return (this.forwardList.size() - 1) - firstIndex;
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.forwardList.size();
    }
}
