/*
 * Binds one reflected field to a JSON name and to type adapters for writing and reading.
 * writeField gets the field's value through the accessor method when one was given, or else
 * straight from the field, and then emits the name and value with writeAdapter. readAdapter and
 * the serialize and deserialize flags are only stored here.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveFieldBinding {
    public final Method accessor;
    public final TypeAdapterBase writeAdapter;
    public final TypeAdapterBase readAdapter;
    public final boolean serializeField;
    public final boolean deserializeField;
    public final String jsonName;
    public final Field field;
    public final String fieldName;

    public ReflectiveFieldBinding(String str, Field field, Method method, TypeAdapterBase typeAdapterBase, TypeAdapterBase typeAdapterBase2, boolean z, boolean z2) {
        this.accessor = method;
        this.writeAdapter = typeAdapterBase;
        this.readAdapter = typeAdapterBase2;
        this.serializeField = z;
        this.deserializeField = z2;
        this.jsonName = str;
        this.field = field;
        // fieldName comes from the Field itself, so it can differ from jsonName, which the caller
        // supplies.
        this.fieldName = field.getName();
    }

    public final void writeField(JsonWriterOut jsonWriterOut, Object obj) throws IllegalAccessException {
        Method method = this.accessor;
        Object obj2;
        if (method != null) {
            try {
                // The accessor is called with no arguments, and any exception it throws arrives
                // wrapped in InvocationTargetException.
                obj2 = method.invoke(obj, null);
            } catch (InvocationTargetException e) {
                String strDescribeMethod = Reflections.describeMethod(method, false);
                // The accessor's own exception becomes the cause, not the reflective wrapper, so
                // the real failure is reported.
                throw new RetryableException(Geometry.format("Accessor ", strDescribeMethod, " threw exception"), e.getCause());
            }
        } else {
            obj2 = this.field.get(obj);
        }
        // A value that is the owning object itself is not written.
        if (obj2 == obj) {
            return;
        }
        // The name has to be written before the value, because the writer pairs them in that
        // order.
        jsonWriterOut.name(this.jsonName);
        this.writeAdapter.write(jsonWriterOut, obj2);
    }
}
