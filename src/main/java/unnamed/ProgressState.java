/*
 * Holds one mutable flag with no logic; callers set and read loading themselves.
 */
package unnamed;

/**
 * Whether a background job is still loading.
 */
public class ProgressState {
    public boolean loading;
}
