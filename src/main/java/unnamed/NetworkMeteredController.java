/*
 * Constraint controller for work that needs a metered network: isMetered picks work specs whose
 * network type is METERED, getConstraintType reports 7, and isConstraintUnmet judges the tracked
 * NetworkStatus.
 */
package unnamed;

import android.os.Build;

public final class NetworkMeteredController extends TrackedConstraintController {
    public static final String TAG;

    static {
        TAG = WorkLogger.createTag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(final StateTracker tracker) {
        super(tracker);
    }

    @Override // unnamed.TrackedConstraintController
    public final boolean isMetered(final WorkSpecEntry workSpec) {
        return workSpec.constraints.networkType == NetworkKind.METERED;
    }

    @Override // unnamed.TrackedConstraintController
    public final int getConstraintType() {
        return 7;
    }

    @Override // unnamed.TrackedConstraintController
    public final boolean isConstraintUnmet(final Object o) {
        final NetworkStatus state = (NetworkStatus)o;
        final boolean blocked = state.blocked;
        final boolean connected = state.connected;
        // Below API 26 the metered flag is ignored and a debug line is logged on each check; from
        // API 26 an unmetered network also fails, e.g. connected, unblocked, unmetered gives true.
        if (Build.VERSION.SDK_INT < 26) {
            WorkLogger.getInstance().debug(NetworkMeteredController.TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !connected || blocked;
        }
        return !connected || !state.metered || blocked;
    }
}
