package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * The name BundleSaver implements for AndroidX's SavedStateRegistry.SavedStateProvider (a
 * provider's Bundle, collected when the registry saves state).
 */
public interface StateBundleProvider extends SavedStateRegistry.SavedStateProvider {
}
