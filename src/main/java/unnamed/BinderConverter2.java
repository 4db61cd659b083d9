/*
 * Turns an IBinder into an object of the implementer's choosing.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter2 {
   Object fromBinder(IBinder binder);
}
