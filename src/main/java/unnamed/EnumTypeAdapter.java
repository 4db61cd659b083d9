/*
 * Maps enum constants to and from JSON strings through three lookup tables that reflection fills
 * once from the class's constant fields. A ConstantName annotation replaces the written name and
 * adds alternate names that are accepted when reading. Reading tries the name table first and then
 * the toString table.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumTypeAdapter extends TypeAdapterBase {
    /**
     * Holds primary and alternate names, while constantToName holds only the primary name, so
     * writing never emits an alternate.
     */
    public final HashMap nameToConstant;
    public final HashMap toStringToConstant;
    public final HashMap constantToName;

    public static final EnumFactory FACTORY = new EnumFactory();

    public EnumTypeAdapter(Class cls) {
        try {
            Field[] declaredFields = cls.getDeclaredFields();
            // Move the enum constants to the front of the array and count them.
            int size = 0;
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                if (field.isEnumConstant()) {
                    declaredFields[size] = field;
                    size++;
                }
            }
            Field[] fields = (Field[]) Arrays.copyOf(declaredFields, size);
            // Sized for the default 0.75 load factor so filling never rehashes: 5 constants give
            // ceil(6.67) = 7.
            int capacity = (int) Math.ceil(size / 0.75F);
            this.nameToConstant = new HashMap(capacity);
            this.toStringToConstant = new HashMap(capacity);
            this.constantToName = new HashMap(capacity);
            // Lets field.get read the constants even when the fields aren't public; the null
            // receiver works because enum constants are static.
            AccessibleObject.setAccessible(fields, true);
            for (Field field : fields) {
                Enum e = (Enum) field.get(null);
                String _name = e.name();
                String _toString = e.toString();
                ConstantName __annotation = (ConstantName) field.getAnnotation(ConstantName.class);
                if (__annotation != null) {
                    _name = __annotation.value();
                    for (String alternate : __annotation.alternate()) {
                        this.nameToConstant.put(alternate, e);
                    }
                }
                // If a later constant repeats an earlier name or alternate as a key, it replaces
                // that mapping.
                this.nameToConstant.put(_name, e);
                this.toStringToConstant.put(_toString, e);
                this.constantToName.put(e, _name);
            }
        } catch (IllegalAccessException ex) {
            Logger2.logError(ex);
            throw null;
        }
    }

    @Override
    public final Object read(JsonReaderIn ji) {
        // A peeked token code of 9 is treated as JSON null, which is consumed and read as null.
        if (ji.peek() == 9) {
            ji.nextNull();
            return null;
        }
        String s = ji.nextString();
        Enum<?> constant = (Enum) this.nameToConstant.get(s);
        if (constant == null) {
            // A string that matches neither table reads as null.
            return (Enum) this.toStringToConstant.get(s);
        }
        return constant;
    }

    @Override
    public final void write(JsonWriterOut jj, Object value) {
        Enum e = (Enum) value;
        // A null enum is written as a null value.
        jj.value(e == null ? null : (String) this.constantToName.get(e));
    }
}
