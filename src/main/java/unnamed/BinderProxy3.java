/*
 * Hands an IBinder and descriptor to BinderBase, typed as a RemoteInterface.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy3 extends BinderBase implements RemoteInterface {
    public BinderProxy3(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
