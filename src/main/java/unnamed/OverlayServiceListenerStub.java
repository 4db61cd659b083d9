/*
 * Passes the ILmdOverlayServiceListener descriptor string to the base class and keeps an overlay
 * service client and a callback; no other behaviour is defined here.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgrn;
import com.google.android.gms.internal.ads.zzgsw;

public final class OverlayServiceListenerStub extends zzgrn {

    public final OverlayServiceClient listener;
    public final zzgsw callback;

    public OverlayServiceListenerStub(OverlayServiceClient listener, zzgsw callback) {
        super("com.google.android.play.core.lmd.protocol.ILmdOverlayServiceListener");
        this.listener = listener;
        this.callback = callback;
    }
}
