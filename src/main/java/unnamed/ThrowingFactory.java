/*
 * An adapter factory that refuses every use, because create always throws AssertionError.
 */
package unnamed;

public class ThrowingFactory implements AdapterFactory {
    private ThrowingFactory() {
    }

    @Override
    public final TypeAdapterBase create(JsonMapper mapper, TypeInfo type) {
        throw new AssertionError("Factory should not be used");
    }

    /**
     * The int argument is ignored.
     */
    public ThrowingFactory(int i) {
        this();
    }
}
