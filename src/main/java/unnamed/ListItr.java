/*
 * Iterates in both directions over one of two list types, chosen by kind: 1 for a jy1, and 0 for
 * an iy1 whose elements sit at a[b + index] with size c. cursor is the next index, and lastRet is
 * the index last returned by next or previous, or -1 when there is none. expectedModCount holds
 * the count from d, taken at creation or after this iterator's own edit. Each access compares that
 * count with the list's current one and calls Logger2.h() on a mismatch; add and remove refresh it
 * so the iterator's own edits pass the check.
 */
package unnamed;

import java.util.ListIterator;

public final class ListItr implements ListIterator, nt1 {
    public final int kind;
    public final d1 owner;
    public int cursor;
    /**
     * -1 here means remove and set have no element to act on. add and remove reset it to -1.
     */
    public int lastRet;
    public int expectedModCount;

    public ListItr(jy1 list, int index) {
        this.kind = 1;
        this.owner = list;
        this.cursor = index;
        this.lastRet = -1;
        this.expectedModCount = jy1.d(list);
    }

    public ListItr(iy1 subList, int index) {
        this.kind = 0;
        this.owner = subList;
        this.cursor = index;
        this.lastRet = -1;
        this.expectedModCount = iy1.d(subList);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        switch (this.kind) {
            case 0:
                checkForComodification();
                iy1 subList = (iy1) this.owner;
                int index = this.cursor;
                this.cursor = index + 1;
                subList.add(index, obj);
                this.lastRet = -1;
                this.expectedModCount = iy1.d(subList);
                return;
            default:
                checkForComodificationList();
                jy1 list = (jy1) this.owner;
                int position = this.cursor;
                this.cursor = position + 1;
                list.add(position, obj);
                this.lastRet = -1;
                this.expectedModCount = jy1.d(list);
                return;
        }
    }

    // A sub-list checks the modification count of its root list.
    public void checkForComodification() {
        if (jy1.d(((iy1) this.owner).e) != this.expectedModCount) {
            Logger2.h();
        }
    }

    public void checkForComodificationList() {
        if (jy1.d((jy1) this.owner) != this.expectedModCount) {
            Logger2.h();
        }
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.cursor < ((iy1) this.owner).c;
            default:
                return this.cursor < ((jy1) this.owner).b;
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return this.cursor > 0;
            default:
                return this.cursor > 0;
        }
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                checkForComodification();
                int index = this.cursor;
                d1 source = this.owner;
                Object value = null;
                if (index < ((iy1) source).c) {
                    this.cursor = index + 1;
                    this.lastRet = index;
                    iy1 subList = (iy1) source;
                    value = subList.a[subList.b + index];
                } else {
                    EventType.v();
                }
                return value;
            default:
                checkForComodificationList();
                int position = this.cursor;
                d1 target = this.owner;
                Object element = null;
                if (position < ((jy1) target).b) {
                    this.cursor = position + 1;
                    this.lastRet = position;
                    jy1 list = (jy1) target;
                    element = list.a[position];
                } else {
                    EventType.v();
                }
                return element;
        }
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        switch (this.kind) {
            case 0:
                return this.cursor;
            default:
                return this.cursor;
        }
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        switch (this.kind) {
            case 0:
                checkForComodification();
                int index = this.cursor;
                d1 source = this.owner;
                Object value = null;
                if (index > 0) {
                    int previousIndex = index - 1;
                    this.cursor = previousIndex;
                    this.lastRet = previousIndex;
                    iy1 subList = (iy1) source;
                    value = subList.a[subList.b + previousIndex];
                } else {
                    EventType.v();
                }
                return value;
            default:
                checkForComodificationList();
                int position = this.cursor;
                d1 target = this.owner;
                Object element = null;
                if (position > 0) {
                    int previousPosition = position - 1;
                    this.cursor = previousPosition;
                    this.lastRet = previousPosition;
                    jy1 list = (jy1) target;
                    element = list.a[previousPosition];
                } else {
                    EventType.v();
                }
                return element;
        }
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        switch (this.kind) {
            case 0:
                return this.cursor - 1;
            default:
                return this.cursor - 1;
        }
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                iy1 subList = (iy1) this.owner;
                checkForComodification();
                int index = this.lastRet;
                if (index == -1) {
                    Logger2.j("Call next() or previous() before removing element from the iterator.");
                    return;
                }
                subList.c(index);
                this.cursor = this.lastRet;
                this.lastRet = -1;
                this.expectedModCount = iy1.d(subList);
                return;
            default:
                jy1 list = (jy1) this.owner;
                checkForComodificationList();
                int position = this.lastRet;
                if (position == -1) {
                    Logger2.j("Call next() or previous() before removing element from the iterator.");
                    return;
                }
                list.c(position);
                this.cursor = this.lastRet;
                this.lastRet = -1;
                this.expectedModCount = jy1.d(list);
                return;
        }
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        switch (this.kind) {
            case 0:
                checkForComodification();
                int index = this.lastRet;
                if (index == -1) {
                    Logger2.j("Call next() or previous() before replacing element from the iterator.");
                    return;
                } else {
                    ((iy1) this.owner).set(index, obj);
                    return;
                }
            default:
                checkForComodificationList();
                int position = this.lastRet;
                if (position == -1) {
                    Logger2.j("Call next() or previous() before replacing element from the iterator.");
                    return;
                } else {
                    ((jy1) this.owner).set(position, obj);
                    return;
                }
        }
    }
}
