/*
 * Exposes one shared IndexedFactory, constructed with the argument 15.
 */
package unnamed;

public interface ConstantsHolder {
    public static final IndexedFactory defaultInstance = new IndexedFactory(15);
}
