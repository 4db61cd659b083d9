/*
 * Dispatches an InMobiNative to one of eight static Hd methods, chosen by the stored index, and
 * returns that method's result.
 */
package unnamed;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hd;

public final class NativeAdInvoker implements DatabaseAction {
    public final int index;
    public final Hd adHandler;

    public NativeAdInvoker(Hd hd, int i) {
        index = i;
        adHandler = hd;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = index;
        Hd adHandler = this.adHandler;
        InMobiNative inMobiNative = (InMobiNative) obj;
        // Indices 0 to 6 map to a, f, g, b, d, e and c in that order; any other value, including a
        // negative one, falls to h. The argument is cast without a check, so an object that is not
        // an InMobiNative throws ClassCastException.
        switch (i) {
            case 0:
                return Hd.a(adHandler, inMobiNative);
            case 1:
                return Hd.f(adHandler, inMobiNative);
            case 2:
                return Hd.g(adHandler, inMobiNative);
            case 3:
                return Hd.b(adHandler, inMobiNative);
            case 4:
                return Hd.d(adHandler, inMobiNative);
            case 5:
                return Hd.e(adHandler, inMobiNative);
            case 6:
                return Hd.c(adHandler, inMobiNative);
            default:
                return Hd.h(adHandler, inMobiNative);
        }
    }
}
