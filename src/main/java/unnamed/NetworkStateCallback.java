/*
 * Forwards network events into one of two owners, chosen by which constructor was used. The zzbbj
 * mode mirrors capability changes and clears them on loss. The zzcfv mode sets its flag p on
 * availability and clears it on loss. Events a mode does not handle fall through to the default
 * NetworkCallback behaviour.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.internal.ads.zzbbj;
import com.google.android.gms.internal.ads.zzcfv;

import j$.util.Objects;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    // 0: stores capabilities on a zzbbj, 1: tracks availability on a zzcfv
    public final int mode;
    public final Object target;

    public NetworkStateCallback(zzcfv owner) {
        this.mode = 1;
        // Only this constructor rejects a null owner; the zzbbj constructor stores whatever it
        // receives.
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    public NetworkStateCallback(zzbbj owner) {
        this.mode = 0;
        this.target = owner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        switch (this.mode) {
            case 1:
                ((zzcfv) this.target).p.set(true);
                return;
            default:
                super.onAvailable(network);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.mode) {
            case 0:
                // The lock is the zzbbj class itself, shared by every instance. The write is
                // therefore ordered against any other code that locks that class, not against just
                // one owner.
                synchronized (zzbbj.class) {
                    ((zzbbj) this.target).a = networkCapabilities;
                }
                return;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        switch (this.mode) {
            case 0:
                synchronized (zzbbj.class) {
                    ((zzbbj) this.target).a = null;
                }
                return;
            // Every mode other than 0 lands here, so the zzcfv flag is cleared on loss.
            default:
                ((zzcfv) this.target).p.set(false);
                return;
        }
    }
}
