/*
 * Runnable that starts the purchase through the app-wide consent manager's pro status, and skips
 * the call when the fragment has no activity, for example after it is detached.
 */
package unnamed;

/**
 * The Go Pro screen's lifetime purchase: starts the store's purchase flow for the host activity.
 */
public final class PlanSelectedHandler implements Runnable {
    public final GoProFragment fragment;
    public final boolean userActivated;

    public PlanSelectedHandler(GoProFragment fragment, boolean userActivated) {
        this.fragment = fragment;
        this.userActivated = userActivated;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null) {
            AppConfig.instance.consentManager.proStatus.resumePurchase(fragment.getActivity());
        }
    }
}
