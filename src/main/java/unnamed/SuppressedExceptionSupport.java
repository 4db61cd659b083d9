/*
 * Holds a reflective handle on Throwable's addSuppressed method, resolved once in the static
 * initializer by scanning Throwable's public methods. Callers can test the handle for null before
 * invoking it.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedExceptionSupport {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        // Looks up Throwable.addSuppressed(Throwable); null where the runtime lacks it.
        while (true) {
            if (i >= length) {
                // Running out of methods is the only way method ends up null, because a match
                // breaks out with method still set.
                method = null;
                break;
            }
            method = methods[i];
            if (Equality.areEqual(method.getName(), (Object) "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                // Both the name and a parameter list of exactly one Throwable must match; a
                // name-only match with other parameters keeps the scan going.
                if (parameterTypes.length == 1 && Equality.areEqual(parameterTypes.length == 0 ? null : parameterTypes[0], (Object) Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        int length2 = methods.length;
        int i2 = 0;
        while (i2 < length2 && !Equality.areEqual(methods[i2].getName(), (Object) "getSuppressed")) {
            i2++;
        }
    }
}
