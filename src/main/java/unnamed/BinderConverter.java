/*
 * Converts an IBinder into some other object through its single method, fromBinder.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {
    Object fromBinder(IBinder binder);
}
