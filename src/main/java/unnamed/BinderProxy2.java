/*
 * Passes a binder and its descriptor to the superclass so the object serves as a RemoteCallback.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.playcore_hsdp.zza;

public final class BinderProxy2 extends zza implements RemoteCallback {

    public BinderProxy2(IBinder iBinder, String descriptor) {
        super(iBinder,  descriptor);
    }
}
