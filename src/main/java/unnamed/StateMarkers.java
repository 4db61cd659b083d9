/*
 * Holds one shared sentinel StateEntry, used before any real state is read.
 */
package unnamed;

public final class StateMarkers {
    // Nothing read yet: version -1, replaced by any state.
    public static final StateEntry initial = new StateEntry(-1) { };
}
