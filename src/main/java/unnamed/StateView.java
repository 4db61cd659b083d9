/*
 * A single-method interface for switching a view between two looks.
 */
package unnamed;

/**
 * A view that can be switched between its enabled and disabled look.
 */
public interface StateView {
    void setEnabledState(boolean enabled);
}
