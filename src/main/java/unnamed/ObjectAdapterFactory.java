/*
 * Returns an ObjectValueAdapter carrying the stored type token only when the requested raw type is
 * exactly Object; for any other type it returns null.
 */
package unnamed;

/**
 * Creates an adapter for values whose type is {@code Object}.
 */
public final class ObjectAdapterFactory implements AdapterFactory {
    public final int typeToken;

    public ObjectAdapterFactory(int typeToken) {
        this.typeToken = typeToken;
    }

    @Override
    public final TypeAdapterBase create(JsonMapper gson, TypeDescriptor type) {
        Class<?> rawType = type.rawType;

        if (rawType == Object.class) {
            return new ObjectValueAdapter(gson, typeToken);
        }
        return null;
    }

}
