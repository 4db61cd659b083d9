/*
 * Base for a local Binder that is its own IInterface; onTransact screens each incoming call before
 * passing it to the subclass's dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above Binder's last user call code go to Binder first and reach
        // dispatchTransaction only if Binder leaves them unhandled; user codes must carry this
        // interface's descriptor.
        if (what > 16777215) {
            if (super.onTransact(what, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(what, data, reply, flags);
    }

    public abstract boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags);
}
