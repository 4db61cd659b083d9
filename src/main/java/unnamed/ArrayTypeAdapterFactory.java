/*
 * Handles only array types: anything else gets null, otherwise the component type is resolved and
 * passed to dd along with its gson.g result and its raw type.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements d44 {
    @Override
    public final c44 a(ee1 gson, k54 typeToken) {
        Type type = typeToken.b;
        boolean z = type instanceof GenericArrayType;
        if (!z && (!(type instanceof Class) || !((Class) type).isArray())) {
            return null;
        }
        // For a GenericArrayType the component is itself generic, e.g. List<String> for
        // List<String>[]; for a class such as int[] it is int.class.
        Type genericComponentType = z ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
        return new dd(gson, gson.g(new k54(genericComponentType)), Registry.getRawType(genericComponentType));
    }
}
