/*
 * A one-argument function whose behaviour depends on kind. Kind 0 passes its three stored values
 * and the argument to Hd.a. Any other kind maps the argument to a Presenter3 through the stored
 * function and keeps that presenter as the one source of the stored LicenseResult.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hd;

public final class FunctionWrapper implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FunctionWrapper(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Hd.a((Hd) this.first, (com.inmobi.media.cf) this.second, (AdMetaInfo) this.third, (InMobiNative) obj);
            default:
                Function3 function3 = (Function3) this.first;
                ValueHolder holder = (ValueHolder) this.second;
                LicenseResult e = (LicenseResult) this.third;
                Presenter3 presenter3 = (Presenter3) function3.invoke(obj);
                Object current = holder.value;
                // Compared by identity, so returning the same presenter changes nothing. The old
                // source is removed before the new one is added, and a null result leaves no
                // source.
                if (current != presenter3) {
                    if (current != null) {
                        e.removeSource((Presenter3) current);
                    }
                    holder.value = presenter3;
                    if (presenter3 != null) {
                        DispatchFunction2 dispatchFunction2 = new DispatchFunction2(e, 10);
                        e.addSource(presenter3, new ObserverAdapter(dispatchFunction2));
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
