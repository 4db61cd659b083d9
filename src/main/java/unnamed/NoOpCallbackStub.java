/*
 * zzgag subclass whose six callbacks all have empty bodies, so any call through it, whatever the
 * arguments, does nothing and returns normally.
 */
package unnamed;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzgag;

public final class NoOpCallbackStub extends zzgag {

    @Override
    public final void j1(byte[] bytes) {
    }

    @Override
    public final void d1(ObjectWrapper wrapper, String value) {
    }

    @Override
    public final void zze() {
    }

    @Override
    public final void zzh(int i) {
    }

    @Override
    public final void b2() {
    }

    @Override
    public final void zzi(int i) {
    }
}
