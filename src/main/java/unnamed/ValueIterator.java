/*
 * An iterator whose next, in mode 1, returns the value field of whatever current() gives; in every
 * other mode it defers to the base class.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzide;

public final class ValueIterator extends BaseIterator {

    public final int mode;

    public ValueIterator(zzide doubleEnded, int mode) {
        super(doubleEnded);
        this.mode = mode;
    }

    @Override
    public Object next() {
        switch (this.mode) {
            default:
                return super.next();
            case 1:
                return current().value;
        }
    }
}
