/*
 * Creates network-state trackers and takes snapshots of connectivity as NetworkState values.
 * createTracker picks a callback-based tracker from API 24 and a broadcast-based one below that.
 * queryNetworkState reads the active network through ConnectivityManager, and returns a fixed
 * state when access is refused.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public abstract class NetworkStateTracker {
	public static final String TAG = WorkLogger.createTag("NetworkStateTracker");

	public static final StateTracker createTracker(Context context, TrackerExecutor executor) {
		return Build.VERSION.SDK_INT >= 24 ? new NetworkCallbackStateTracker(context, executor) : new NetworkBroadcastStateTracker(context, executor);
	}

	public static final NetworkState queryNetworkState(ConnectivityManager connectivityManager, boolean extraFlag) {
		try {
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// Connected means an active NetworkInfo exists and reports connected; no active
			// network counts as disconnected.
			boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
			boolean isValidated = false;
			// Validation is queried in its own try, so a SecurityException here only logs and
			// leaves isValidated false while the rest of the snapshot is kept.
			try {
				NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
				if (networkCapabilities != null) {
					// 16 = NET_CAPABILITY_VALIDATED
					isValidated = networkCapabilities.hasCapability(16);
				}
			} catch (SecurityException e) {
				WorkLogger.getInstance().error(TAG, "Unable to validate active network", e);
			}
			// The fourth flag is true only when an active network exists and is not roaming.
			return new NetworkState(isConnected, isValidated, connectivityManager.isActiveNetworkMetered(), activeNetworkInfo != null && !activeNetworkInfo.isRoaming(), extraFlag);
		} catch (SecurityException e) {
			WorkLogger.getInstance().error(TAG, "Unable to get active network state", e);
			// Fallback when the outer query is refused: not connected, not validated, not metered,
			// and the fourth flag true.
			return new NetworkState(false, false, false, true, extraFlag);
		}
	}
}
