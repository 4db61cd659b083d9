/*
 * A callback that turns a ResolveException into a result value or a rethrow.
 */
package unnamed;

/**
 * Decides what a failed step resolves to: a value, or the failure thrown on.
 */
public interface StateCallback {
    Object resolve(ResolveException exception);
}
