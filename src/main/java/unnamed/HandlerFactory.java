/*
 * Builds a Handler for a looper whose messages skip synchronization barriers. On API 28 and above
 * it uses Handler.createAsync. Earlier levels use the hidden three-argument constructor through
 * reflection, falling back to a plain Handler when that constructor is absent. The static
 * initializer builds one for the main looper when the class loads, and turns any failure into an
 * error object instead of failing class loading.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class HandlerFactory {
    private static volatile Choreographer choreographer;

    public static final Handler createMainHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
                return (Handler) handler;
            }
            Constructor<Handler> constructor;
            try {
                constructor = Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }

            return constructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable error) {
            // Any reflective failure is rethrown as the caught Throwable, unwrapped and without a
            // throws clause.
            throw sneakyThrow(error);
        }
    }

    static {
        Object result;
        try {
            result = new df1(createMainHandler(Looper.getMainLooper()), false);
        } catch (Throwable error) {
            result = new h83(error);
        }

        df1 handlerWrapper = (df1) (result instanceof h83 ? null : result);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
