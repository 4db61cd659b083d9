/*
 * Wraps a remote IBinder through the zza base class, passing the binder and the string on
 * unchanged.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.playcore_hsdp.zza;

public final class ServiceProxy extends zza implements ServiceInterface {
    public ServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
