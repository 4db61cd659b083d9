/*
 * Takes a list of initialization statuses and routes it by kind. Kind 0 passes the list to the b
 * method of a zzedk target. Any other kind treats the target as zzeu, drains that target's pending
 * OnInitializationCompleteListener entries and calls each one with a status built from the list.
 */
package unnamed;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzeu;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbsq;
import com.google.android.gms.internal.ads.zzedk;

import java.util.ArrayList;
import java.util.List;

public final class InitializationResultCallback extends zzbsn {
    public final int kind;
    public final Object target;

    public InitializationResultCallback(Object target, int i) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void N0(List list) {
        switch (this.kind) {
            case 0:
                ((zzedk) this.target).b(list);
                return;
            default:
                zzeu initializer = (zzeu) this.target;
                ArrayList arrayList = new ArrayList();
                // Under the lock on d, g and h are updated and f is moved into a local copy and
                // cleared. The listeners then run outside the lock, and a listener already drained
                // is not called again on a later callback.
                synchronized (initializer.d) {
                    initializer.g = false;
                    initializer.h = true;
                    arrayList.addAll(initializer.f);
                    initializer.f.clear();
                }
                // One status object is built from the list and the same object goes to every
                // listener.
                zzbsq status = zzeu.a(list);
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    ((OnInitializationCompleteListener) obj).onInitializationComplete(status);
                }
                return;
        }
    }
}
