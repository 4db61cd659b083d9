/*
 * Obtains the runtime's Unsafe singleton once, at class load, through reflection.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * The runtime's Unsafe instance, for volatile reads by field offset.
 */
public final class UnsafeHolder {
    public static final Unsafe unsafe;

    static {
        try {
            // theUnsafe is a private static field, so access is opened and get is called with
            // null.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // On failure the class fails to initialise, so no caller ever sees a null unsafe.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeHolder() {
    }
}
