/*
 * Function0 whose invoke returns a value picked by a fixed index. Most indices call a static
 * factory, 11 gives Boolean.TRUE and 12 a new ContextSource(0). Each call runs the chosen branch
 * again, and this class caches no result.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.T9;
import com.inmobi.media.Ti;
import com.inmobi.media.X3;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;

public final class ValueSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value,
     * negative or above 28, falls to mk.a.
     */
    public final int index;

    /**
     * Fixes the index at 12, so invoke returns a new ContextSource(0) on every call.
     */
    public ValueSupplier(WorkDatabase_Impl workDatabase) {
        index = 12;

    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (index) {
            case 0:
                return Ol.j();
            case 1:
                return Ol.k();
            case 2:
                return P6.a();
            case 3:
                return P6.c();
            case 4:
                return P6.e();
            case 5:
                return P6.b();
            case 6:
                return P6.d();
            case 7:
                return P6.f();
            case 8:
                return T9.a();
            case 9:
                return T9.c();
            case 10:
                return Ti.a();
            case 11:
                return Boolean.TRUE;
            case 12:
                return new ContextSource(0);
            case 13:
                return X3.b();
            case 14:
                return Y5.d();
            case 15:
                return Y5.b();
            case 16:
                return Y5.C();
            case 17:
                return Y5.c();
            case 18:
                return Y5.a();
            case 19:
                return Y5.D();
            case 20:
                return Zg.c();
            case 21:
                return Zg.b();
            case 22:
                return Zg.a();
            case 23:
                return com.inmobi.media.am.a();
            case 24:
                return com.inmobi.media.ha.b();
            case 25:
                return com.inmobi.media.hi.a();
            case 26:
                return com.inmobi.media.hi.g();
            case 27:
                return com.inmobi.media.im.c();
            case 28:
                return com.inmobi.media.l5.b();
            default:
                return com.inmobi.media.mk.a();
        }
    }

    public ValueSupplier(int i) {
        index = i;
    }
}
