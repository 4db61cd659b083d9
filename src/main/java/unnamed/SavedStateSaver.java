package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;


public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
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
        // The type selects the cast: 0 is the result registry, 1 the host activity, 2 the host of the
        // fragment state, 3 the navigator, and any other value the paywall.
        switch (type) {
            default: {
                final PlanSelectorPaywall planSelectorPaywall = (PlanSelectorPaywall)target;
                final Bundle bundle = new Bundle();
                bundle.putString("selected", Geometry.planName(planSelectorPaywall.selectedPlan));
                return bundle;
            }
            case 3: {
                final MainNavigator mainNavigator = (MainNavigator)target;
                final Bundle bundle2 = new Bundle();
                bundle2.putBoolean("navigator.libraryStackSaved", mainNavigator.libraryStackSaved);
                return bundle2;
            }
            case 2: {
                // The fragment manager's own provider (saveAllState), as the library registered it.
                return ((androidx.fragment.app.FragmentActivity)target).getSavedStateRegistry().getSavedStateProvider("android:support:fragments").saveState();
            }
            case 1: {
                // The activity's own provider, as the library registered it: marks the fragments
                // created (markState until it returns false), then dispatches ON_STOP. The returned
                // bundle is always empty.
                return ((androidx.fragment.app.FragmentActivity)target).getSavedStateRegistry().getSavedStateProvider("android:support:lifecycle").saveState();
            }
            case 0: {
                final androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity)target;
                final Bundle bundle3 = new Bundle();
                // The registry writes its request codes and keys as two parallel lists in the same
                // map order (KEY_COMPONENT_ACTIVITY_REGISTERED_RCS/_KEYS), the launched keys and a
                // copy of the pending results.
                activity.getActivityResultRegistry().onSaveInstanceState(bundle3);
                return bundle3;
            }
        }
    }
}
