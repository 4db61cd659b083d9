/*
 * Checks the active network once on start, then registers itself as the default network callback
 * until stop. Every change goes through setOnline, which updates the volatile flag at once and
 * hands the banner update to the UI thread, because network callbacks may arrive off the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.melvario.metronome.sync.SignInActivity;

/**
 * Follows connectivity while the sign-in screen is started: keeps `online` current and shows the
 * screen's offline banner while there is no network.
 */
public final class NetworkMonitor extends ConnectivityManager.NetworkCallback implements DefaultLifecycleObserver {
    public final ConnectivityManager connectivity;
    public final SignInActivity activity;
    public volatile boolean online = true;

    public NetworkMonitor(Context context, SignInActivity activity) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.activity = activity;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : connectivity.getNetworkCapabilities(network);
        // No active network, or one without internet capability, counts as offline.
        setOnline(caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
        // Registered after the first check, so the initial state is set even if no callback
        // follows; onStop must unregister it before the next start registers it again.
        connectivity.registerDefaultNetworkCallback(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        connectivity.unregisterNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        setOnline(true);
    }

    @Override
    public void onLost(Network network) {
        setOnline(false);
    }

    public void setOnline(final boolean value) {
        online = value;
        activity.runOnUiThread(new DeferredAction(activity, value, 3));
    }
}
