/*
 * Read-only ListIterator view that forwards navigation to a wrapped list iterator and returns each
 * element cast to String. Every mutating call throws UnsupportedOperationException. Kind is set by
 * whichever constructor ran, but it changes nothing in any method, since both switch branches
 * match.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzhe;
import com.google.android.gms.internal.measurement.zzmq;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final int kind;
    public final ListIterator delegate;

    public StringListIterator(zzmq zzmq, int i) {
        this.kind = 1;
        throw null;
    }

    /**
     * Starts the delegate at position i, so the first next() returns element i and the first
     * previous() returns element i - 1.
     */
    public StringListIterator(zzhe zzhe, int i) {
        this.kind = 0;
        this.delegate = zzhe.a.listIterator(i);
    }

    /**
     * The argument is cast to String before the throw, so a non-String value fails with
     * ClassCastException instead of UnsupportedOperationException; set behaves the same way.
     */
    public final void add(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) obj;
                throw new UnsupportedOperationException();
        }
    }

    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasPrevious();
            default:
                return this.delegate.hasPrevious();
        }
    }

    /**
     * A non-String element in the delegate surfaces here as a ClassCastException.
     */
    public final Object next() {
        switch (this.kind) {
            case 0:
                return (String) this.delegate.next();
            default:
                return (String) this.delegate.next();
        }
    }

    /**
     * Indices come straight from the delegate, so they count positions in the wrapped list.
     */
    public final int nextIndex() {
        switch (this.kind) {
            case 0:
                return this.delegate.nextIndex();
            default:
                return this.delegate.nextIndex();
        }
    }

    public final Object previous() {
        switch (this.kind) {
            case 0:
                return (String) this.delegate.previous();
            default:
                return (String) this.delegate.previous();
        }
    }

    public final int previousIndex() {
        switch (this.kind) {
            case 0:
                return this.delegate.previousIndex();
            default:
                return this.delegate.previousIndex();
        }
    }

    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void set(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                throw new UnsupportedOperationException();
            default:
                String str2 = (String) obj;
                throw new UnsupportedOperationException();
        }
    }
}
