/*
 * Plain holder of the three values needed to recreate a fragment; the fields stay mutable after
 * construction.
 */
package unnamed;

/**
 * A fragment waiting to be recreated: its class name, arguments and saved state
 * (PresetListUiState.restoreFragment builds it again).
 */
public final class PendingFragment {
    public Object className;
    public Object arguments;
    public Object savedState;

    public PendingFragment(String className, Object arguments, Object savedState) {
        this.className = className;
        this.arguments = arguments;
        this.savedState = savedState;
    }
}
