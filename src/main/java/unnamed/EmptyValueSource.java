/*
 * Stateless singleton, so share INSTANCE; every instance answers the same.
 */
package unnamed;

/**
 * A value source that holds nothing: get() answers null.
 */
public final class EmptyValueSource implements ValueSource {
    public static final EmptyValueSource INSTANCE = new EmptyValueSource();

    @Override
    public Object get() {
        return null;
    }
}
