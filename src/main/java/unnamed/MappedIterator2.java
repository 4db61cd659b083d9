/*
 * Iterator that yields each entry's value when mode is 1 and otherwise defers to
 * BaseIterator.next, with the mode fixed at construction.
 */
package unnamed;

public final class MappedIterator2 extends BaseIterator {
    public final int mode;

    public MappedIterator2(Source source, int i) {
        super(source);
        this.mode = i;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 1:
                return currentEntry().value;
            default:
                return super.next();
        }
    }
}
