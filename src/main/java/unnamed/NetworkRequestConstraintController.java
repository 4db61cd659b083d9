/*
 * Network constraint controller for work specs. A spec counts as constrained when it names a
 * required network or a network type other than NOT_REQUIRED, and track wraps the given flow in a
 * ConstraintFlow tied to this controller.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkRequestConstraintController
    implements NetworkConstraintController {
  public final ConnectivityManager connectivityManager;

  public NetworkRequestConstraintController(ConnectivityManager connectivityManager) {
    this.connectivityManager = connectivityManager;
  }

  @Override
  public final boolean isCurrentlyConstrained2(WorkSpec request) {
    // An unconstrained spec returns false without logging; a constrained one logs an error and
    // still returns false.
    if(!isConstrained(request)) return false;

    Logger2.error("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
    return false;
  }

  @Override
  public final ConstraintFlow track(TrackingFlow current)
  {
    ConstraintFlowBuilder builder = new ConstraintFlowBuilder(current, this, null, 6);
    return new ConstraintFlow(builder);
  }

  @Override
  public final boolean isConstrained(WorkSpec workSpec) {
    // A spec is unconstrained only when requiredNetwork is null and the network type is
    // NOT_REQUIRED at the same time.
    return !(workSpec.constraints.getRequiredNetwork() == null &&
            workSpec.constraints.getNetworkType() == NetworkType.NOT_REQUIRED);
  }
}
