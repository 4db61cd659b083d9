/*
 * Gson-style factory that decides whether a whole class is skipped for serialization or
 * deserialization and, if so, wraps it in an adapter that knows which directions to skip. With
 * both strategy lists empty, the only exclusion is for deserialization of non-enum classes that
 * are non-static and anonymous or local.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder implements TypeAdapterFactory, Cloneable {
    public static final Excluder DEFAULT = new Excluder();
    public final List serializationStrategies = Collections.EMPTY_LIST;
    public final List deserializationStrategies = serializationStrategies;

    @Override
    public final TypeAdapterBase create(Gson gson, TypeToken type) {
        Class rawType = type.rawType;
        boolean excludeSerialize = excludeClass(rawType, true);
        boolean excludeDeserialize = excludeClass(rawType, false);
        if (excludeSerialize || excludeDeserialize) {
            return new ExcluderTypeAdapter(this, excludeDeserialize, excludeSerialize, gson, type);
        }
        // Returning null lets Gson move on to the next factory for this type.
        return null;
    }

    public final boolean excludeClass(Class clazz, boolean serialize) {
        // Serialization skips this check. Example: a non-static anonymous class declared in a
        // method is excluded when deserializing, while an enum never is.
        if (!serialize && !Enum.class.isAssignableFrom(clazz)) {
            ReflectionAccessor accessor = ReflectionSupport.accessor;
            if (!Modifier.isStatic(clazz.getModifiers()) && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
                return true;
            }
        }
        Iterator it = (serialize ? this.serializationStrategies : this.deserializationStrategies).iterator();
        if (!it.hasNext()) {
            return false;
        }
        throw Failures.unexpectedElement(it);
    }

    @Override
    public final Object clone() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.report(e);
            // A failed clone is reported and yields null instead of an exception.
            return null;
        }
    }
}
