package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SavedStateSaver implements BundleStateProvider {
    public final int type;
    public final Object target;

    public SavedStateSaver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        final int type = this.type;
        final Object target = this.target;
        // The type selects the cast: 0 is the result registry, 1 the host activity, 2 the state
        // owner, 3 the navigator, and any other value the paywall.
        switch (type) {
            default: {
                final PlanSelectorPaywall planSelectorPaywall = (PlanSelectorPaywall)target;
                final Bundle bundle = new Bundle();
                bundle.putString("selected", Geometry.nameOf(planSelectorPaywall.selectedPlan));
                return bundle;
            }
            case 3: {
                final MainNavigator mainNavigator = (MainNavigator)target;
                final Bundle bundle2 = new Bundle();
                bundle2.putBoolean("navigator.libraryStackSaved", mainNavigator.libraryStackSaved);
                return bundle2;
            }
            case 2: {
                return ((StateOwner)target).saveAllState();
            }
            case 1: {
                final HostActivity hostActivity = (HostActivity)target;
                // Loops until markStateSaved returns false, then dispatches ON_STOP. The returned
                // bundle is always empty.
                while (HostActivity.markStateSaved(hostActivity.getHostManager())) {}
                hostActivity.lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            }
            case 0: {
                final ResultHostActivity activity = (ResultHostActivity)target;
                final Bundle bundle3 = new Bundle();
                final ResultRegistry registry = activity.resultRegistry;
                final LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                // Codes and keys are written as two parallel lists in the same map order, so
                // matching indexes pair them again on restore.
                bundle3.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(keyToRequestCode.values()));
                bundle3.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRequestCode.keySet()));
                bundle3.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                // The pending results are copied into a new bundle.
                bundle3.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return bundle3;
            }
        }
    }
}
